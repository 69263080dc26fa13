/*
 * Renders each seven-day hot category as an icon and a name, and skips either one when its string
 * is empty according to StringUtils.isEmpty.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.VisitBean
import com.elvofen.vip.utils.tool.StringUtils

class BaseHotCategoryAdapter : BaseQuickAdapter<VisitBean.SevenDaysHotCate, BaseViewHolder>(R.layout.item_casegory) {


    override fun convert(helper: BaseViewHolder, item: VisitBean.SevenDaysHotCate) {
        // An empty type_img starts no Glide load at all, and the same check on cat_name below
        // leaves tv_goods_name without a setText call.
        if (!StringUtils.isEmpty(item.type_img)){
            Glide.with(mContext).load(item.type_img).into(helper.getView<ImageView>(R.id.iv_goods_name))
        }
        if (!StringUtils.isEmpty(item.cat_name)){
            helper.setText(R.id.tv_goods_name,item.cat_name)
        }

    }
}
