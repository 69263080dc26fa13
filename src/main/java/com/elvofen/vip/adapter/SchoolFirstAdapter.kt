/*
 * Binds courses into the first style of school list row: a title led by a tag image, a
 * round-cornered cover, and a price area in one of three states. Each state sets the visibility of
 * both price views because rows are recycled.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.xiaozhiguang.views.TagTextView
import com.elvofen.vip.R
import com.elvofen.vip.model.CourseBean
import com.elvofen.vip.utils.tool.NumberUtils

class SchoolFirstAdapter : BaseQuickAdapter<CourseBean.Course, MyBaseViewHolder>(R.layout.item_bao_school_one) {

    override fun convert(helper: MyBaseViewHolder, item: CourseBean.Course) {
        val imgCover = helper.getView(R.id.img_cover) as ImageView
        val tvTitle = helper.getView(R.id.tv_course_title) as TagTextView
        // The two leading spaces separate the start image from the title text.
        tvTitle.setTagImageStart(mContext, R.mipmap.ic_school_title_start, "  ${item.title}", 62, 21)//设置图片在文字开始
        EasyGlide.loadRoundCornerImage(mContext, item.title_img, 4, imgCover)

        // Purchase is checked before price, so a bought course shows the bought badge even when it
        // is free. A price of exactly 0.0 shows the free badge. Any other price, e.g. 9.9, is
        // shown as formatted text, and the badge view is hidden.
        if (item.is_buy == 1) {
            helper.setBackgroundRes(R.id.img_price_bg, R.mipmap.ic_buy_course)
            helper.setText(R.id.tv_course_price, "")
            helper.setGone(R.id.tv_course_price, false)
            helper.setGone(R.id.img_price_bg, true)
        } else {
            if (item.price == 0.0) {
                helper.setBackgroundRes(R.id.img_price_bg, R.mipmap.ic_free_course)
                helper.setText(R.id.tv_course_price, "")
                helper.setGone(R.id.tv_course_price, false)
                helper.setGone(R.id.img_price_bg, true)
            } else {
                // The to-buy background goes on the price text view itself, not on img_price_bg,
                // which is hidden in this state.
                helper.setBackgroundRes(R.id.tv_course_price, R.mipmap.ic_to_buy_course)
                helper.setText(R.id.tv_course_price, NumberUtils.getDoubleTwoString(item.price))
                helper.setGone(R.id.tv_course_price, true)
                helper.setGone(R.id.img_price_bg, false)
            }
        }
    }

}
