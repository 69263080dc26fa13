/*
 * Builds a tabbed pager from the child categories of the category passed in. Each child gets one
 * SecondCategoryFragment keyed by its cat_id, and a MagicIndicator strip is bound to the pager.
 * initView fills titles and fragments in the same order, so strip index i matches page i, and then
 * jumps to the requested tab. The sort button opens a popup that is given the shared mode.
 * Choosing a mode stores it and reloads the page on screen.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Context
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.model.CategorySearchBean
import com.elvofen.vip.ui.main.fragment.SecondCategoryFragment
import com.elvofen.vip.utils.tool.TablayoutConfig
import com.elvofen.vip.utils.view.SortPopupwindow

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_second_category_search.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Goods of one first-level category, one tab for each of its children. The category comes under
 * INFO and the tab to open under POSITION (an Int, or a String from the "more" entry). The sort
 * mode chosen in the sort popup is kept in serchItem, which SecondCategoryFragment reads.
 */
class SecondCategorySearchActivity : BaseActivity() {

    companion object {
        /**
         * It lives in the companion, so every instance shares it and it outlives this screen.
         * Reopening the screen starts from the last chosen mode, not from 0.
         */
        var serchItem = 0
    }

    var popuwindow: SortPopupwindow? = null
    var viewpagerAdapter: LazyViewpagerAdapter? = null

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_second_category_search

    override fun initView() {
        titleBar_backId.setOnClickListener(this)
        secondCategorySeach_sortRelative.setOnClickListener(this)
        val dataInfo = intent.getSerializableExtra(INFO) as CategorySearchBean.Data?
        val position = intent.extras?.get(POSITION)?.toString()?.toIntOrNull() ?: Int_ZREO
        titleBar_titleId.text = if (dataInfo != null && !strUtils.isEmpty(dataInfo.name)) dataInfo.name else "分类"
        // With no category or no children list, the screen stops here with only the title set and
        // an empty pager.
        val children = dataInfo?.children ?: return
        if (children.size > Int_ZREO) {
            // The array is sized first, so it starts nullable. requireNoNulls below throws if any
            // child name stayed null.
            val titles = arrayOfNulls<String>(children.size)
            val list = ArrayList<SecondCategoryFragment>()
            for (i in 0 until children.size) {
                titles[i] = children[i].name
                list.add(SecondCategoryFragment.newInstance(children[i].cat_id ?: ""))
            }
            viewpagerAdapter = LazyViewpagerAdapter(supportFragmentManager, list, titles.requireNoNulls())
            secondCategorySeach_viewpagerId.adapter = viewpagerAdapter
            initMagicIndicator(titles, secondCategorySeach_tabLayoutId)
            // This is set after the adapter so the index has pages to land on. ViewPager clamps an
            // index past the last child to the last page, so 7 with three children opens page 2.
            secondCategorySeach_viewpagerId.currentItem = position
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.secondCategorySeach_sortRelative -> {
                // A new popup is built on each tap and is passed the current mode.
                popuwindow = SortPopupwindow(this, serchItem)
                popuwindow!!.setCustomOnClickListener(object : SortPopupwindow.OnCustomDialogListener {
                    override fun setYesOnclick(item: Int) {
                        serchItem = item
                        // Only the page on screen is reloaded here. The other pages are not told
                        // of the change at this point.
                        val adapter = viewpagerAdapter ?: return
                        // The cast holds because initView builds every page as a
                        // SecondCategoryFragment.
                        val fragment = adapter.getItem(secondCategorySeach_viewpagerId.currentItem) as SecondCategoryFragment
                        fragment.refreshData(serchItem)
                    }
                })
                popuwindow!!.showAsDropDown(secondCategorySeach_toolbarLinear)
            }
        }
    }

    private fun initMagicIndicator(titles: Array<String?>, magicIndicator: MagicIndicator) {
        magicIndicator.setBackgroundColor(resources.getColor(R.color.backgroundWhite))
        val commonNavigator = CommonNavigator(this)
        // In adjust mode the tabs share the width evenly. With five or more tabs they keep their
        // own width and the strip scrolls.
        if (titles.size < 5) {
            commonNavigator.setAdjustMode(true)
        }
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.setNormalColor(resources.getColor(R.color.textShouAdver_grey))
                colorTransitionPagerTitleView.setSelectedColor(resources.getColor(R.color.mainColor))
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize = TablayoutConfig.INDICATOR_TEXT_SIZE
                // Passing false jumps straight to the tapped page without sliding past the pages
                // in between.
                colorTransitionPagerTitleView.setOnClickListener {
                    secondCategorySeach_viewpagerId.setCurrentItem(index, false)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(resources.getColor(R.color.mainColor))
                indicator.lineHeight = TablayoutConfig.INDICATOR_HEIGHT
                return indicator
            }
        })
        magicIndicator.navigator = commonNavigator
        // bind passes the pager's scroll and selection events to the strip, so the line and the
        // title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, secondCategorySeach_viewpagerId)
    }
}
