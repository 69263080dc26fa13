/*
 * Hosts one ShopFragment in fl_shop_preview. The activity reads no extras and handles no clicks of
 * its own; it only provides the container and its layout.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.view.View
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.ui.shop.ShopFragment

/**
 * 店铺预览：展示店铺页（ShopFragment）
 */
class ShopPreviewActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_shop_preview

    override fun initView() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_shop_preview, ShopFragment())
                .commit()
    }

    override fun onClick(v: View?) {
    }
}
