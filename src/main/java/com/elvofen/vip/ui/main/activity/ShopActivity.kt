/*
 * Shows one supplier's shop page. The page has a header with a banner, logo, name, intro, store
 * ID, license images and certification text, and a two-column grid of the shop's top goods below
 * it. initView binds the header views from a separately inflated layout and attaches it to the
 * goods adapter. It then wires scroll, refresh and click handling, creates the presenter and calls
 * sendHttp. sendHttp posts the supplier ID from the launching intent, and the presenter answers
 * through onMsgResult or onFail. onMsgResult fills the header through setHeadData, then either
 * loads the goods or, for a closing or closed shop, empties the list and shows the close notice.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jaeger.library.StatusBarUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShopAdpter
import com.elvofen.vip.adapter.ShopBusinessLicenseAdpter
import com.elvofen.vip.model.ShopBean
import com.elvofen.vip.model.TopGood
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.pictureview.JBrowseImgTwoActivity
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList
import java.util.HashMap

import notchtools.geek.com.notchtools.helper.NotchStatusBarUtils

@NBSInstrumented
class ShopActivity : BaseActivity(), IReturnHttpListener {

    lateinit var adapter: ShopAdpter
    lateinit var presenter: APINewPresenter

    /**
     * 资质图片集合
     */
    lateinit var businessAdpter: ShopBusinessLicenseAdpter
    /**
     * These header views live in the adapter's header layout, not the activity content, so they
     * are bound in initView through view_top.findViewById.
     */
    lateinit var iv_shop_bg: ImageView
    lateinit var iv_card: CardView
    lateinit var iv_shop: ImageView
    lateinit var tv_shop_name: TextView
    lateinit var tv_certification: TextView
    lateinit var tv_store_id: TextView
    lateinit var tv_shop_info: TextView
    lateinit var tv_hot_sale: TextView
    lateinit var recyclerView_tax: RecyclerView
    lateinit var layout_shop_title: LinearLayout
    lateinit var ll_con_will_close: LinearLayout
    lateinit var tv_close_state: TextView
    lateinit var tv_sales_no: TextView

    /**
     * 获取资料返回数据
     */
    override fun onMsgResult(item: Int, result: String) {
        // The spinner and progress dialog are cleared before any parsing, so they stop even when
        // the request code or response code does not match.
        val refresh = findViewById<SwipeRefreshLayout>(R.id.swipefresh)

        refresh.isRefreshing = false
        setDissProgress()

        if (item == Int_ZREO) {
            // Only a reply whose code equals Code_New_OK reaches the header and list; any other
            // code leaves the screen as it was.
            val data = NBSGsonInstrumentation.fromJson(gson, result, ShopBean.MainData::class.java)
            if (data.code == Code_New_OK) {

                val itemBean = data.data
                // The header is filled for every status, including closing and closed shops, so
                // name, images and sales count still show.
                setHeadData(itemBean)

                // Status 3 means the shop is closing soon and 4 means it is closed. In these
                // states the goods list is emptied, so goods from an earlier response do not stay
                // in the adapter.
                if (!strUtils.isEmpty(itemBean.status)
                        && (itemBean.status == Int_THREE.toString()
                                || itemBean.status == Int_FOUR.toString())) {
                    // INVISIBLE keeps the space of the hot-sale title and count while the close
                    // notice is shown in the header.
                    tv_hot_sale.visibility = View.INVISIBLE
                    tv_sales_no.visibility = View.INVISIBLE
                    ll_con_will_close.visibility = View.VISIBLE
                    adapter.setNewData(ArrayList<TopGood>())

                    if (itemBean.status == Int_THREE.toString()) {
                        tv_close_state.text = "店铺即将关闭"
                    } else {
                        tv_close_state.text = "店铺已关闭"
                    }

                } else {
                    // The same header views are reused across refreshes, so this branch restores
                    // what an earlier closing or closed reply hid.
                    tv_hot_sale.visibility = View.VISIBLE
                    tv_sales_no.visibility = View.VISIBLE
                    ll_con_will_close.visibility = View.GONE

                    //                查询热销产品成功则设置热销产品数据
                    adapter.setNewData(itemBean.top_goods)
                }
            }
        }

    }

    override fun onFail(item: Int, result: String) {
        // Only the indicators are stopped; the header and goods from the last successful reply
        // stay on screen.
        setDissProgress()
        findViewById<SwipeRefreshLayout>(R.id.swipefresh).isRefreshing = false
    }

    /**
     * 纵向滑动距离
     */
    private var mScrolly: Int = 0
    /**
     * The order matters. The header fields must be bound before initHeadView uses recyclerView_tax
     * and before sendHttp writes tv_store_id. The presenter must be assigned before sendHttp,
     * since it is lateinit.
     */
    override fun initView() {
        //        状态栏高度
        var statusLayoutParams: ViewGroup.LayoutParams? = findViewById<View>(R.id.v_status_bar).layoutParams
        // When the placeholder has no params yet, new LinearLayout params get WRAP_CONTENT width
        // and the status bar height; otherwise only the height of the existing params is changed.
        if (statusLayoutParams == null) {
            statusLayoutParams = LinearLayout.
                    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, NotchStatusBarUtils.getStatusBarHeight(this))
        } else {
            statusLayoutParams.height = NotchStatusBarUtils.getStatusBarHeight(this)
        }

        // One params object is given to both status bar placeholders, so both always get the same
        // height.
        findViewById<View>(R.id.v_status_bar).layoutParams = statusLayoutParams
        findViewById<View>(R.id.v_status_bar2).layoutParams = statusLayoutParams

        // Starting state: the first title bar is fully shown and the second hidden; the scroll
        // listener cross-fades them.
        findViewById<LinearLayout>(R.id.ll_title_container).alpha = 1.0f
        findViewById<LinearLayout>(R.id.ll_title_container2).alpha = 0.0f


        adapter = ShopAdpter()
        // The header is inflated with no parent because the adapter, not the activity layout,
        // hosts it.
        val view_top = LayoutInflater.from(this).inflate(R.layout.layout_shop_goods_top, null, false)
        iv_shop_bg = view_top.findViewById(R.id.iv_shop_bg) as ImageView
        iv_card = view_top.findViewById(R.id.iv_card) as CardView
        iv_shop = view_top.findViewById(R.id.iv_shop) as ImageView
        tv_shop_name = view_top.findViewById(R.id.tv_shop_name) as TextView
        tv_certification = view_top.findViewById(R.id.tv_certification) as TextView
        tv_store_id = view_top.findViewById(R.id.tv_store_id) as TextView
        tv_shop_info = view_top.findViewById(R.id.tv_shop_info) as TextView
        recyclerView_tax = view_top.findViewById(R.id.recyclerView_tax) as RecyclerView
        layout_shop_title = view_top.findViewById(R.id.layout_shop_title) as LinearLayout
        ll_con_will_close = view_top.findViewById(R.id.ll_con_will_close) as LinearLayout
        tv_hot_sale = view_top.findViewById(R.id.tv_hot_sale) as TextView
        tv_sales_no = view_top.findViewById(R.id.tv_sales_no) as TextView
        tv_close_state = view_top.findViewById(R.id.tv_close_state) as TextView


        adapter.addHeaderView(view_top)

        findViewById<RecyclerView>(R.id.recyclerView_shop).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView_shop).adapter = adapter
        adapter.setOnItemClickListener { a, v, position ->
            val intent = Intent(this@ShopActivity, GoodsDetailInfoActivity::class.java)
            // The goods_id is passed as a string under STR_GOODS_ID, and this shop screen finishes
            // once the detail screen is started.
            intent.putExtra(STR_GOODS_ID, (a.getItem(position) as TopGood).goods_id.toString())
            startActivity(intent)
            finish()
        }

        //        设置title渐变
        findViewById<RecyclerView>(R.id.recyclerView_shop).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is signed, so scrolling back up lowers mScrolly. The value is the running sum
                // since the activity was created.
                mScrolly += dy
                LogHelper.e("dx-->" + mScrolly)

                // Example: if tv_back is 100 px tall, the divisor is 400. At 200 px scrolled the
                // alpha is 0.5, so both bars are half visible. Past 400 px the else branch pins
                // them to 0 and 1 and switches the status bar from dark mode to light mode.
                val alpha_scroly: Float = mScrolly / (500 - (findViewById<TextView>(R.id.tv_back).height * 1.0f))
                if (alpha_scroly <= 1) {
                    findViewById<LinearLayout>(R.id.ll_title_container).alpha = 1 - (alpha_scroly)
                    findViewById<LinearLayout>(R.id.ll_title_container2).alpha = alpha_scroly
                    StatusBarUtil.setDarkMode(this@ShopActivity)
                } else {
                    findViewById<LinearLayout>(R.id.ll_title_container).alpha = 0f
                    findViewById<LinearLayout>(R.id.ll_title_container2).alpha = 1f
                    StatusBarUtil.setLightMode(this@ShopActivity)
                }

            }
        })
        initHeadView()
        presenter = APINewPresenter(this, this)
        sendHttp()
    }

    /**
     * 发起请求
     */
    fun sendHttp() {
        // Used both for the first load and for every pull-to-refresh.
        setShowProgress()
        LogHelper.e("店铺id" + intent.getStringExtra(STR_SUPPLIER_ID))

        val map = HashMap<String, String>()
        // The same supplier ID is sent as the request parameter and shown as the store ID before
        // any reply arrives.
        map[STR_SUPPLIER_ID] = intent.getStringExtra(STR_SUPPLIER_ID)

        tv_store_id.text = "店铺ID:" + intent.getStringExtra(STR_SUPPLIER_ID)

        // Int_ZREO is the request code, and onMsgResult handles only replies carrying this code.
        presenter.doHttp(this, "tbb/supplier/index", map,
                Int_ZREO)
    }

    /**
     * 初始化头部数据
     */
    fun initHeadView() {
//        下啦线
        findViewById<SwipeRefreshLayout>(R.id.swipefresh).setColorSchemeResources(R.color.swiperefesh_color_one,
                R.color.swiperefesh_color_two)
        // A pull repeats the full request; the spinner is turned off in onMsgResult or onFail.
        findViewById<SwipeRefreshLayout>(R.id.swipefresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                sendHttp()
            }
        })
        businessAdpter = ShopBusinessLicenseAdpter()
        recyclerView_tax.adapter = businessAdpter
//        图片点击事件
        businessAdpter.setOnItemClickListener { adapter, view, position ->
            val mBrowseImg = ArrayList<String>()
            // Collects the img of every license in adapter order and opens the browser at the
            // tapped position, so the list index and the tapped item line up.
            if (businessAdpter.data.size > Int_ZREO) {
                for (bean in businessAdpter.data) {
                    mBrowseImg.add(bean.img)
                }
                JBrowseImgTwoActivity.start(this@ShopActivity, mBrowseImg, position)
            }

        }
    }

    /**
     * 设置头部数据
     */
    fun setHeadData(itemBean: ShopBean.Data) {
        // The placeholder and error image apply only to the logo load; the banner is loaded
        // without these options.
        val options = RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
        // Glide refuses to start a load for a destroyed activity, so a reply arriving after
        // destruction skips the images.
        if (!isDestroyed) {
            Glide.with(this).load(itemBean.supplier_img).into(iv_shop_bg)
            Glide.with(this).load(itemBean.supplier_img).apply(options).into(iv_shop)
        }
        tv_shop_name.text = itemBean.company_name
        tv_shop_info.text = itemBean.corporateIntro
        if (itemBean.top_goods != null) {
            // The count is the size of top_goods in this reply; for example, 6 goods give
            // "店铺在售6件宝贝", and a null list gives 0.
            tv_sales_no.text = "店铺在售" + itemBean.top_goods.size + "件宝贝"
        } else {
            tv_sales_no.text = "店铺在售0件宝贝"
        }

//        营业执照
        if (itemBean.zhizhao != null) {
            if (itemBean.zhizhao.size > Int_ZREO) {
                recyclerView_tax.visibility = View.VISIBLE
                // The span count equals the number of images, so all licenses sit in one row; for
                // example, 3 images give 3 columns. Size is checked above zero first because a
                // grid needs at least one span.
                recyclerView_tax.layoutManager = GridLayoutManager(this, itemBean.zhizhao.size)
                businessAdpter.setNewData(itemBean.zhizhao)
            } else {
                recyclerView_tax.visibility = View.GONE
            }

        } else {
            recyclerView_tax.visibility = View.GONE
        }
//        认证
        if (strUtils.isEmpty(itemBean.address)) {
            tv_certification.visibility = View.GONE
        } else {
            tv_certification.visibility = View.VISIBLE
            tv_certification.text = (itemBean.address)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Click handling runs between the enter and exit tracing hooks; only tv_back has an
        // action, which closes the page.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.tv_back -> {
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onDestroy() {
        // presenter is assigned only in initView, so this guard avoids reading an unset lateinit
        // if the activity is destroyed before that.
        if (this::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_shop
    }

    override fun isScreenTopTransparent(): Boolean {
        return true
    }


    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override wraps its super call with tracing hooks, starting before super
        // and ending after it, so the measured time includes the base class's work.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()}

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()}

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }
}
