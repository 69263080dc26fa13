/*
 * Binds each child category to a row that shows its icon cropped to a circle and its name. Rows
 * use the inner MyViewHolder type.
 */
package com.elvofen.vip.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveCategoryBean

class LiveSecondCategoryListAdapter(var context: Context) : BaseQuickAdapter<LiveCategoryBean.Child, LiveSecondCategoryListAdapter.MyViewHolder>(R.layout.item_live_second_category_item) {

    override fun convert(helper: MyViewHolder, item: LiveCategoryBean.Child) {
        // head_default is passed as the fallback image for the circular icon.
        EasyGlide.loadCircleImage(context, item.icon, helper.getView<ImageView>(R.id.iv_category_cover), R.mipmap.head_default)
        val view = helper.getView<TextView>(R.id.tv_name)
        view.text = item.name
    }

    /**
     * Because it is declared inner, each holder keeps a reference to its adapter. It adds no
     * members to BaseViewHolder.
     */
    inner class MyViewHolder(view: View) : BaseViewHolder(view)
}
