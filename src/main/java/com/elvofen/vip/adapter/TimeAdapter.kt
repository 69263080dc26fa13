/*
 * Shows limited-time-sale categories as equal-width tabs and highlights one chosen position. The
 * constructor fixes the item width at a fifth of the screen. convert sizes and colours each row.
 * setLine stores the chosen position and redraws every row, so the old highlight is cleared along
 * with the new one being drawn.
 */
package com.elvofen.vip.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.SelectedProductsBean

/**
 * Description:  限时抢购适配器
 */
class TimeAdapter : BaseQuickAdapter<SelectedProductsBean.Time, MyBaseViewHolder>(R.layout.item_home_time) {
    var itemWidth: Int = 0
    /**
     * -1 means no row is highlighted.
     */
    var itemPosition = -1

    init {
        // For example, a 1080-pixel-wide screen gives 216-pixel items, so five fit across.
        itemWidth = BaseApplication.getScreenWidth() / 5
    }

    override fun convert(helper: MyBaseViewHolder, item: SelectedProductsBean.Time) {
        if (itemWidth != 0) {//设置item宽度
            var linearLayout = helper.getView<LinearLayout>(R.id.layout_main)
            var layoutParams = linearLayout.layoutParams
            layoutParams.width = itemWidth
            linearLayout.layoutParams = layoutParams
        }
        val mTvTimeType = helper.getView<TextView>(R.id.item_test_tv_time)
        val mTvStatus = helper.getView<TextView>(R.id.item_test_tv_title)
        mTvTimeType.text = item.cat_name
        mTvStatus.text = item.desc
        // The 限时特卖 label gets 16sp, one size smaller than every other category name.
        if (item.cat_name.equals("限时特卖")) {
            mTvTimeType.textSize = 16f
        } else {
            mTvTimeType.textSize = 17f
        }
        // The check uses the holder's layoutPosition, so setLine must be given an adapter
        // position.
        if (itemPosition != -1 && helper.layoutPosition == itemPosition) {
            mTvTimeType.setTextColor(helper.getColorMain(mContext))//选中
            mTvStatus.setTextColor(helper.getColorMain(mContext))
        } else {
            mTvTimeType.setTextColor(helper.getColortext_SIX(mContext))//未选中
            mTvStatus.setTextColor(helper.getColortext_SIX(mContext))
        }
    }

    /**
     * 设置选中的位置并刷新列表
     *
     * @param item
     */
    fun setLine(item: Int) {
        itemPosition = item
        notifyDataSetChanged()
    }
}
