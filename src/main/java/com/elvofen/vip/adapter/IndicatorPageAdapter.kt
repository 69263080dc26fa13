/*
 * Backs a pager with a fixed list of lazily loaded fragments. The page count is the list size and
 * getItem returns the fragment at that index, so pages follow the list order.
 */
package com.elvofen.vip.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.elvofen.vip.BaseLazyFragment

import java.util.ArrayList

class IndicatorPageAdapter(fm: FragmentManager?, private val mFragments: ArrayList<BaseLazyFragment>) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(index: Int): Fragment {
        return mFragments[index]

    }
}
