/*
 * Binds flash-sale time slots, showing each slot's name and status and colouring both by whether
 * the slot's desc says 抢购中.
 */
package com.elvofen.vip.adapter

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.SelectedProductsBean

/**
 *
 *          秒杀商品列表adapter
 */
class TimeNewAdapter : BaseQuickAdapter<SelectedProductsBean.Time, MyBaseViewHolder>(R.layout.item_time_good) {
    override fun convert(helper: MyBaseViewHolder, item: SelectedProductsBean.Time) {
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvDesc = helper.getView<TextView>(R.id.tv_desc)
        tvTime.text = item.cat_name
        tvDesc.text = item.desc
        // 限时特卖 is drawn at 17sp and every other name at 18sp, one size above the same case in
        // TimeAdapter.
        if (item.cat_name.equals("限时特卖")) {
            tvTime.textSize = 17f;
        } else {
            tvTime.textSize = 18f;
        }
        // Only a status of exactly 抢购中 uses color_fa; any other status, including a different
        // wording, gets color_faf6f6.
        if (item.desc.equals("抢购中")) {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_fa))
            helper.setTextColor(R.id.tv_desc, ContextCompat.getColor(mContext, R.color.color_fa))
        } else {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_faf6f6))
            helper.setTextColor(R.id.tv_desc, ContextCompat.getColor(mContext, R.color.color_faf6f6))

        }
    }
}
