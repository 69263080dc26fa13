/*
 * Pages a list of lazy fragments in a ViewPager and takes each tab's title from a parallel array
 * by the same position.
 */
package com.elvofen.vip.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.elvofen.vip.BaseLazyFragment

class LazyViewpagerAdapter(fm: FragmentManager, private val fragments: List<BaseLazyFragment>?, private val titles: Array<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): BaseLazyFragment {
        return fragments!![position]
    }

    override fun getCount(): Int {
        // A null list counts as zero pages, so getItem is never asked for a fragment.
        return fragments?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The titles array must have at least as many entries as there are fragments.
        return titles[position]
    }
}
