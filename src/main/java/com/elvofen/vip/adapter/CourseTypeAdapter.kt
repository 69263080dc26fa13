/*
 * Renders each course group as a title, a "more" child click and a nested vertical list of its
 * articles. Tapping an article opens its URL in a page titled 详情.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CourseBean
import com.elvofen.vip.model.SchoolHomeBean
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity

/**
 * 学堂首页: one course group (its name, "more" and its articles). The first group lists its
 * articles as SchoolFirstAdapter does, the later ones as SchoolTwoAdapter.
 */
class CourseTypeAdapter(val activity: Activity) :
    BaseQuickAdapter<SchoolHomeBean.SchoolGroup, MyBaseViewHolder>(R.layout.item_course_type) {

    override fun convert(helper: MyBaseViewHolder, item: SchoolHomeBean.SchoolGroup) {
        helper.setText(R.id.tv_type_name, item.name)
        helper.addOnClickListener(R.id.tv_load_more)
        val list = helper.getView<RecyclerView>(R.id.list_course_type)
        list.layoutManager = LinearLayoutManager(mContext)
        // Nested scrolling is off, so the outer list handles scrolling.
        list.isNestedScrollingEnabled = false
        // Subtracting the header count gives the group's index in the data, so only the first
        // group uses SchoolFirstAdapter even when headers exist.
        val courseAdapter: BaseQuickAdapter<CourseBean.Course, MyBaseViewHolder> =
                if (helper.layoutPosition - headerLayoutCount == 0) SchoolFirstAdapter() else SchoolTwoAdapter()
        list.adapter = courseAdapter
        courseAdapter.setNewData(item.article)
        courseAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as CourseBean.Course
            CustomHtmlActivity.startTitle(activity, data.url, "详情")
        }
    }
}
