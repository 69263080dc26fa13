/*
 * Hosts the coupon management screen: a title bar with an add action above three tabs, each backed
 * by a PublishCouponListFragment. initView runs setTitle, initTab and initViewPage in that order.
 * The tab strip gets its navigator before ViewPagerHelper.bind links it to the pager, so that tab
 * selection and page scrolling stay in step. The tab index, the CHANNELS index and the index
 * passed to each fragment are the same number, so tab 0 shows the fragment created with 0.
 */
package com.elvofen.vip.ui.coupon

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.FragmentPageAdapter
import com.elvofen.vip.utils.tool.CommonUtils

import kotlinx.android.synthetic.main.activity_coupon_publish_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

@NBSInstrumented
class PublishCouponListActivity :BaseActivity(),View.OnClickListener {
    /**
     * Starts the screen with no extras, so it needs no input.
     */
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PublishCouponListActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_coupon_publish_list
    }

    override fun initView() {
        setTitle()
        initTab()
        initViewPage()
    }

    lateinit var mCommonNavigator: CommonNavigator
    /**
     * Tab titles for not started, in progress and expired coupons. Its size sets both the tab
     * count and the number of fragments created.
     */
    private var CHANNELS = arrayOf("未开始", "进行中", "已过期")
    private val mFragments = ArrayList<Fragment>()
    private fun initTab() {
        mCommonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the strip instead of letting it scroll.
        mCommonNavigator.isSkimOver = true
        mCommonNavigator.isAdjustMode = true
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return CHANNELS.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // The part of the text under the moving indicator is redrawn in the clip color, so
                // the gray title turns blue as its tab is reached.
                val titleView = ClipPagerTitleView(context)
                titleView.text = CHANNELS[index]
                titleView.setClipColor(Color.parseColor("#232EB3"))
                titleView.setBoldText(true)
                titleView.textSize = 43f
                // context is nullable here; without it the title keeps its default text color.
                if (context != null) {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                }
                // Tapping a title selects the pager page at the same index.
                titleView.setOnClickListener { view_pager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context?): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#232EB3"))
                indicator.setRoundRadius(CommonUtils.dp2px(context!!, 10f).toFloat())
                indicator.lineHeight = CommonUtils.dp2px(context, 3f).toFloat()
                indicator.lineWidth = CommonUtils.dp2px(context, 10f).toFloat()
                return indicator
            }

        }
        magic_indicator.navigator = mCommonNavigator
    }
    private fun setTitle() {
        titleBar_rightTvRelativeId.visibility = View.VISIBLE
        titleBar_rightImgId.setBackgroundResource(R.mipmap.ic_add_coupon)
        titleBar_rightTvId.text = "新增"
        titleBar_rightTvId.setTextColor(ContextCompat.getColor(this,R.color.colri_add_coupon))
        titleBar_titleId.text = "优惠券管理"
        view_line.visibility = View.GONE
    }
    private fun initViewPage() {
        // Creates one fragment per title, passing its tab index; the expired tab's fragment gets
        // 2.
        for (index in 0 until CHANNELS.size){
            val instance = PublishCouponListFragment.instance(index)
            mFragments.add(instance)
        }
        view_pager.setNoScroll(true)
        view_pager.adapter = FragmentPageAdapter(supportFragmentManager, mFragments)
        // Keeps one neighbouring page alive on each side, so while the middle tab is shown all
        // three fragments stay alive.
        view_pager.offscreenPageLimit = 1
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }

    /**
     * Back closes the screen, and the right title-bar image opens the coupon creation screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.titleBar_backId -> {
                finish()
            }
            R.id.titleBar_rightImgId ->{
                CreatePublishCouponActivity.start(this)
            }
        }
    }

}
