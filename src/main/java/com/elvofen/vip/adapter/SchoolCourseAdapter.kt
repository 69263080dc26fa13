/*
 * Binds course groups into rows with the group name, its logo loaded through EasyGlide, and a
 * lesson count line.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.SchoolBean

class SchoolCourseAdapter : BaseQuickAdapter<SchoolBean.Group, MyBaseViewHolder>(R.layout.item_school_course) {

    override fun convert(helper: MyBaseViewHolder, item: SchoolBean.Group) {
        val imgCourse = helper.getView<ImageView>(R.id.img_course)
        helper.setText(R.id.tv_course, item.name)
            .setText(R.id.tv_course_desc, "共${item.count}节")
        EasyGlide.loadImage(mContext, item.logo, imgCourse)
    }
}
