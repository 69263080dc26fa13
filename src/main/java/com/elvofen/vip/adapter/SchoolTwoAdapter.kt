/*
 * Binds courses into the second style of school row: cover, title and a three-state price area
 * like SchoolFirstAdapter's. It adds a price symbol view that is shown only alongside a numeric
 * price.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.CourseBean
import com.elvofen.vip.utils.tool.NumberUtils

class SchoolTwoAdapter : BaseQuickAdapter<CourseBean.Course, MyBaseViewHolder>(R.layout.item_bao_school_two) {

    override fun convert(helper: MyBaseViewHolder, item: CourseBean.Course) {
        val imgCover = helper.getView(R.id.img_cover) as ImageView
        EasyGlide.loadRoundCornerImage(mContext, item.title_img, 4, imgCover, R.mipmap.good_home_big_null_img)
        helper.setText(R.id.tv_course_title, item.title)
        // Each branch below sets this text again, so the final value is decided there: empty for
        // bought or free courses.
        helper.setText(R.id.tv_course_price, NumberUtils.getDoubleTwoString(item.price))
        // Bought takes precedence over price; the free test is an exact 0.0 comparison, so any
        // other value, however small, is treated as paid and formatted.
        if (item.is_buy==1){
            helper.setBackgroundRes(R.id.img_price_bg,R.mipmap.ic_buy_course)
            helper.setText(R.id.tv_course_price,"")
            helper.setGone(R.id.tv_course_price,false)
            // The symbol is hidden together with the price text, so a bought or free row shows
            // only the badge.
            helper.setGone(R.id.tv_price_symbol,false)
            helper.setGone(R.id.img_price_bg,true)
        }else{
            if (item.price==0.0){
                helper.setBackgroundRes(R.id.img_price_bg,R.mipmap.ic_free_course)
                helper.setText(R.id.tv_course_price,"")
                helper.setGone(R.id.tv_course_price,false)
                helper.setGone(R.id.tv_price_symbol,false)
                helper.setGone(R.id.img_price_bg,true)
            }else{
                // As in the first style, the to-buy background sits on the price text view while
                // img_price_bg is gone.
                helper.setBackgroundRes(R.id.tv_course_price,R.mipmap.ic_to_buy_course)
                helper.setText(R.id.tv_course_price,NumberUtils.getDoubleTwoString(item.price))
                helper.setGone(R.id.tv_course_price,true)
                helper.setGone(R.id.tv_price_symbol,true)
                helper.setGone(R.id.img_price_bg,false)
            }
        }
    }

}
