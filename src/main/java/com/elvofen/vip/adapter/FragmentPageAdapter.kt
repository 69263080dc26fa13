/*
 * Pages a list of fragments by index, and the count is read from the list's size on each call.
 */
package com.elvofen.vip.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages of the given fragments, without titles.
 */
class FragmentPageAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // position comes from the pager, in the range 0 until getCount().
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
