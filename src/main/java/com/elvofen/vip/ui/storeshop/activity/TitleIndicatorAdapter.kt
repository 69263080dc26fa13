/*
 * Builds the tab titles and line indicator for a MagicIndicator CommonNavigator from a fixed array
 * of strings, one tab per entry. Each title changes from a grey normal color to the main color
 * when it is selected. Tapping a title jumps the activity's ViewPager straight to that tab's
 * index. The indicator is a LinePagerIndicator drawn in the main color, with its height taken from
 * TablayoutConfig.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Context
import android.support.v4.view.ViewPager

import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.TablayoutConfig

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TitleIndicatorAdapter(internal var activity: NewOrderManagerActivity, private var titles: Array<String>) : CommonNavigatorAdapter() {

    /**
     * The navigator asks for this many titles, so the index passed to getTitleView runs from 0 to
     * titles.size - 1.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        colorTransitionPagerTitleView.normalColor = activity.resources.getColor(R.color.textShouAdver_grey)
        colorTransitionPagerTitleView.selectedColor = activity.resources.getColor(R.color.mainColor)
        colorTransitionPagerTitleView.text = titles[index]
        colorTransitionPagerTitleView.textSize = TablayoutConfig.INDICATOR_TEXT_SIZE
        // The ViewPager is looked up in the activity by id on each tap, and false switches pages
        // without a scroll animation.
        colorTransitionPagerTitleView.setOnClickListener { activity.findViewById<ViewPager>(R.id.secondCategorySeach_viewpagerId).setCurrentItem(index, false) }
        return colorTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 1
        indicator.setColors(activity.resources.getColor(R.color.mainColor))
        indicator.lineHeight = TablayoutConfig.INDICATOR_HEIGHT
        return indicator
    }


}
