/*
 * Binds each brand row with a fixed caption, the brand's name and its logo image.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopManaGerBrandBean

class ShopManagerBrandAdapter : BaseQuickAdapter<ShopManaGerBrandBean.Brand, MyBaseViewHolder>(R.layout.item_shop_brand) {
    override fun convert(helper: MyBaseViewHolder, item: ShopManaGerBrandBean.Brand) {
        // The caption text is identical for every brand row.
        helper.setText(R.id.tv_onclik_one, "分享购买")
        helper.setText(R.id.itemShopBrand_nameTv, item.brand_name)
        helper.setImage(R.id.itemShopBrand_img, item.brand_logo, mContext, 4)
    }
}
