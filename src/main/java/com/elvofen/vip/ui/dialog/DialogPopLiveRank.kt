/*
 * Shows a bottom popup with a row of rank-category tabs over a ViewPager of list fragments, plus a
 * help view with the rules. Fields are filled by the secondary constructor, then onCreate calls
 * initView, which calls initCategoryIndicatory to build the tab navigator and one fragment per
 * title. That fragment list is shared by the pager adapter, refreshData and dismiss. Page changes
 * record the selected index and report an event. dismiss removes the fragments from the activity's
 * fragment manager.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.lxj.xpopup.core.BottomPopupView
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.IndicatorPageAdapter
import com.elvofen.vip.model.LiveRankBean.RankTitle
import com.elvofen.vip.ui.live.rank.LiveGroupListFragment
import com.elvofen.vip.ui.live.rank.LiveRankListFragment
import com.elvofen.vip.utils.ShenCeUtil

import java.util.ArrayList

import kotlin.Pair

import kotlinx.android.synthetic.main.dialog_pop_live_rank.view.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.title.ScaleTransitionPagerTitleView

/**
 * The primary constructor takes only the activity, so titles stays empty and no tabs or pages are
 * built unless the fields are set before onCreate runs.
 */
open class DialogPopLiveRank(var activity: FragmentActivity) :
    BottomPopupView(activity) {
    /**
     * These fields are read once in onCreate, so they must be passed here or set before the popup
     * is shown.
     */
    constructor(
        activity: FragmentActivity,
        title: ArrayList<RankTitle>,
        city: String,
        autoType: Int,
        isPusher: Boolean,
        shopUserId: String,
        shopUserName: String
    ) : this(activity) {
        titles = title
        this.city = city
        this.city = city
        this.isPusher = isPusher
        this.autoType = autoType
        this.shopUserId = shopUserId
        this.shopUserName = shopUserName
    }

    /**
     * This is the index of the last title whose type equals autoType, or 0 if none match. For
     * example, types [1, 2, 3] with autoType 2 give 1.
     */
    var autoIndex = 0
    var currentCategoryIndex = 0

    var titles = ArrayList<RankTitle>()
    var city = ""
    var shopUserId = ""
    var shopUserName = ""
    /**
     * Fragments are added in title order, so page index i always matches rankTitles[i].
     */
    val mFragments = ArrayList<BaseLazyFragment>()
    var indicatorAdapter: IndicatorPageAdapter? = null

    var isPusher = false
    var autoType: Int = 0

    override fun onCreate() {
        super.onCreate()
        initView()
    }


    /**
     * INVISIBLE keeps each hidden panel's layout space, so switching between rank and rule views
     * does not resize the popup.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.img_help).setOnClickListener {
            findViewById<LinearLayout>(R.id.view_rank).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.view_rule).visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.ll_top).setOnClickListener {
            findViewById<LinearLayout>(R.id.view_rank).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.view_rule).visibility = View.INVISIBLE
        }

        initCategoryIndicatory(titles)
    }


    /**
     * 初始化分类指示器和榜单页面
     */
    private fun initCategoryIndicatory(rankTitles: java.util.ArrayList<RankTitle>) {
        //1.初始化指示器
        val context = context
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isSkimOver = true
        // Adjust mode splits the indicator width evenly among the titles instead of letting the
        // tabs scroll.
        commonNavigator.isAdjustMode = true //自动分配屏幕宽度
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return rankTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = rankTitles[index].name
                simplePagerTitleView.normalColor =
                    Color.parseColor("#333130")
                simplePagerTitleView.selectedColor =  Color.parseColor("#FF496E")
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.paint.isFakeBoldText = false
                // Tapping a title selects the page with the same index, which relies on the
                // fragment order matching the title order.
                simplePagerTitleView.setOnClickListener {
                    view_pager_rank.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 44.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 16.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FF346D"))
                return indicator
            }
        }
        val rankIndicator = findViewById<MagicIndicator>(R.id.category_rank)
        rankIndicator.navigator = commonNavigator


        // One pass both finds the starting page and builds the pages.
        rankTitles.forEachIndexed { index, rankTitle ->
            if (rankTitle.type == autoType) {
                autoIndex = index
            }
            // Type 3 gets the group list, which also takes the shop user name. Every other type
            // gets a rank list built for that type.
            if (rankTitle.type == 3) {
                mFragments.add(
                    LiveGroupListFragment.newInstance(
                        city, shopUserId, shopUserName,
                        isPusher
                    )
                )
            } else {
                mFragments.add(
                    LiveRankListFragment.newInstance(rankTitle.type, city, isPusher,shopUserId)
                )
            }
        }

        // This keeps up to three pages on each side of the current one alive, so pages are not
        // rebuilt on swipe.
        view_pager_rank.offscreenPageLimit = 3
        indicatorAdapter = IndicatorPageAdapter(activity.supportFragmentManager, mFragments)
        view_pager_rank.adapter = indicatorAdapter
        view_pager_rank.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                // The current index changes only through this callback.
                currentCategoryIndex = position
                // A null title name is reported as an empty string.
                ShenCeUtil.instance.handBuyingPoint("popularityListRankingClick",
                    Pair("ranking_list_name",rankTitles[position].name ?: ""))
            }

        })
        // Binding lets the tab indicator follow pager swipes and selections.
        ViewPagerHelper.bind(findViewById(R.id.category_rank),findViewById(R.id.view_pager_rank))
        // The pager jumps without animation to the page matching autoType.
        view_pager_rank?.setCurrentItem(autoIndex,false)
    }

    fun setData() {

    }

    override fun dismiss() {
        super.dismiss()
        // All fragments are removed in one transaction. commitAllowingStateLoss lets this commit
        // even after the activity has saved its state.
        val transaction = activity.supportFragmentManager.beginTransaction()
        mFragments?.forEach {
            transaction.remove(it)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_live_rank
    }


    /**
     * The list is rebuilt from the current titles and fields with the same type-3 rule, but
     * autoIndex is not recomputed.
     */
    fun refreshData() {
        mFragments.clear()
        titles.forEach {
            if (it.type == 3) {
                mFragments.add(
                    LiveGroupListFragment.newInstance(
                        city!!, shopUserId!!, shopUserName!!,
                        isPusher
                    )
                )
            } else {
                mFragments.add(
                    LiveRankListFragment.newInstance(it.type, city!!, isPusher,shopUserId)
                )
            }
        }
        // Before onCreate the adapter is still null, so only the list is rebuilt.
        indicatorAdapter?.notifyDataSetChanged()
    }

}
