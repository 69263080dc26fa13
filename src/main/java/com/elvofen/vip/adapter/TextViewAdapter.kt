/*
 * Binds each ProductSpecification to a row of item_goods_type_tv, showing its label and its price
 * in two text views.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.ProductSpecification

class TextViewAdapter :
        BaseQuickAdapter<ProductSpecification, BaseViewHolder>(R.layout.item_goods_type_tv) {

    override fun convert(helper: BaseViewHolder, item: ProductSpecification) {
        // setText returns the holder, so the two calls chain on one expression.
        helper.setText(R.id.tv_goods_type_name, item.label).
                setText(R.id.tv_goods_dec, item.price)
    }

}
