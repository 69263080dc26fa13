/*
 * Shows a ViewPager with one page, RebroadcastRecommendFragment.newInstance(1), under a
 * MagicIndicator tab strip. initView builds the titles array and the fragment list side by side
 * and hands both to LazyViewpagerAdapter. The navigator counts its tabs from titles, and a tapped
 * tab's index i becomes the pager page, so both lists must keep the same length and order.
 * initMagicIndicator wires the strip to the pager. After that, initView selects the page given by
 * the POSITION extra.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.ui.main.fragment.RebroadcastRecommendFragment
import com.elvofen.vip.utils.tool.TablayoutConfig
import com.elvofen.vip.utils.view.SortPopupwindow
import kotlinx.android.synthetic.main.activity_rebroadcast_room.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@NBSInstrumented
class RebroadcastRoomListActivity : BaseActivity(){

    var popuwindow: SortPopupwindow? = null
    var viewpagerAdapter: LazyViewpagerAdapter?=null
    private var position: Int = 0

    override fun initView() {
        // A POSITION outside 0 to page count minus one is handled by ViewPager, which clamps
        // setCurrentItem to the existing pages.
        position = intent.getIntExtra(POSITION, Int_ZREO)
        titleBar_titleId.text="转播广场"

        var titles: Array<String> = arrayOf<String>("推荐")
        var fragmentList:ArrayList<com.elvofen.vip.BaseLazyFragment> = ArrayList()
        fragmentList.add(RebroadcastRecommendFragment.newInstance(1))
        viewpagerAdapter = LazyViewpagerAdapter(supportFragmentManager, fragmentList, titles)
        secondCategorySeach_viewpagerId.adapter=viewpagerAdapter

        initMagicIndicator(titles,secondCategorySeach_tabLayoutId)
        // The page is selected after ViewPagerHelper.bind, so the indicator gets the page-change
        // event and highlights the matching tab. position defaults to Int_ZREO, and only one page
        // exists here.
        secondCategorySeach_viewpagerId.currentItem=position

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backClickId -> finish()
        }
    }

    /**
     * 初始化顶部滑动TabLayout
     */
    private fun initMagicIndicator(titles: Array<String>,magicIndicator: MagicIndicator) {
        magicIndicator.setBackgroundColor(resources.getColor(R.color.backgroundWhite))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs across the full strip width. From 5 titles on, tabs keep
        // their own width and the strip scrolls instead. The single title here gets adjust mode.
        if (titles.size<5){
            commonNavigator.isAdjustMode =true
        }
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size
            // Called for each index from 0 to getCount() minus 1. The title fades from normalColor
            // to selectedColor as the pager scrolls toward tab i.
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = this@RebroadcastRoomListActivity.resources.getColor(R.color.textShouAdver_grey)
                simplePagerTitleView.selectedColor = this@RebroadcastRoomListActivity.resources.getColor(R.color.mainColor)
                simplePagerTitleView.text = titles.get(i)
                simplePagerTitleView.textSize = TablayoutConfig.INDICATOR_TEXT_SIZE
                // With smoothScroll false, tapping a distant tab jumps straight to page i without
                // animating through the pages between.
                simplePagerTitleView.setOnClickListener { secondCategorySeach_viewpagerId.setCurrentItem(i, false) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_WRAP_CONTENT makes the underline match the title text width rather than the
                // whole tab.
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.setColors(this@RebroadcastRoomListActivity.resources.getColor(R.color.mainColor))
                linePagerIndicator.lineHeight = TablayoutConfig.INDICATOR_HEIGHT
                return linePagerIndicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // bind adds a page-change listener to the pager that relays scroll offsets and selections
        // to the indicator, so swipes move the underline and recolour the titles.
        ViewPagerHelper.bind(magicIndicator, secondCategorySeach_viewpagerId)
    }


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_rebroadcast_room
    }


}
