/*
 * A BaseActivity subclass whose only supplied behavior is returning the coupon layout as its
 * content view resource.
 */
package com.elvofen.vip.ui.activity

import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

class FragmentLodActivity : BaseActivity() {
    override fun initView() {
        TODO("not implemented")
    }

    override fun onClick(p0: View?) {
        TODO("not implemented")
    }

    override fun getMContentLayoutResoureId() = R.layout.activity_coupon

}
