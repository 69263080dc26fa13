package com.elvofen.vip.ui.main.fragment

import android.view.View
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R

/**
 * The brand page of the old goods tab (XuanpinFragment).
 */
class BrandFragment : BaseLazyFragment() {

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_brand

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onInvisible() {
    }

    override fun onClick(v: View?) {
    }
}
