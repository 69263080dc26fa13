/*
 * Binds each logistics goods entry to a row. The row shows a rounded thumbnail, the name, the
 * spec, a ¥-prefixed price and an x-prefixed quantity, plus a checkbox drawn from isSelection.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.GoodLogisticsBean

class SelectGoodLogisticsAdapter : BaseQuickAdapter<GoodLogisticsBean.Data, MyBaseViewHolder>(R.layout.item_select_good_logistics){
    override fun convert(helper: MyBaseViewHolder, item: GoodLogisticsBean.Data) {
        EasyGlide.loadRoundCornerImage(mContext, item.goodsThumb, 8, helper.getView<ImageView>(R.id.img_good))

        helper.setText(R.id.tv_good_name, item.goodsName)
            .setText(R.id.tv_good_spec, item.goodsAttr)
            .setText(R.id.tv_price, "¥"+item.goodsPrice)
            .setText(R.id.tv_num,"x" + item.goodsNumber)

        // Both branches set an image because holders are recycled. Checkbox taps are only reported
        // through the child-click listener, so whoever handles them must flip isSelection and
        // rebind.
        if (item.isSelection){
            helper.setImageResource(R.id.img_is_check,R.mipmap.img_checkbox_selected)
        }else{
            helper.setImageResource(R.id.img_is_check,R.mipmap.img_checkbox_un_selected)
        }
        helper.addOnClickListener(R.id.img_is_check)
    }

}
