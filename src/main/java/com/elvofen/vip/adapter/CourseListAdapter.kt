/*
 * Binds each course into an item_course_list row by writing its title into the tv_course text
 * view; no click listeners are registered for these rows.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CourseBean

class CourseListAdapter : BaseQuickAdapter<CourseBean.Course, MyBaseViewHolder>(R.layout.item_course_list) {

    override fun convert(helper: MyBaseViewHolder, item: CourseBean.Course) {
        val imgPoint = helper.getView<ImageView>(R.id.img_course)
        helper.setText(R.id.tv_course, item.title)
    }

}
