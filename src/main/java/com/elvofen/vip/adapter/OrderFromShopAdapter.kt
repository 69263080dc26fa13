package com.elvofen.vip.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.SuppplierOrderBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 来自我店铺的订单: one order placed through the user's shop (number, time, status, goods, total).
 */
class OrderFromShopAdapter(val flag: Int, val activity: Activity) :
    BaseQuickAdapter<SuppplierOrderBean.Order, MyBaseViewHolder>(R.layout.item_supplier_order), ConstantIntValue {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: SuppplierOrderBean.Order) {
        helper.setText(R.id.tv_order_sn, "订单号: " + item.order_sn)
                .setText(R.id.tv_order_time, item.add_time)
                .setText(R.id.tv_order_total, strUtils.changPricesizeOther("¥" + item.total_fee))
        // The status label follows the order's state.
        OrderFromShopStatusUtil(helper).getOrderStatus(item.order_status, item.shipping_status, item.pay_status)
        val list = helper.getView<RecyclerView>(R.id.list_order_goods)
        list.layoutManager = LinearLayoutManager(mContext)
        list.isNestedScrollingEnabled = false
        // No earn/save label on these goods.
        val goodsAdapter = OrderGoodsItemChildAdapter(Int_THREE)
        list.adapter = goodsAdapter
        goodsAdapter.setNewData(item.goods_list)
        // A tap on the goods opens the order, as a tap on the row does.
        goodsAdapter.setOnItemClickListener { _, _, _ ->
            onItemClickListener?.onItemClick(this, helper.itemView, helper.layoutPosition - headerLayoutCount)
        }
    }
}
