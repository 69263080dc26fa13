/*
 * newInstance stores the material type, the goods id and a flag as fragment arguments under the
 * shared string keys, so they survive the system re-creating the fragment. The view comes from
 * fragment_goods_material.
 */
package com.elvofen.vip.ui.main.fragment

import android.os.Bundle
import com.elvofen.vip.constans.ConstantStringValue
import android.view.View
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R

/**
 * Materials of one goods item in GooddetailMaterialFragment: type 1 the official list, 2 the user's own.
 */
class GoodsMaterialFragment : BaseLazyFragment() {

    companion object : ConstantStringValue {
        /**
         * type and flag are stored as ints and goods_id as a string, so any read must use getInt
         * and getString with the same keys.
         */
        fun newInstance(type: Int, goods_id: String, flag: Int): GoodsMaterialFragment {
            val fragment = GoodsMaterialFragment()
            val bundle = Bundle()
            bundle.putInt(STR_TYPE, type)
            bundle.putString(STR_GOODS_ID, goods_id)
            bundle.putInt(STR_FLAG, flag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_goods_material

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onInvisible() {
    }

    override fun onClick(v: View?) {
    }
}
