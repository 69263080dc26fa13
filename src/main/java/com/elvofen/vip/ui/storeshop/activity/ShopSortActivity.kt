package com.elvofen.vip.ui.storeshop.activity

import android.view.View
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * 店铺编辑（由店铺管理打开，带店铺 id）
 */
class ShopSortActivity : BaseActivity() {

    var shop_id: String? = null

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_shop_sort

    override fun initView() {
        shop_id = intent.getStringExtra(STR_SHOP_ID)
        findViewById<View>(R.id.iv_shop_sort_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_shop_sort_back) finish()
    }
}
