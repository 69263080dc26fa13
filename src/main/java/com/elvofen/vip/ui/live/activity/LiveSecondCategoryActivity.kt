/*
 * Shows the child categories of one live category as swipeable tabs, each tab backed by a list
 * fragment. start() packs the titles and ids into the Intent, and initView() reads them back. It
 * then asks the server for the children of parent_id. A successful reply builds the tab strip and
 * ViewPager together, then opens the tab whose id equals cat_id. The presenter must be created
 * before getCategroy() runs, because that method dereferences it with !!.
 */
package com.elvofen.vip.ui.live.activity

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.IndicatorPageAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveCategoryChildBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.LiveCategoryChildListFragment
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_live_second_category.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 *
 * 操作：展示直播二级分类列表
 *
 */
class LiveSecondCategoryActivity : BaseActivity(), IReturnHttpListener {

    companion object : ConstantStringValue {

        /**
         * The three extras use keys from ConstantStringValue, and initView() reads them back with
         * the same keys.
         */
        fun start(context: Context, parent_id: String, categoryId: String, title: String) {
            val intent = Intent(context, LiveSecondCategoryActivity::class.java)
            intent.putExtra(STR_TITLE, title)
            intent.putExtra(STR_ID_PARENT, parent_id)
            intent.putExtra(STR_CATEGORY_ID, categoryId)
            context.startActivity(intent)
        }

    }


    override fun getMContentLayoutResoureId(): Int = R.layout.activity_live_second_category


    private var mPresenter: APINewPresenter? = null
    //  当前的二级分类ID
    private var cat_id: String? = ""
    //  当前的一级分类ID
    private var parent_id: String? = ""
    //  当前的分类序号
    private var currentCategoryIndex: Int? = 0


    private val mFragments = ArrayList<BaseLazyFragment>()


    override fun initView() {
        mPresenter = APINewPresenter(this, this)
        intent.getStringExtra(STR_TITLE)
        cat_id = intent.getStringExtra(STR_CATEGORY_ID)
        parent_id = intent.getStringExtra(STR_ID_PARENT)

        setTopBarHeight(appbar as TextView)
        getCategroy()
    }

    override fun onClick(v: View?) {
        // A null view throws here, and only the back button is handled.
        when (v!!.getId()) {
            R.id.leftTopBack -> finish()
        }
    }

    /**
     * The INT_HTTP_ZREO tag passed in getCategroy() routes the reply here. The progress dialog is
     * dismissed before parsing, as onFail also does.
     */
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        when (item) {
            INT_HTTP_ZREO -> {
                var data = FastJsonUtils.toBean(result, LiveCategoryChildBean::class.java)
                // Tabs are built only when the code string equals Code_New_OK and the list is
                // non-empty. Otherwise the screen stays without tabs.
                if (data.code == Code_New_OK.toString() && data.data != null && data.data.size > 0) {
                    initCategoryIndicatory(data.data!!)
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }


    /**
     *  获取二级分类
     */
    private fun getCategroy() {
        // The parent id goes under the STR_ID key, and an empty string is sent when it is null.
        val params = HashMap<String, String>()
        params[STR_ID] = parent_id ?: ""
        setShowProgress()
        mPresenter!!.doHttp(this@LiveSecondCategoryActivity, UrlUtil.URL_LIVE_CATEGORY, params, INT_HTTP_ZREO)
    }

    /**
     *  设置分类的指示器
     */
    private fun initCategoryIndicatory(data: List<LiveCategoryChildBean.DataBean>) {
        // The last entry whose id equals cat_id wins, and the default is 0 when nothing matches.
        // For example, cat_id "7" with ids ["3","7","9"] gives 1.
        var defaultIndex = 0
        data.forEachIndexed { index, dataBean ->
            if (cat_id == dataBean.id) {
                defaultIndex = index
            }
        }

        //  初始化指示器
        val indicatorAdapter = CommonNavigator(this@LiveSecondCategoryActivity)
        // With a pivot of 0.25, the indicator scrolls the selected title to about a quarter of its
        // width.
        indicatorAdapter.scrollPivotX = 0.25f
        indicatorAdapter.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = data.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = data[index].name
                // Tapping a title changes the page, and the ViewPagerHelper binding below moves
                // the indicator to match.
                titleView.setOnClickListener { view_pager_live.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context)
            }
        }
        live_category_indicator.navigator = indicatorAdapter


        for (dataBean in data) {
            // Fragments are added in the same order as the titles, so a tab index equals its page
            // index. Each string id is converted to an int for the fragment.
            mFragments.add(LiveCategoryChildListFragment.instance(String2IntUtil.toInt(dataBean.id)))
        }

        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
        view_pager_live.setOffscreenPageLimit(0)

        // mFragments is only appended to, so this runs once per successful reply.
        view_pager_live.adapter = IndicatorPageAdapter(supportFragmentManager, mFragments)


        view_pager_live.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

                // This records the selected page index whenever a swipe or a tap changes it.
                currentCategoryIndex = position
            }
        })

        ViewPagerHelper.bind(live_category_indicator, view_pager_live)

        // The pager already starts on page 0, so only other indexes are set. Passing false jumps
        // straight to the page without animation.
        if (defaultIndex != 0) {
            view_pager_live?.setCurrentItem(defaultIndex, false)
        }
    }
}
