/*
 * Pages through a fixed list of prebuilt views. The page key returned by instantiateItem is the
 * view itself, so isViewFromObject compares by identity, and destroyItem removes that same list
 * entry from the container.
 */
package com.elvofen.vip.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class GuideViewpagerAdapter(private var mViewList: List<View>) : PagerAdapter() {
    private var titles: Array<String>? = null

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * The view is added directly, so each view in the list can sit in only one container at a
     * time.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mViewList[position])
        return mViewList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mViewList[position])
    }
}
