/*
 * Builds a shop home page from one index request and keeps it in step with scrolling and taps.
 * initView creates both presenters with this fragment as listener, so every reply comes back
 * through onMsgResult or onFail with the integer tag it was sent with: INT_ZREO for the main
 * index, INT_ONE for the flash-sale goods list, INT_TWO for a shelf toggle and INT_FOUR for the
 * red envelope. initData binds views, wires listeners and sends the first requests. A main reply
 * fans out into the category strip, the group section, the countdown (which itself requests the
 * flash-sale list), the recommended row and the banner. App bar offsets drive the title background
 * fade and whether pull-to-refresh is allowed.
 */
package com.elvofen.vip.ui.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.GoodsTypeAdpter
import com.elvofen.vip.adapter.GroupFindAdpter
import com.elvofen.vip.adapter.ShopHomeHotGoodsAdpter
import com.elvofen.vip.adapter.ShopHomeTimeGoodsAdapter
import com.elvofen.vip.adapter.ShouYeHotAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.RedEnvelopeBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.SelectedProductsBean
import com.elvofen.vip.model.ShouyeRobNewBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.APIOldPresenter
import com.elvofen.vip.ui.find.activity.GroupDetailActivity
import com.elvofen.vip.ui.find.activity.GroupDetailSingleActivity
import com.elvofen.vip.ui.main.activity.CategorySearchActivity
import com.elvofen.vip.ui.main.activity.GoodSearchActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.RedEnvelopeActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.ui.mine.activity.MessagesCenterActivity
import com.elvofen.vip.ui.shop.TimeBuyActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.TextCountDownTime
import com.elvofen.vip.utils.tool.TimeUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CurrencyDialog
import com.elvofen.vip.utils.view.CustomSwipeToRefresh
import com.elvofen.vip.utils.view.RecyclerViewNoVerticali
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.TwoXBannerextends
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener

import java.util.Calendar

import kotlin.Pair

/**
 * Serves as the click listener for every view registered with `this` and as the reply listener for
 * both presenters.
 */
class HomeBuyFragment : BaseLazyFragment(), IReturnHttpListener {

    //商品分类列表
    var listmenu: ArrayList<BannerAd> = arrayListOf()
    //商品分类每排显示的数量
    var goodsTypeHItem: Int = 0
    /**
     * Created in initView and used by initData, so initView must have run before initData or this
     * lateinit read throws.
     */
    lateinit var mPresenter: APINewPresenter
    lateinit var oldPresenter: APIOldPresenter
    lateinit var typeAdpter: GoodsTypeAdpter
    lateinit var groupFindAdapter: GroupFindAdpter
    /**
     * Backs the flash-sale list; its rows are the targets of shelf toggles, and a fresh INT_ONE
     * reply replaces all its data.
     */
    private lateinit var bottomTimeGoodsAdapter: ShopHomeTimeGoodsAdapter
    private lateinit var headHotGoodsAdapter: ShopHomeHotGoodsAdpter
    lateinit var hotAdapter: ShouYeHotAdapter

    lateinit var tv_title_buy_car: TextView
    lateinit var swiperefesh: CustomSwipeToRefresh
    lateinit var layout_no_data: LinearLayout
    lateinit var list_good_type: RecyclerView
    lateinit var line_scollview: LinearLayout

    lateinit var tv_good_search: TextView
    var redEnvelopeUrl = ""
    lateinit var xbanner: TwoXBannerextends
    lateinit var goodsListManager: LinearLayoutManager
    /**
     * Assigned only when a main reply carries a non-empty banner, right before the banner gets its
     * data, so banner clicks index into the same list the banner shows.
     */
    lateinit var bannerItem: List<BannerAd>
    lateinit var iv_red_envelope: ImageView
    lateinit var tv_title_good_type: TextView
    /**
     * Null until the first setTime call; each later call cancels the previous countdown before
     * replacing it.
     */
    var downTime: TextCountDownTime? = null

    var dilog: CurrencyDialog? = null
    /**
     * Adapter position of the row whose shelf request is in flight; the INT_TWO reply reads it to
     * know which row to flip. It keeps its start value until the first shelf tap.
     */
    var changeOnshelf = INT_LOSS_ONE
    var item: Int = 1
    lateinit var shareHelper: ShareInfoHelper

    lateinit var appbar: AppBarLayout
    lateinit var view_type_scoll_line: View
    /**
     * Pixel height over which the title background fades in; set from 30dp in initData.
     */
    var scollHight = 0
    // 滚动距离
    var scollHX = 0.0

    /**
     * Only the main request shows the no-data layout on failure; that layout is clickable and
     * resends the main request. Failures with any other tag are ignored.
     */
    override fun onFail(item: Int, result: String) {
        if (INT_ZREO == item) {
            setDissProgress()
            swiperefesh.isRefreshing = false
            layout_no_data.visibility = View.VISIBLE
        } else if (INT_ONE == item) {
            setDissProgress()
        }
    }

    /**
     * The banner runs its autoplay only while the fragment is resumed, and onPause stops it again.
     */
    override fun onResume() {
        super.onResume()
        xbanner.startAutoPlay()
    }

    override fun onPause() {
        super.onPause()
        xbanner.stopAutoPlay()
    }

    /**
     * Looks the badge up on every call instead of caching it; view!! throws if the fragment has no
     * view. A positive count is shown as text, and zero or a negative count hides the badge.
     */
    fun setShopingCar(cartNumber: Int) {
        if (view!!.findViewById<TextView>(R.id.tv_shoping_num) == null) {
            view!!.findViewById<TextView>(R.id.tv_shoping_num)?.visibility = View.GONE
        } else if (cartNumber > 0) {
            view!!.findViewById<TextView>(R.id.tv_shoping_num).text = cartNumber.toString()
            view!!.findViewById<TextView>(R.id.tv_shoping_num).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_shoping_num).visibility = View.GONE
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_home_buy
    }

    override fun onInvisible() {

    }

    /**
     * Chooses the current flash-sale slot and its countdown from slot start times in epoch
     * seconds, compared against now in seconds. Before slot 1 starts, slot 1 is shown and the
     * countdown runs to its start. Later, the last slot already started is shown, counting down to
     * the next slot's start. If none is left, the last slot counts down to midnight. Example:
     * starts [x, 10:00, 14:00, 20:00] at 15:00 stops at index 3, picks slot 2, labels it from its
     * cat_name and counts 18000 s, sent as 18000000 after the ×1000.
     */
    fun setTime(timeList: List<SelectedProductsBean.Time>) {
        // Cancels the countdown from the previous refresh so the reference is not overwritten
        // while it is still running.
        downTime?.cancel()
        //当天24点的时间（秒）
        var todayTime = TimeUtil.dataOne(Calendar.getInstance().get(Calendar.YEAR).toString() +
                "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" +
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                + " 24:00:00")
        var sysTime = System.currentTimeMillis() / 1000
        LogHelper.e("零点时间=$todayTime")
        LogHelper.e("当前时间=$sysTime")
        var itemPostion = 0
        // Index 0 only sets a midnight countdown and does not break; a later branch replaces it.
        // The index-0 start time itself is never compared.
        loop@ for ((index, time) in timeList.withIndex()) {
            if (index == 0) {
                view!!.findViewById<TextView>(R.id.tv_time_name).text = "0 点场"
                downTime = TextCountDownTime((todayTime - sysTime) * 1000, view!!.findViewById<TextView>(R.id.tv_second), view!!.findViewById(R.id.tv_minute), view!!.findViewById(R.id.tv_hour))
            } else if (sysTime < time.time.toLong()) {
                itemPostion = index - 1
                if (index - 1 == 0) {
                    // The label takes the first two characters of cat_name, so every cat_name here
                    // must have at least two characters or substring throws.
                    view!!.findViewById<TextView>(R.id.tv_time_name).text = timeList[index].cat_name.substring(0, 2) + "点场"
                    var redTimeFlo = timeList[1].time.toLong() - sysTime
                    downTime = TextCountDownTime(redTimeFlo * 1000, view!!.findViewById(R.id.tv_second), view!!.findViewById(R.id.tv_minute), view!!.findViewById(R.id.tv_hour))
                    itemPostion = 1
                    break@loop
                } else {
                    view!!.findViewById<TextView>(R.id.tv_time_name).text = timeList[itemPostion].cat_name.substring(0, 2) + "点场"
                    var redTimeFlo = timeList[index].time.toLong() - sysTime
                    downTime = TextCountDownTime(redTimeFlo * 1000, view!!.findViewById(R.id.tv_second), view!!.findViewById(R.id.tv_minute), view!!.findViewById(R.id.tv_hour))
                    break@loop
                }
            }
            // Reached only when no start time lies in the future. A one-element list also ends
            // here, with position 0.
            if (index == timeList.size - 1) {
                view!!.findViewById<TextView>(R.id.tv_time_name).text = timeList[timeList.size - 1].cat_name.substring(0, 2) + "点场"
                downTime = TextCountDownTime((todayTime - sysTime) * 1000, view!!.findViewById<TextView>(R.id.tv_second), view!!.findViewById(R.id.tv_minute), view!!.findViewById(R.id.tv_hour))
                itemPostion = timeList.size - 1
                break@loop
            }
        }
        // An empty list skips the loop, hides the section and sends no goods request. The old
        // countdown stays cancelled.
        if (!timeList.isEmpty()) {
            setTimeData(timeList[itemPostion].cat_id)
            view!!.findViewById<ConstraintLayout>(R.id.view_time_good).visibility = View.VISIBLE
            downTime?.start()
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.view_time_good).visibility = View.GONE
        }
    }

    /**
     * Must run before any other use of these lateinit views; initData calls it first, and onResume
     * and onPause touch xbanner later.
     */
    fun setIntView() {
        tv_title_buy_car = mRootView!!.findViewById<TextView>(R.id.tv_title_buy_car)
        swiperefesh = mRootView!!.findViewById<CustomSwipeToRefresh>(R.id.swiperefesh)
        layout_no_data = mRootView!!.findViewById(R.id.layout_no_data)
        list_good_type = mRootView!!.findViewById<RecyclerView>(R.id.recycler_goods_type)
        line_scollview = mRootView!!.findViewById(R.id.line_scollview)
        tv_good_search = mRootView!!.findViewById(R.id.tv_good_search)
        xbanner = mRootView!!.findViewById(R.id.xbanner)
        // Fixes the banner height at 0.4 of its width.
        xbanner.setWidthHeightRatio(0.400F)
        iv_red_envelope = mRootView!!.findViewById(R.id.iv_red_envelope)
        tv_title_good_type = mRootView!!.findViewById<TextView>(R.id.tv_title_good_type)
        appbar = mRootView!!.findViewById(R.id.appbar)
        view_type_scoll_line = mRootView!!.findViewById(R.id.view_type_scoll_line)
    }

    /**
     * v!! assumes the framework never passes null. The cart and message entries require a
     * non-empty user token and otherwise start the one-click login flow.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_title_good_type -> {
                startActivity(Intent(activity, CategorySearchActivity::class.java))
            }
            R.id.tv_time_more -> {
                TimeBuyActivity.start(activity!!)
            }
            R.id.iv_red_envelope -> {
                var intent = Intent(activity, RedEnvelopeActivity::class.java)
                // The red envelope screen opens only when an envelope URL is known; with an empty
                // URL the tap does nothing.
                if (!strUtils.isEmpty(redEnvelopeUrl)) {
                    intent.putExtra(STR_URL, redEnvelopeUrl)
                    startActivity(intent)
                }
            }
            R.id.tv_find_more -> FindActivity.start(activity!!)
            R.id.tv_title_buy_car -> {
                if (!strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    startActivity(Intent(activity, ShoppingCartThreeActivity::class.java))
                } else {
                    OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN, HashMap())
                }
            }
            R.id.tv_good_search -> {
                startActivity(Intent(activity, GoodSearchActivity::class.java))
                ShenCeUtil.instance.handBuyingPoint("searchColumClick", Pair("page", "商品"), Pair("search_type", "商品搜索"))
            }
            R.id.layout_no_data -> {
                setRequestMain()
            }
            R.id.tv_message -> {
                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    OneLoginUtil(activity!!).start(activity!!.applicationContext, UserType.LOGIN, HashMap())
                } else {
                    MessagesCenterActivity.startMessagesCenterActivity(activity as Context)
                }
            }
        }
    }

    override fun initView() {
        // Both presenters report to this fragment, which is why all replies meet in the tag switch
        // of onMsgResult.
        oldPresenter = APIOldPresenter(this, activity!!)
        mPresenter = APINewPresenter(this, activity!!)
        view!!.findViewById<TextView>(R.id.tv_find_more).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_time_more).setOnClickListener(this)
        groupFindAdapter = GroupFindAdpter()
        bottomTimeGoodsAdapter = ShopHomeTimeGoodsAdapter()
        hotAdapter = ShouYeHotAdapter()
        hotAdapter.setOnItemClickListener { mAdapter, view, position -> setChooseClass(mAdapter!!.getItem(position) as BannerAd) }
        headHotGoodsAdapter = ShopHomeHotGoodsAdpter()
        // This horizontal list refuses vertical scrolling and has nested scrolling off, so
        // vertical drags over it move the page instead.
        view!!.findViewById<RecyclerViewNoVerticali>(R.id.list_youxuan).layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        view!!.findViewById<RecyclerViewNoVerticali>(R.id.list_youxuan).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerViewNoVerticali>(R.id.list_youxuan).adapter = headHotGoodsAdapter
        // The quick-click guard drops repeated taps. A good with a positive live room id opens the
        // live room through the host activity, so the host must be MainActivity or the cast
        // throws.
        headHotGoodsAdapter.setOnItemClickListener { mAdapter, view, position ->
            if (NoQuikClick.isQuikClick()) return@setOnItemClickListener
            var good = mAdapter!!.getItem(position) as SelectedProductsBean.Good
            if (good.live_room_id > 0) {
                (activity as MainActivity).getLiveInfo("${good.live_room_id}")
            } else {
                var intent = Intent(activity, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, good.goods_id)
                startActivity(intent)
            }
        }
        var manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        view!!.findViewById<RecyclerView>(R.id.list_group).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.list_group).adapter = groupFindAdapter
        goodsListManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.list_time_good).layoutManager = goodsListManager
        view!!.findViewById<RecyclerView>(R.id.list_time_good).adapter = bottomTimeGoodsAdapter
        // Logged-out users never see the group section at start; setFindGroupInfo may still show
        // or hide it after a main reply.
        if (!UserInfoHelper.instance().isLogin()) {
            view!!.findViewById<ConstraintLayout>(R.id.view_group).visibility = View.GONE
        }
        groupFindAdapter.setOnItemClickListener { adapter, view, position ->
            if (UserInfoHelper.instance().isLogin()) {
                // is_join is compared as a string with INT_ONE: a match opens the joined-group
                // detail, and anything else opens the single detail.
                if (groupFindAdapter.getItem(position)!!.is_join == INT_ONE.toString()) {
                    var intent = Intent(activity, GroupDetailActivity::class.java)
                    intent.putExtra(STR_GROUP_ID, groupFindAdapter.getItem(position)!!.id)
                    startActivity(intent)
                } else {
                    var intent = Intent(activity, GroupDetailSingleActivity::class.java)
                    intent.putExtra(STR_GROUP_ID, groupFindAdapter.getItem(position)!!.id)
                    startActivity(intent)
                }
            } else {
                OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN, HashMap())
            }
        }
        // Child taps on a flash-sale row either toggle its shelf state or share it.
        bottomTimeGoodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as ShouyeRobNewBean.Good
            var map = HashMap<String, String>()
            map[STR_GOODS_ID] = item.id
            when (view.id) {
                R.id.img_good_up -> {
                    // The position is stored before the request because the INT_TWO reply carries
                    // no row index.
                    changeOnshelf = position
                    // An empty is_onshelf sends nothing. A value equal to INT_ZREO as text sends
                    // the pick-up request, and any other value sends the drop request.
                    if (!strUtils.isEmpty(item.is_onshelf)) {
                        if (item.is_onshelf == INT_ZREO.toString()) {
                            oldPresenter.doHttp(activity!!, UrlUtil.STR_VUSER_MAN_VSHOP_PICKUPSHOPITEM, map, INT_TWO)
                        } else {
                            oldPresenter.doHttp(activity!!, UrlUtil.STR_VUSER_MAN_VSHOP_QUICKDROPSHOPGOODS, map, INT_TWO)
                        }
                    }
                }
                R.id.tv_share_buy -> {
                    // Sharing falls back to "0.0" when the row has no split amount, so
                    // ShareInfoHelper always gets a non-null amount.
                    if (strUtils.isEmpty(item.split_money)) {
                        shareHelper = ShareInfoHelper(activity!!, view, item.id, "0.0", true, null, null)
                    } else {
                        shareHelper = ShareInfoHelper(activity!!, view, item.id, item.split_money!!, true, null, null)
                    }
                    shareHelper.setShare()
                }
            }
        }
        // A plain tap on a flash-sale row opens goods detail with the row's id.
        bottomTimeGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            var item = adapter!!.getItem(position) as ShouyeRobNewBean.Good
            var intent = Intent(activity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, item.id)
            startActivity(intent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Order matters: views are bound first, the fade threshold is set before any offset callback
     * can read it, and the progress indicator is shown after the main request has been sent.
     */
    override fun initData() {
        setIntView()
        scollHight = CommonUtils.dp2px(context!!, 30F)
        tv_title_buy_car.setOnClickListener(this)
        tv_title_good_type.setOnClickListener(this)
        tv_good_search.setOnClickListener(this)
        layout_no_data.setOnClickListener(this)
        iv_red_envelope.setOnClickListener(this)
        view!!.findViewById<View>(R.id.tv_message).setOnClickListener(this)
        setAppBar()
        typeAdpter = GoodsTypeAdpter()
        list_good_type.isNestedScrollingEnabled = false
        list_good_type.adapter = typeAdpter
        typeAdpter.setOnItemClickListener { adapter, view, position ->
            setChooseClass(adapter!!.getItem(position) as BannerAd)
        }
        goodsListManager = LinearLayoutManager(activity)
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). The
        // condition writes isEnabled only when the state must change. Example: offset −40 with
        // refresh enabled disables it, and offset 0 enables it again.
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                if (i >= 0 && !swiperefesh.isEnabled || i < 0 && swiperefesh.isEnabled) {
                    swiperefesh.isEnabled = i >= 0
                }
            }
        })
        swiperefesh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        swiperefesh.setOnRefreshListener { setRequestMain() }
        setXBanner()
        //获取红包
        var map = HashMap<String, String>()
        // The red envelope request goes out with tag INT_FOUR before toast is turned off.
        map[STR_ACT] = STR_SHOWACTIVE
        mPresenter.doOldHttp(activity!!, UrlUtil.STR_SPRING_PACKET, map, INT_FOUR)
        mPresenter.toast = false
        setRequestMain()
        setShowProgress()
    }

    /**
     * Tracks whether the title background is still allowed to snap to full opacity; setAppBar
     * flips it.
     */
    var isShowTitleBg = true

    /**
     * Sends the index request with no parameters under tag INT_ZREO; init, swipe refresh and the
     * no-data layout all use it.
     */
    private fun setRequestMain() {
        mPresenter.doHttp(activity!!, "tbb/index-goods/index", HashMap<String, String>(), INT_ZREO)
    }

    //修改滑动的距离
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun setView(itemX: Int) {
        // Moves the indicator line by itemX × scollHX. scollHX is set only when there are more
        // than five categories, so otherwise it stays 0 and the line does not move. Example: itemX
        // 200 with scollHX 0.125 moves it 25 px.
        view_type_scoll_line.setX(itemX.toFloat() * scollHX.toFloat())
    }

    //设置轮播图
    fun setXBanner() {
        // Each banner item's data is an image URL from listBanner, loaded into that page's
        // iv_banner.
        xbanner.loadImage { _, data, _, view, _ ->
            EasyGlide.loadImage(activity!!, data.toString(), view.findViewById(R.id.iv_banner))
        }
        // The position indexes bannerItem, which was filled in the same order as the URL list
        // handed to setData.
        xbanner.setOnItemClickListener { banner, model, view, position -> //通知点击的发生
            setChooseClass(bannerItem[position])
        }
    }

    //获取限时好货
    fun setTimeData(cat_id: String) {
        // Sent under tag INT_ONE; its reply replaces the flash-sale list, so each countdown slot
        // change reloads the goods for that slot.
        var map = HashMap<String, String>()
        map[STR_CAT_ID] = cat_id
        mPresenter.doHttp(activity!!, "tbb/index/time-list", map, INT_ONE)
    }

    private fun setAppBar() {
        // The offset is 0 when fully expanded and grows more negative as the bar collapses.
        // Between 10 px and scollHight the alpha is the fraction collapsed: with scollHight 90,
        // offset −45 gives 0.5. Offsets from −1 to −10 and exactly −scollHight leave the alpha as
        // it was. Past scollHight it is set to 1 only once per pass.
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(p0: AppBarLayout?, p1: Int) {
                if (p1 == 0) {
                    view!!.findViewById<View>(R.id.view_title_bg).alpha = 0F
                    // isShowTitleBg is true again once the bar is back below scollHight. Passing
                    // scollHight then sets alpha 1 once and flips the flag to false.
                    if (!isShowTitleBg) {
                        isShowTitleBg = !isShowTitleBg
                    }
                } else if (-p1 > 10 && -p1 < scollHight) {
                    view!!.findViewById<View>(R.id.view_title_bg).alpha = (-p1 * 1.0 / scollHight).toFloat()
                    if (!isShowTitleBg) {
                        isShowTitleBg = !isShowTitleBg
                    }
                } else if (-p1 > scollHight && isShowTitleBg) {
                    view!!.findViewById<View>(R.id.view_title_bg).alpha = 1F
                    isShowTitleBg = !isShowTitleBg
                }
            }
        })
    }

    override fun onDestroy() {
        // mPresenter is lateinit and may never have been set if initView did not run, so it is
        // released only when initialized.
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        // Cancels the running countdown so it stops once the fragment is destroyed.
        if (downTime != null) {
            downTime?.cancel()
        }
        super.onDestroy()
    }

    private fun showRechargeWindow() {
        // The new-user flag is cleared before showing, so the dialog appears at most once until
        // the flag is set again.
        if (BaseApplication.isNewUser) {
            BaseApplication.isNewUser = false
            dilog = CurrencyDialog(activity, "", true)
            dilog!!.show()
        }
    }

    /**
     * Dispatches on the tag the request was sent with. Only replies whose code or status shows
     * success change the page data.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_ZREO) {
            // Progress, refresh spinner and no-data layout are reset for any main reply, even one
            // whose code is not OK.
            setDissProgress()
            swiperefesh.isRefreshing = false
            layout_no_data.visibility = View.GONE
            var data = NBSGsonInstrumentation.fromJson(gson, result, SelectedProductsBean.MainData::class.java) as SelectedProductsBean.MainData
            if (data.code == Code_New_OK) {
                setTypeGoodInfo(data)
                setFindGroupInfo(data)
                // setTime also sends the INT_ONE request for the chosen slot, so the flash-sale
                // list loads only after a successful main reply.
                setTime(data!!.data.time)
                tv_good_search.text = data!!.data.default_search
                // The recommended row is shown only when it has at least one good; otherwise the
                // whole block is hidden.
                if (data.data.recommend_goods.recommend_goods.size > INT_ZREO) {
                    headHotGoodsAdapter.setNewData(data.data.recommend_goods.recommend_goods)
                    headHotGoodsAdapter.notifyDataSetChanged()
                    view!!.findViewById<ConstraintLayout>(R.id.view_youxuan).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_youxuan).text = data.data.recommend_goods.title
                    view!!.findViewById<TextView>(R.id.tv_youxuan_sub_title).text = data.data.recommend_goods.sub_title
                } else {
                    view!!.findViewById<ConstraintLayout>(R.id.view_youxuan).visibility = View.GONE
                }
                //广告
                if (!data.data.banner.isEmpty()) {
                    xbanner.visibility = View.VISIBLE
                    // Two parallel lists with the same index: background colours and image URLs
                    // from each banner entry.
                    var bannList = ArrayList<String>()
                    var listBanner = ArrayList<String>()
                    bannerItem = data.data.banner
                    for (banenr in bannerItem) {
                        bannList.add(banenr.banner_color)
                        listBanner.add(banenr.ad_code)
                    }
                    xbanner.setData(R.layout.head_one_image, listBanner, bannList)
                } else {
                    xbanner.visibility = View.GONE
                }

            }
        } else if (item == INT_ONE) {
            setDissProgress()
            var data = NBSGsonInstrumentation.fromJson(gson, result, ShouyeRobNewBean.MainData::class.java) as ShouyeRobNewBean.MainData
            if (data.code == Code_New_OK) {
                bottomTimeGoodsAdapter.setNewData(data.data.goods)
            }
        } else if (item == INT_TWO) {
            var data = NBSGsonInstrumentation.fromJson(gson, result, ReturnBean.MainData::class.java) as ReturnBean.MainData
            // On success the row at changeOnshelf flips between INT_ZREO and INT_ONE as text, and
            // the toast reports the new state. On failure the server's error text is shown and the
            // row is left unchanged.
            if (data.status.succeed == INT_ONE) {
                if (bottomTimeGoodsAdapter.getItem(changeOnshelf)!!.is_onshelf == INT_ZREO.toString()) {
                    bottomTimeGoodsAdapter.getItem(changeOnshelf)!!.is_onshelf = INT_ONE.toString()
                    ToastCommonUtils.showCommonToast("上架成功")
                } else {
                    bottomTimeGoodsAdapter.getItem(changeOnshelf)!!.is_onshelf = INT_ZREO.toString()
                    ToastCommonUtils.showCommonToast("下架成功")
                }
                bottomTimeGoodsAdapter.notifyDataSetChanged()
            } else {
                ToastCommonUtils.showCommonToast(activity!!, data.status.error_desc)
            }
        } else if (item == INT_FOUR) {
            gson!!.fromJson(result, RedEnvelopeBean.MainData::class.java).data
        }
    }

    //发现组团
    private fun setFindGroupInfo(bean: SelectedProductsBean.MainData) {
        // The section is shown only when discovery_group is present, has at least one good, and
        // the user type is store keeper; every other case hides it.
        if (bean.data.discovery_group == null) {
            view!!.findViewById<ConstraintLayout>(R.id.view_group).visibility = View.GONE
        } else if (!bean.data.discovery_group.recommend_goods.isEmpty()) {
            if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_STORE_KEEPER) {
                view!!.findViewById<ConstraintLayout>(R.id.view_group).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_group).text = bean.data.discovery_group.title
                view!!.findViewById<TextView>(R.id.tv_group_sub_title).text = bean.data.discovery_group.sub_title
                groupFindAdapter.setNewData(bean.data.discovery_group.recommend_goods)
            } else {
                view!!.findViewById<ConstraintLayout>(R.id.view_group).visibility = View.GONE
            }
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.view_group).visibility = View.GONE
        }
    }

    //商品分类的刷新
    private fun setTypeGoodInfo(bean: SelectedProductsBean.MainData) {
        // Rebuilds the category list from scratch on each main reply, so entries from an earlier
        // refresh never remain.
        listmenu = arrayListOf()
        if (!bean.data.menu_list.isEmpty()) {
            //商品分类大于5个 两排显示
            if (bean.data.menu_list.size > INT_FIVE) {
                //每排显示的数量
                goodsTypeHItem = if (bean.data.menu_list.size % 2 == 0) bean.data.menu_list.size / 2 else bean.data.menu_list.size / 2 + 1
                // 每移动一个距离需要移动的距离
                scollHX = CommonUtils.dp2px(activity, 18F) * 1.0 / (((goodsTypeHItem - 5) * (BaseApplication.screenWidth / 5)))
                list_good_type.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                val sortMenuList = arrayListOf<BannerAd>()
                // Reorders the categories as even indices first, then odd. For example
                // a,b,c,d,e,f,g becomes a,c,e,g,b,d,f.
                for ((index, menuBean) in (0 until bean.data.menu_list.size).withIndex()) {
                    if (index % 2 == 0) {
                        listmenu.add(bean.data.menu_list[index])
                    } else {
                        sortMenuList.add(bean.data.menu_list[index])
                    }
                }
                listmenu.addAll(sortMenuList)
                // The scroll indicator appears only when more than INT_TEN categories are listed.
                if (listmenu.size > INT_TEN) {
                    line_scollview.visibility = View.VISIBLE
                } else {
                    line_scollview.visibility = View.GONE
                }
            } else {
                //一排显示
                listmenu.addAll(bean.data.menu_list)
                if (activity != null) {
                    // Up to five categories fit in one grid row with one column per category; the
                    // layout manager is set only while the fragment is attached.
                    var layoutManager = GridLayoutManager(activity!!, bean.data.menu_list.size)
                    list_good_type.layoutManager = layoutManager
                }
            }
            typeAdpter.setNewData(listmenu)
        } else {
            // An empty menu clears the adapter with an empty list and leaves the layout manager as
            // it was.
            typeAdpter.setNewData(ArrayList<BannerAd>())
        }
    }
}
