/*
 * Binds each shop business licence entry to a row with its name and its image, which is loaded
 * through the view holder's setImage helper.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopBean

class ShopBusinessLicenseAdpter : BaseQuickAdapter<ShopBean.Zhizhao, MyBaseViewHolder>(R.layout.item_shop_business_license) {
    override fun convert(helper: MyBaseViewHolder, item: ShopBean.Zhizhao) {
        helper.setText(R.id.tv_license_name,item.name)
        helper.setImage(R.id.iv_license,item.img,mContext,1)
    }
}
