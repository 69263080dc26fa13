/*
 * Builds a live-streaming home screen with a banner carousel, middle ads and hot goods, a
 * horizontal row of upcoming live rooms, and a tabbed pager of category lists under a collapsing
 * app bar. Requests go through APINewPresenter, each tagged with a request code. Every successful
 * reply comes back through onMsgResult, which branches on that code: INT_HTTP_FOUR fills the
 * banner and ads, INT_HTTP_FIVE builds the category tabs and pages, and INT_HTTP_SIX shows the
 * upcoming rooms. Pull-to-refresh resends the banner and upcoming-room requests and reloads the
 * category page picked by currentCategoryIndex, which the pager listener keeps current.
 */
package com.elvofen.vip.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.IndicatorPageAdapter
import com.elvofen.vip.adapter.LiveAdvanceAdapter
import com.elvofen.vip.adapter.LiveHomeTopAdapter
import com.elvofen.vip.adapter.ShouYeHotAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.LiveAdvanceBean
import com.elvofen.vip.model.LiveCategoryBean
import com.elvofen.vip.model.SelectedProductsBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.LiveCategoryListFragment
import com.elvofen.vip.ui.liveplay.activity.LiveSearchActivity
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.ui.mine.activity.MessagesCenterActivity
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CurrencyDialog
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.XuanPinUtil
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IClikView
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.fragment_home_live_list.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.title.ScaleTransitionPagerTitleView

@NBSInstrumented
class LiveHomeListFragment : BaseLazyFragment(),IReturnHttpListener, View.OnClickListener {
    /**
     * Set in initView before any request is sent, and released in onDestroy only if it was ever
     * initialized.
     */
    lateinit var mPresenter: APINewPresenter
    lateinit var adapter: LiveHomeTopAdapter
    /**
     * Assigned only when a banner reply has at least one entry. The banner click listener indexes
     * into it by position, so it must stay in the same order as the url list handed to xbanner.
     */
    lateinit var bannerItem: List<BannerAd>
    lateinit var hotAdapter: ShouYeHotAdapter
    /**
     * Created on the first non-empty upcoming-room reply, so the layout manager and click listener
     * are attached once. Later replies only replace its data.
     */
    var mAdvanceAdapter:LiveAdvanceAdapter?=null
    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_home_live_list
    /**
     * Kept up to date by onPageSelected. refresh uses it to pick which category page to reload.
     */
    var currentCategoryIndex:Int = 0
    var categoryDatas: ArrayList<LiveCategoryBean.Category>? = null
    var lastId = ""
    /**
     * Holds one LiveCategoryListFragment per category, in the same order as the tab titles, so a
     * tab index is also a page index.
     */
    private val mFragments = ArrayList<BaseLazyFragment>()
    /**
     * Shared by the new-user popup and the ad popup. showHomeDilog shows an ad only while this is
     * still null.
     */
    var dilog: CurrencyDialog? = null
    var xuanPinUtil = XuanPinUtil()
    override fun initView() {
        // Must be created before initTop and getLiveCateGory, because both send requests through
        // it.
        mPresenter = APINewPresenter(this, activity!!)
        initTop()
        getLiveCateGory()
        layout_serch.setOnClickListener(this)
        tv_shop_car.setOnClickListener(this)
        tv_live_message.setOnClickListener(this)
        setXBanner()
        hotAdapter = ShouYeHotAdapter()
        // Tapping a mid banner passes the clicked BannerAd to setChooseClass.
        hotAdapter.setOnItemClickListener { adapter, _, i -> setChooseClass(adapter!!.getItem(i)as BannerAd) }
        recyclerView_advertisement.layoutManager = LinearLayoutManager(activity)
        recyclerView_advertisement.adapter = hotAdapter

    }

    private fun setXBanner() {
        // Each page receives its url as model and loads it into iv_banner with corner radius 8.
        xbanner.loadImage { bannerextends, model, o, view, i ->
            EasyGlide.loadRoundCornerImage(activity!!, model.toString(), 8, view.findViewById(R.id.iv_banner))

        }
        // Position i is valid for bannerItem because setData received urls built from bannerItem
        // in the same order. The tap is routed through the host activity and then logged with the
        // banner's id and name.
        xbanner.setOnItemClickListener { bannerextends, model, view, i ->
            (activity as BaseActivity).setChooseClass(bannerItem[i])
            var ad = bannerItem[i]
            ShenCeUtil.instance.handBuyingPoint("mainPageBannerClick",
                    "page" to  "首页",
                    "banner_id" to  ad.ad_id,
                    "banner_name" to  ad.ad_name)

        }
    }

    /**
     * Returns early while the badge view is not inflated. A count of 3 shows "3"; zero or a
     * negative count hides the badge.
     */
    fun setShoppingCart(cartNumber: Int) {
        if(tv_shoping_num == null){
            return
        }
        if (cartNumber > 0) {
            tv_shoping_num.text = cartNumber.toString()
            tv_shoping_num.visibility = View.VISIBLE
        } else {
            tv_shoping_num.visibility = View.GONE
        }
    }
    override fun onPause() {
        super.onPause()
        // Auto-scroll stops while the fragment is paused, and onResume starts it again.
        xbanner.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()

        xbanner.startAutoPlay()
    }
    private fun initTop() {
        // The progress indicator shown here is hidden by setDissProgress in onMsgResult or onFail.
        setShowProgress()
        top_swiperefesh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        top_swiperefesh.setOnRefreshListener {
            refresh()
        }
        appbar!!.addOnOffsetChangedListener(object:AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(p0: AppBarLayout?, p1: Int) {
                // 分类栏接近顶部时设为白色背景，只有在顶部附近才允许下拉刷新
                val titleBar = live_category_indicator.top - top_line.top

                // p1 is the app bar offset: 0 when fully expanded and negative as it collapses.
                // Example: titleBar 300 and indicator height 40 give a threshold of -260. An
                // offset of -270 paints the indicator white. An offset of -200 turns it
                // transparent only if refresh was disabled by the previous callback.
                if (p1 >= -(titleBar - live_category_indicator.height)
                        && !top_swiperefesh!!.isEnabled) {
                    live_category_indicator.setBackgroundColor(Color.TRANSPARENT)
                } else if (p1 < -(titleBar - live_category_indicator.height)) {
                    live_category_indicator.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
                }
                // This runs after the colour check, so the check above reads the enabled state
                // from the previous callback. Refresh is allowed only within 30 px of fully
                // expanded, so pulling down inside a collapsed list scrolls instead of refreshing.
                top_swiperefesh!!.isEnabled = p1 >= -30
            }
        })

        // Sends the first banner request. getAdvanceLive is private and is called only from
        // refresh, so the upcoming-room row is first requested on a pull-to-refresh.
        getRecomendGoodList()
    }

    private fun refresh() {
        // The spinner stops at once instead of waiting for the replies.
        top_swiperefesh!!.isRefreshing = false
        getRecomendGoodList()
        getAdvanceLive()
        // Pages exist only after the category reply has arrived, so the list is empty before that.
        if (mFragments.size > 0) {
            var liveCategoryFragment = mFragments[currentCategoryIndex] as LiveCategoryListFragment
            liveCategoryFragment.refresh()
        }
    }

    private fun getRecomendGoodList() {
        // Sent with no parameters. The reply comes back in onMsgResult or onFail carrying the same
        // code.
        mPresenter.doHttp(activity!!, UrlUtil.STR_TBB_INDEX_INDEX, null, INT_HTTP_FOUR)

    }

    private fun getLiveCateGory(){
        // getLiveCateGory is called only from initView, so tabs and pages are built once per view
        // creation.
        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_INDEX_SHOW_ITEMS, null, INT_HTTP_FIVE)

    }

    private fun getAdvanceLive(){
        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_INDEX_SHOW_RECOMMEND, null, INT_HTTP_SIX)
    }

    /**
     * dp 转换为 px
     *
     * @param dp
     * @return
     */
    protected fun dp2px(dp: Float): Float {
        // Density 2.0 and dp 10 give 20.5. The added 0.5 makes a later truncation to int round to
        // the nearest pixel.
        val scale = activity!!.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    override fun initData() {
        showRechargeWindow()
    }

    override fun onInvisible() {

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_shop_car -> {
                // The cart needs a logged-in user. Otherwise one-tap login starts with an empty
                // extras map.
                if (UserInfoHelper.instance().isLogin()) {

                    startActivity(Intent(activity, ShoppingCartThreeActivity::class.java))
                } else {
                    OneLoginUtil(activity!!).start(BaseApplication.context!!, UserType.LOGIN, HashMap())                }
            }
            R.id.tv_live_message -> {
                // The message center checks for an empty token rather than calling isLogin.
                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    OneLoginUtil(activity!!).start(activity!!.applicationContext, UserType.LOGIN, HashMap())
                    return
                }
                MessagesCenterActivity.startMessagesCenterActivity(activity as Context)
            }
            R.id.layout_serch -> {
                startActivity(Intent(activity, LiveSearchActivity::class.java))
                ShenCeUtil.instance.handBuyingPoint("searchColumClick",
                        "page" to "首页",
                        "search_type" to "直播搜索")
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // Progress is hidden for every reply, whatever its code.
        setDissProgress()
        if (item == INT_HTTP_ONE) {


        } else if (item == INT_HTTP_FOUR) {
            //**首页的banner
            val data = gson.fromJson(result, SelectedProductsBean.MainData::class.java) as SelectedProductsBean.MainData
            // Only the success code updates the banner and ads. Other codes leave the previous
            // contents in place.
            if (data.code == LIVE_OK_CODE) {
                if (data.data.banner.size > Int_ZREO) {
                    bannerItem = data.data.banner
                    val urls: MutableList<String> = ArrayList()
                    val itemNames: MutableList<String> = ArrayList()
                    for (banner in bannerItem) {
                        urls.add(banner.ad_code)
                        itemNames.add(banner.ad_name)
                    }
                    xbanner.visibility = View.VISIBLE
                    xbanner.setData(R.layout.head_main_banner, urls, itemNames)
                } else {
                    xbanner.visibility = View.GONE
                }

                setMidAdInfo(data)
                // Shows the first iframe ad only while isfistBoolean is still set. showHomeDilog
                // checks the flag again and clears it.
                if (BaseApplication.isfistBoolean
                        && data.data.iframe != null
                        && data.data.iframe.size > Int_ZREO) {
                    showHomeDilog(data.data.iframe[Int_ZREO])
                }
            }
        }else if (item== INT_HTTP_FIVE){
            //分类
            val data = gson.fromJson(result, LiveCategoryBean.MainData::class.java) as LiveCategoryBean.MainData
            // A reply with null data leaves the tabs untouched.
            data.data?.let {
                categoryDatas = it
                initCategoryIndicatory(it)
            }
        }
        else if(item== INT_HTTP_SIX)
        {
            val data = FastJsonUtils.toBean(result,LiveAdvanceBean::class.java)
            if(data.code==LIVE_OK_CODE&&data.data!=null){
                // A null or empty room list hides the whole upcoming-room row.
                if(data.data.sub_room_list!=null&&data.data.sub_room_list.size>0){
                    rl_advance.visibility=View.VISIBLE
                    if(mAdvanceAdapter==null){
                        mAdvanceAdapter = LiveAdvanceAdapter()
                        recyclerView_advance.layoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.HORIZONTAL,false)
                        recyclerView_advance.adapter = mAdvanceAdapter
                        mAdvanceAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                // Ignores rapid repeat taps. The tap then needs both a logged-in
                                // user and a non-empty token before it is handled.
                                if (NoQuikClick.isQuikClick()) return
                                if (!UserInfoHelper.instance().isLogin()) {

                                    OneLoginUtil(activity!!).start(BaseApplication.context!!, UserType.LOGIN, HashMap())
                                    return
                                }
                                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {

                                    OneLoginUtil(activity!!).start(activity!!.applicationContext, UserType.LOGIN, HashMap())
                                    return
                                }
                                val item = adapter!!.getItem(position) as LiveAdvanceBean.Data.SubRoomList
                                // Only rooms whose start_time puts them in the notice state open
                                // LookNoticeActivity. Taps on rooms in other states do nothing.
                                if (StringUtils.getLiveState(item.start_time.toLong(), 0) == ConstansTypeValue.TBB_PLAY_NOTICE) {
                                    LookNoticeActivity.start(activity!!, mAdvanceAdapter!!.data[position].id)
                                }
                            }
                        })
                    }
                    // Replaces the whole list on every successful reply.
                    mAdvanceAdapter?.setNewData(data.data.sub_room_list)

                }else{
                    rl_advance.visibility=View.GONE
                }
            }
        }



    }

    /**
     * 显示活动弹窗
     */
    private fun showRechargeWindow() {
        // The flag is cleared before the dialog is shown, so the popup appears at most once while
        // the flag stays false.
        if (BaseApplication.isNewUser) {
            BaseApplication.isNewUser = false
            dilog = CurrencyDialog(activity, "", true)
            dilog!!.show()
        }

    }
    /**
     * 显示广告弹窗
     */
    private fun showHomeDilog(item: BannerAd) {
        // Skips the ad when the one chance is already used or the fragment has no activity. The
        // casts below assume the host is MainActivity, and the ad also yields to its login dialog
        // and isDialogOne.
        if (!BaseApplication.isfistBoolean || activity == null)
            return
        if ((activity as MainActivity).imLogin.isDilogShow) {
            return
        }
        if ((activity as MainActivity).isDialogOne) {
            return
        }
        if (dilog == null) {
            // The flag is cleared before the empty ad_code check, so an ad without a code still
            // uses up the one chance.
            BaseApplication.isfistBoolean = false
            if (strUtils.isEmpty(item.ad_code)) {
                return
            }
            dilog = CurrencyDialog(activity, item.ad_code, false)
            // Tapping the ad dismisses the dialog and routes the ad through setChooseClass.
            dilog!!.clik = object : IClikView {
                override fun onClik() {
                    dilog!!.dismiss()
                    setChooseClass(item)
                }
            }
            dilog!!.show()


        }
    }

    override fun onFail(item: Int, result: String) {
        // Failures only hide progress. Nothing is retried, and the screen keeps its previous
        // contents.
        setDissProgress()
    }

    private fun initCategoryIndicatory(categories: ArrayList<LiveCategoryBean.Category>) {
        val commonNavigator = CommonNavigator(activity as Context)
        // The scroll pivot of 0.25 keeps the selected title about a quarter of the way in from the
        // left when the bar scrolls.
        commonNavigator.setScrollPivotX(0.25f)
        var defaultIndex = 0
        // Picks the last category with is_set equal to 1. Flags [0,1,0,1] give 3, and no flagged
        // category leaves 0.
        categories.forEachIndexed { index, category ->
            if(category.is_set==1){
                defaultIndex = index
            }
        }
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return categories.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                pagerTitleView.text = categories[index].name
                pagerTitleView.normalColor = resources.getColor(R.color.textColor_999999)
                pagerTitleView.selectedColor = resources.getColor(R.color.textColor03)
                pagerTitleView.textSize = 18f
                pagerTitleView.setOnClickListener {
                    // Switching the page also moves the indicator, through the ViewPagerHelper
                    // binding below.
                    view_pager_live.currentItem = index
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 15.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(Color.parseColor("#FF346D"))
                }
                return indicator
            }
        }
        live_category_indicator.navigator = commonNavigator

        categories.forEach {
            // Categories with child entries get the variant that also receives the child list.
            // Pages are appended in title order.
            if (it.child.isNullOrEmpty()) {
                mFragments.add(LiveCategoryListFragment.instance(it.id,it.name))
            } else {
                mFragments.add(LiveCategoryListFragment.instance(it.id,it.child,it.name))
            }

        }
        view_pager_live.offscreenPageLimit = 0
        // The adapter gets mFragments, the same list that refresh indexes into.
        view_pager_live.adapter = IndicatorPageAdapter(childFragmentManager, mFragments)
        view_pager_live.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Logged with the page position as the tab id and the matching category name.
                currentCategoryIndex = position
                ShenCeUtil.instance.handBuyingPoint("roomSwiTabClick",
                        "page" to "首页",
                        "tabn_id" to position.toString(),
                        "tabn_name" to categories[position].name)
            }

        })
        // Binds the indicator so its scroll and selection follow the pager.
        ViewPagerHelper.bind(live_category_indicator,view_pager_live)
        // The pager already starts at page 0, so only a non-zero default needs a jump, made
        // without animation.
        if(defaultIndex!=0) selectTab(defaultIndex)
    }

     fun selectTab(pos:Int){
        // Guards calls made before the view exists or after it is gone.
        if (view_pager_live != null) {
            view_pager_live?.setCurrentItem(pos, false)
        }
    }

     private fun setMidAdInfo(data: SelectedProductsBean.MainData) {
        // Mid ads are laid out inside layout_hot by XuanPinUtil after its padding is cleared. An
        // empty list hides the section.
        if (data.data.mid_ad.size > Int_ZREO) {
            layout_hot.setPadding(0,0,0,0)
            xuanPinUtil.setHotGoods(activity!!, this@LiveHomeListFragment,
                    data.data.mid_ad,
                    layout_hot)
            layout_hot.visibility = View.VISIBLE
        } else {
            layout_hot.visibility = View.GONE
        }

        // mid_banner feeds hotAdapter, whose taps go to setChooseClass. An empty list hides the
        // list view.
        if (data.data.mid_banner.isNotEmpty()) {
            recyclerView_advertisement.visibility = View.VISIBLE
            hotAdapter.setNewData(data.data.mid_banner)
        } else {
            recyclerView_advertisement.visibility = View.GONE
        }

    }

    private fun initTopBanner() {
    }

    override fun onDestroy() {
        // onDestroy can run even if initView never ran, which would leave mPresenter unset.
        if (this::mPresenter.isInitialized) mPresenter.onDestory()
        super.onDestroy()
    }
}
