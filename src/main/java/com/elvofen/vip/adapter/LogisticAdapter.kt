package com.elvofen.vip.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.LogisticBean

/**
 * 物流信息: one parcel of the order (carrier, waybill number with copy, its goods); the supplier
 * also gets the button to change the logistics.
 */
class LogisticAdapter(val activity: Activity, val isSupplier: Boolean) :
    BaseQuickAdapter<LogisticBean.Data, MyBaseViewHolder>(R.layout.item_logistic) {

    override fun convert(helper: MyBaseViewHolder, item: LogisticBean.Data) {
        helper.setText(R.id.tv_logistics_name, item.shippingName)
                .setText(R.id.tv_logistics_no, item.invoiceNo)
        helper.setGone(R.id.tv_motify_logistics, isSupplier)
        helper.addOnClickListener(R.id.tv_copy_no)
                .addOnClickListener(R.id.tv_motify_logistics)
        val list = helper.getView<RecyclerView>(R.id.list_goods_img)
        list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val imageAdapter = ImageGoodAdapter()
        list.adapter = imageAdapter
        imageAdapter.setNewData(item.goodsInfo)
    }
}
