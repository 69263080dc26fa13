/*
 * Fills each right-hand category cell with its cat_ico image and its name.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CategorySearchBean

class ContentAdapter : BaseQuickAdapter<CategorySearchBean.Children, MyBaseViewHolder>(R.layout.item_right_category) {

    override fun convert(helper: MyBaseViewHolder, item: CategorySearchBean.Children?) {
        // A null item returns before any view is touched.
        if (item == null) return
                helper.setImage(R.id.itemRight_imgId, item!!.cat_ico,mContext,2)
                helper.setText(R.id.itemRight_nameId, item!!.name)


    }
}
