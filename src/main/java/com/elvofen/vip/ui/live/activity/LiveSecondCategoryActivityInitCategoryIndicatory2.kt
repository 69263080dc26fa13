/*
 * Supplies the title tabs and the sliding highlight for a MagicIndicator CommonNavigator on
 * LiveSecondCategoryActivity, with one tab per entry in data. Each entry is cast to
 * LiveCategoryChildBean.DataBean to read its name, so the list must hold only that type. Tapping a
 * tab moves the activity's view_pager_live to the same index, so the tab order must match the page
 * order.
 */
package com.elvofen.vip.ui.live.activity

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.elvofen.vip.R
import com.elvofen.vip.model.LiveCategoryChildBean

import android.support.v4.view.ViewPager

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.title.ScaleTransitionPagerTitleView

class LiveSecondCategoryActivityInitCategoryIndicatory2(private val activity: LiveSecondCategoryActivity, private val data: List<*>) : CommonNavigatorAdapter() {

    /**
     * One tab per entry, so an empty list gives no tabs.
     */
    override fun getCount(): Int {
        return data.size
    }

    /**
     * The navigator calls this for each index, and ScaleTransitionPagerTitleView scales and
     * recolours the title between normalColor and selectedColor as the selection changes.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
        simplePagerTitleView.text = (data[index] as LiveCategoryChildBean.DataBean).name
        simplePagerTitleView.normalColor = activity.resources.getColor(R.color.white_color)
        simplePagerTitleView.selectedColor = activity.resources.getColor(R.color.color_ff1259)
        simplePagerTitleView.textSize = 18f
        // The pager is looked up on every click and not held by this adapter.
        simplePagerTitleView.setOnClickListener {  activity.findViewById<ViewPager>(R.id.view_pager_live).setCurrentItem(index) }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_NORMAL
        // A 26dp line with a 13.5dp radius, just over half its height, has fully rounded ends and
        // forms a pill behind the selected title.
        indicator.lineHeight = UIUtil.dip2px(context, 26.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 13.5).toFloat()
        // The two interpolators move the highlight's ends at different rates while it slides.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(Color.parseColor("#FFFFFF"))
        // Raises the highlight 4dp from the bottom edge of the navigator.
        indicator.yOffset = UIUtil.dip2px(context, 4.0).toFloat()
        return indicator
    }
}
