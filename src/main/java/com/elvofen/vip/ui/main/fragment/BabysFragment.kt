package com.elvofen.vip.ui.main.fragment

import android.os.Bundle
import com.elvofen.vip.constans.ConstantStringValue
import android.view.View
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R

/**
 * One tab of the fans list in BabysActivity; the type argument picks the tab ("2" all, "1" anchors, "0" VIP).
 */
class BabysFragment : BaseLazyFragment() {

    companion object : ConstantStringValue {
        fun newInstance(type: String): BabysFragment {
            val fragment = BabysFragment()
            val bundle = Bundle()
            bundle.putString(STR_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_babys

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onInvisible() {
    }

    override fun onClick(v: View?) {
    }
}
