package com.elvofen.vip.ui.main.fragment

import android.view.View
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R

/**
 * The first page of the old goods tab (XuanpinFragment).
 */
class ShouyeFragment : BaseLazyFragment() {

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_shouye

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onInvisible() {
    }

    override fun onClick(v: View?) {
    }
}
