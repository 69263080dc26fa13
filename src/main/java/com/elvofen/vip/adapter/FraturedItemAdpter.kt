/*
 * Binds each featured product row by loading the product's cover URL with Glide, using the
 * adapter's context, into the row's goods image view.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.FeaturedListBean

class FraturedItemAdpter : BaseQuickAdapter<FeaturedListBean.Product, MyBaseViewHolder>(R.layout.item_image) {

    override fun convert(helper: MyBaseViewHolder, item: FeaturedListBean.Product) {
        Glide
                .with(mContext)
                .load(item.cover)
                .into(helper.getView<ImageView>(R.id.iv_goods))
    }
}
