/*
 * Shows a product detail screen: a RecyclerView whose adapter holds the description images, topped
 * by three inflated header views (banner, material, specification) and ending in a recommendation
 * footer. GoodsInfoUtil binds its widgets inside those headers and fills them from the
 * goods-detail response. initView wires the views and sends the first request through
 * APINewPresenter. Every response comes back to onMsgResult under the request code given to doHttp
 * or doOldHttp, and that code picks both the parser and the UI update. After the first successful
 * load, header positions are measured once and reused for scroll-linked title styling and for the
 * tab jumps in onClick. The bean field holds the last parsed detail and gates buying, sharing,
 * shelving, coupons and chat.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.adapter.GoodsDetailAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.GoodsDescArray
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.ShopingCarBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.utils.mytool.MoneyUtils
import com.elvofen.vip.utils.tool.GoodsInfoUtil
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.utils.view.CustomSwipeToRefresh
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.helperUtils.QiYuHelper
import com.elvofen.vip.utils.view.pictureview.JBrowseImgTwoActivity
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.view.pupuwindow.GoodsInfoServiceWindow
import com.elvofen.vip.utils.view.pupuwindow.GoodsInfoShareShelfPoPuWindow
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_goods_detail_info.*

@NBSInstrumented
class GoodsDetailInfoActivity : BaseActivity(), IReturnHttpListener {
    // Issues every request on this screen; results reach onMsgResult or onFail because this
    // activity is passed as the listener.
    lateinit var presenter: APINewPresenter
    lateinit var goodsHelper: GoodsHelper
    // First header (banner). Its bottom serves as MaterialToalH when the material header is
    // collapsed, and it sets the jump offset for the material tabs.
    lateinit var headBodyView: View
    lateinit var headMaterialView: View
    lateinit var headSpecificationView: View
    lateinit var footerRecommendView: View
    // Set once by the pre-draw listener in initView and stays 0 until then. It is subtracted from
    // header positions so scroll thresholds are measured from below the title bar.
    var headBarDP = 0// 头部栏目的高度
    lateinit var goodsUtils: GoodsInfoUtil
    // Lets the delayed header measurement run only on the first successful detail load, not on
    // later reloads.
    var isHCalculation: Boolean = true// 高度计算
    var goodsID  = ""
    // True when the material header is taller than 10 px after layout. It decides whether the
    // material tabs scroll past the banner or go to the top.
    var isMaterial = false
    // Scroll position where the material section ends: the material header bottom minus headBarDP,
    // or the banner bottom when there is no material.
    var MaterialToalH = 0
    lateinit var baseDealAdaper: GoodsDetailAdapter
    lateinit var lineManager: LinearLayoutManager
    lateinit var sharePopupwindow: GoodsInfoShareShelfPoPuWindow
    lateinit var shareHelper: ShareInfoHelper
    // Null until the first detail response is parsed, then replaced on each one. The Int_FIVE
    // branch edits is_onshelf in place, so the next iv_share tap shows the new state.
    var bean: GoodsInfoNewBean.MainData? = null
    // Assigned only when the coupon, service or promotion window is opened. The Int_TWO and
    // Int_THREE results call into it, so they expect one of those windows to have been created
    // first.
    lateinit var popuService: GoodsInfoServiceWindow
    // Read from the intent. When it is null or empty, canotBuyThisGoods blocks items whose
    // special_type equals Int_TWO.
    var room_id: String? = ""//是否能够购买的标示
    var init_room_id: String? = ""// 首次进入房间的标示
    var offset: Int = 0
    lateinit var qiyuHelper: QiYuHelper
    // Routes each response by the request code it was sent with. Each branch parses with Gson into
    // the model that code expects.
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            // Detail response from sendHttp. The refresh spinner is stopped before parsing,
            // whatever the result.
            Int_ZREO -> {
                (swipefresh as CustomSwipeToRefresh).setRefreshing(false)
                bean = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
                if (bean!!.code == Code_New_OK) {
                    if (bean != null) {
                        goodsUtils.setData(bean!!)
                        // The description list is replaced only when the array is present, so a
                        // missing array leaves the previous items showing.
                        val data = bean!!.data.goods_desc_array
                        if (data != null) {
                            baseDealAdaper.setNewData(data)
                        }
                        if (isHCalculation) {//获取正确的高度
                            isHCalculation = false
                            // The 600 ms delay lets the RecyclerView lay out the headers with the
                            // new data before their top and bottom are read. Reading them at once
                            // would give stale or zero positions.
                            Handler().postDelayed({
                                // Example: a material header with top 800 and bottom 805 is 5 px
                                // tall, so it counts as absent and MaterialToalH becomes
                                // headBodyView.bottom. With top 800, bottom 1200 and headBarDP
                                // 150, isMaterial is true and MaterialToalH is 1050.
                                if (headMaterialView.bottom - headMaterialView.top > 10) {
                                    isMaterial = true
                                    MaterialToalH = headMaterialView.bottom - headBarDP
                                } else {
                                    isMaterial = false
                                    MaterialToalH = headBodyView.bottom
                                }
                                // Hands goodsUtils the section thresholds: banner bottom, material
                                // top and height, and specification top and bottom, all measured
                                // below the title bar. It uses them to recolor the title and move
                                // the tab underline as the user scrolls.
                                goodsUtils.setScrollChangeTitleColor(recyclerView,
                                        layout_top_title, goodsUtils.video_xbanner.bottom,
                                        headMaterialView.top - headBarDP,
                                        headMaterialView.bottom - headMaterialView.top,
                                        MaterialToalH, headSpecificationView.top - headBarDP,
                                        headSpecificationView.bottom - headBarDP,
                                        linearLayout_titel as View,
                                        view_line_title_zero,
                                        view_line_title_one,
                                        view_line_title_two,
                                        iv_back,
                                        iv_share)
                                (recyclerView as RecyclerView).visibility = View.VISIBLE
                                // The list is revealed and the progress dialog closed only after
                                // measuring, so the user never sees the layout before the
                                // thresholds exist.
                                super.setDissProgress()
                            }, 600)
                        }

                        // When goods_type equals Int_ZREO as text, buying is enabled with no time
                        // check; other types go through setBuyTime.
                        if (bean!!.data.goods_type == Int_ZREO.toString()) {
                            // Two bottom bars exist. With isStoreAndPush the layout_buy bar is
                            // used and can show commission; otherwise the tv_vip_buy button is
                            // used.
                            if (ConstansTypeValue.isStoreAndPush) {
                                (layout_buy as LinearLayout).isEnabled = true
                                (layout_clik_bg as LinearLayout).setBackgroundResource(R.mipmap.ic_goods_info_buy_vip_bg)
                                tv_buy_text.setTextColor(ContextCompat.getColor(this, R.color.white))
                                if (!strUtils.isEmpty(bean!!.data.split_money) && ConstansTypeValue.isStoreAndPush
                                        && bean!!.data.split_money.toDouble() > 0) {//分佣，有数据并且有权限
                                    // The same formatted commission fills both the buy label and
                                    // the share label.
                                    tv_buy_one.text = MoneyUtils.saveTwoPoint(bean!!.data.split_money.toDouble()).toString()
                                    tv_share_one.text = MoneyUtils.saveTwoPoint(bean!!.data.split_money.toDouble()).toString()
                                    tv_buy_one.visibility = View.VISIBLE
                                    tv_share_one.visibility = View.VISIBLE
                                }
                            } else {
                                tv_vip_buy.isEnabled = true
                                tv_vip_buy.setBackgroundResource(R.drawable.bg_variety_goods_info_shop_twenty_five)
                            }
                        } else {//时间判断
                            // Without special_buy_status the buy controls keep their layout
                            // defaults.
                            if (bean!!.data.special_buy_status != null) {
                                setBuyTime(bean!!.data.special_buy_status!!, bean!!.data.split_money)
                            }
                        }
                    }
                } else {
                    (recyclerView as RecyclerView).visibility = View.VISIBLE
                    // On a non-OK code the list is still revealed and progress closed, so the
                    // screen is not left loading.
                    super.setDissProgress()
                }
            }
            // Responses with this code are ignored.
            Int_ONE -> {
            }
            Int_TWO -> {
                // Result of a request sent with code Int_TWO. On success the open service window
                // is told to refresh its items.
                val bean = gson.fromJson(result, ReturnNewBean::class.java)
                if (bean.code == Code_New_OK) {
                    popuService.setItemDataChanged()
                }
            }
            Int_THREE -> {
                // Parsed as a goods detail, but only bonus_info is used, to refresh the coupon
                // list in the open window.
                val bean = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
                if (bean.code == Code_New_OK) {
                    if (bean.data.bonus_info != null) {
                        popuService.setDataCouPon(bean.data.bonus_info!!)
                    }
                }
            }
            Int_FOUR -> {
                // Cart count from getBuyCarCont. The badge shows only for a count above Int_ZREO;
                // a failed code shows the server message.
                val bean = gson.fromJson(result, ShopingCarBean.MainData::class.java)
                if (bean.code == Code_New_OK) {
                    if (bean.data.cart_number > Int_ZREO) {
                        tv_shopingcard.text = bean.data.cart_number.toString()
                        tv_shopingcard.visibility = View.VISIBLE
                    } else {
                        tv_shopingcard.visibility = View.GONE
                    }
                } else {
                    ToastCommonUtils.showCommonToast(this, bean.message)
                }
            }
            Int_FIVE -> { //上下架
                // Shelf toggle result. It acts only when succeed equals Int_ONE and a detail is
                // loaded, and it flips is_onshelf between "0" and "1". The value "-1" is left
                // alone, matching iv_share, which offers the toggle only for other values.
                val bean = gson.fromJson(result, ReturnBean.MainData::class.java)
                if (bean.status.succeed == Int_ONE && this.bean != null) {
                    if (this.bean!!.data != null) {
                        if (!this.bean!!.data.is_onshelf.equals("-1")) {
                            if (this.bean!!.data.is_onshelf.equals(Int_ZREO.toString())) {
                                this.bean!!.data.is_onshelf = "1"
                                ToastCommonUtils.showCommonToast(this, "上架成功")
                            } else if (this.bean!!.data.is_onshelf.equals(Int_ONE.toString())) {
                                this.bean!!.data.is_onshelf = "0"
                                ToastCommonUtils.showCommonToast(this, "下架成功")
                            }
                        }
                    }
                }
            }
        }
    }

    // Opens the buy controls only inside the buy window. Each time string is parsed as a Long, and
    // an empty one becomes 0.
    fun setBuyTime(buyTime: GoodsInfoNewBean.SpecialBuyStatus, split_money: String) {
        //allow_buy_time 允许购买时间
        //end_time        购买时间结束
        // now_time        现在时间
        val allow_buy_time = if (strUtils.isEmpty(buyTime.allow_buy_time)) 0L else buyTime.allow_buy_time.toLong()
        val now_time = if (strUtils.isEmpty(buyTime.now_time)) 0L else buyTime.now_time.toLong()
        val end_time = if (strUtils.isEmpty(buyTime.end_time)) 0L else buyTime.end_time.toLong()
        // Both bounds are strict. With allow 100, now 150 and end 200 buying is open; with now 200
        // it is closed. An empty end_time becomes 0, which closes the window for any positive
        // now_time.
        if (allow_buy_time < now_time && end_time > now_time) {//允许购买时间
            if (ConstansTypeValue.isStoreAndPush) {
                (layout_buy as LinearLayout).isEnabled = true
                (layout_clik_bg as LinearLayout).setBackgroundResource(R.mipmap.ic_goods_info_buy_vip_bg)
                tv_buy_text.setTextColor(ContextCompat.getColor(this, R.color.white))
                if (!strUtils.isEmpty(split_money) && ConstansTypeValue.isStoreAndPush
                        && split_money.toDouble() > 0) {//分佣，有数据并且有权限
                    tv_buy_one.text = MoneyUtils.saveTwoPoint(split_money.toDouble()).toString()
                    tv_share_one.text = MoneyUtils.saveTwoPoint(split_money.toDouble()).toString()
                    tv_buy_one.visibility = View.VISIBLE
                    tv_share_one.visibility = View.VISIBLE
                }
            } else {
                tv_vip_buy.isEnabled = true
                tv_vip_buy.setBackgroundResource(R.drawable.bg_variety_goods_info_shop_twenty_five)
            }
        } else {
            // Closed window: the buy bar is disabled and greyed, and commission labels are hidden,
            // so a reload cannot leave them visible.
            if (ConstansTypeValue.isStoreAndPush) {
                (layout_buy as LinearLayout).isEnabled = false
                (layout_clik_bg as LinearLayout).setBackgroundResource(R.mipmap.ic_goods_info_buy_bg)
                tv_buy_text.setTextColor(ContextCompat.getColor(this, R.color.color_f9))
                tv_buy_one.visibility = View.GONE
                tv_share_one.visibility = View.GONE
            } else {
                tv_vip_buy.isEnabled = false
                tv_vip_buy.setBackgroundResource(R.drawable.bg_variety_goods_info_shop_twenty_five_eone)
            }
        }
    }


    // Only a failed detail request stops the spinner and closes progress; failures of other codes
    // are silent here.
    override fun onFail(item: Int, result: String) {
        if (Int_ZREO == item) {
            (swipefresh as CustomSwipeToRefresh).setRefreshing(false)
            super.setDissProgress()
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_goods_detail_info
    }

    override fun isScreenTopTransparent(): Boolean {
        // Lets content draw under the status bar, which is why initView pads the title bars by the
        // status bar height.
        return true
    }

    // Order matters: goodsUtils, presenter and the adapter with its headers must exist before the
    // sendHttp call at the end, because the response uses all of them.
    override fun initView() {
        ApplictionUtil().setStatusText(window)
        qiyuHelper = QiYuHelper(this as Context)
        // Pushes both title bars below the status bar when its height is known; with a height of 0
        // no padding is added.
        if (BaseApplication.status_bar_height > 0) {
            linearLayout_titel.setPadding(0, BaseApplication.status_bar_height, 0, 0)
            constraintLayout_title_view.setPadding(0, BaseApplication.status_bar_height, 0, 0)
        }
        super.setShowProgress()
        if (ConstansTypeValue.isStoreAndPush) {
            (layout_clik_bg as LinearLayout).visibility = View.VISIBLE
            iv_share.setImageResource(R.mipmap.ic_goods_info_share_more)
        } else {
            iv_share.setImageResource(R.mipmap.ic_goods_info_share_gray)
            tv_vip_buy.visibility = View.VISIBLE
        }
        // One-shot listener. It removes itself on the first pre-draw, stores the measured title
        // height and returns true so drawing goes on.
        linearLayout_titel.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                linearLayout_titel.viewTreeObserver.removeOnPreDrawListener(this)
                headBarDP = linearLayout_titel.measuredHeight
                return true
            }
        })
        goodsID = intent.getStringExtra(STR_GOODS_ID)
        // room_id and init_room_id stay nullable; later uses fall back to "" when passing them on.
        room_id = intent.getStringExtra(STR_ROOM_ID)
        init_room_id = intent.getStringExtra(STR_INIT_ROOM_ID)
        // The swipe gesture is off, but the listener still reloads the detail under Int_ZREO if
        // refreshing is triggered.
        swipefresh.isEnabled = false
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        swipefresh.setOnRefreshListener { sendHttp(Int_ZREO) }
        goodsUtils = GoodsInfoUtil(this, goodsID, this)
        goodsHelper = GoodsHelper()
        presenter = APINewPresenter(this, this)
        //头部数据处理
        headBodyView = LayoutInflater.from(this).inflate(R.layout.item_goods_info_banner, null)
        //材料处理
        headMaterialView = LayoutInflater.from(this).inflate(R.layout.item_goods_info_material, null)
        //规格说明处理
        headSpecificationView = LayoutInflater.from(this).inflate(R.layout.item_goods_info_specification, null)
        //推荐处理
        footerRecommendView = LayoutInflater.from(this).inflate(R.layout.item_goods_info_recommend, null)
        // Header order is banner, material, specification, so the banner sits at the top and the
        // other headers' positions follow from it.
        baseDealAdaper = GoodsDetailAdapter(this)
        lineManager = LinearLayoutManager(this)
        recyclerView.layoutManager = lineManager
        recyclerView.setNestedScrollingEnabled(false)

        recyclerView.adapter = baseDealAdaper
        baseDealAdaper.addHeaderView(headBodyView)
        baseDealAdaper.addHeaderView(headMaterialView)
        baseDealAdaper.addHeaderView(headSpecificationView)
        baseDealAdaper.addFooterView(footerRecommendView)
        // Collects the url of every description item in order and opens the image browser at the
        // tapped position. Nothing opens when the list is empty.
        baseDealAdaper.setOnItemClickListener { adapter, view, position ->
            val dds = ArrayList<String>()
            if (adapter!!.data.size > Int_ZREO) {
                val datas = adapter!!.data as ArrayList<GoodsDescArray>
                for (data in datas) {
                    dds.add(data.url)
                }
                JBrowseImgTwoActivity.start(this, dds, position)
            }
        }
        // goodsUtils binds its widgets inside each header now; setData later fills them when the
        // response arrives.
        goodsUtils.initOtherView(headBodyView)
        goodsUtils.initMaterialView(headMaterialView)
        goodsUtils.initSpecificationView(headSpecificationView)
        goodsUtils.initFooterRecommend(footerRecommendView)
        sendHttp(Int_ZREO)
    }

    // 发送请求
    fun sendHttp(item: Int) {
        val maps = HashMap<String, String>()
        maps.put(STR_GOODS_ID, goodsID)
        presenter.doHttp(this, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, maps, item)
    }

    /**
     * 获取购物车数量
     */
    fun getBuyCarCont() {
        // Skipped when no user token is stored. The cart count needs no parameters, and the reply
        // comes back as Int_FOUR.
        if (!strUtils.isEmpty(BaseApplication.USERTOKEN)) {
            val maps = HashMap<String, String>()
            presenter.doHttp(this, "tbb/index/cart-number", maps, Int_FOUR)
        }
    }

    // The tab taps stop any fling, jump the list and, after timeMillis, set the title underline,
    // background and goodsUtils.scollY to match the chosen section.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> {
                finish()
            }
            // The first tab returns to the top item with no offset, resets the title to the
            // first-tab look and resets scollY to 0.
            R.id.tv_baby -> {
                (recyclerView as RecyclerView).stopScroll()
                setItem(0, 0)
                Handler().postDelayed({
                    goodsUtils.tititleViewShowLine(Int_ZREO, view_line_title_zero, view_line_title_one, view_line_title_two, linearLayout_titel)
                    goodsUtils.setTitleBg(Int_ZREO, layout_top_title, linearLayout_titel, iv_back, iv_share)
                    goodsUtils.scollY = 0
                }, timeMillis)
            }
            R.id.tv_baby_two -> {
                (recyclerView as RecyclerView).stopScroll()
                setItem(0, 0)
                Handler().postDelayed({
                    goodsUtils.tititleViewShowLine(Int_ZREO, view_line_title_zero, view_line_title_one, view_line_title_two, linearLayout_titel)
                    goodsUtils.setTitleBg(Int_ZREO, layout_top_title, linearLayout_titel, iv_back, iv_share)
                    goodsUtils.scollY = 0
                }, timeMillis)
            }
            R.id.tv_material -> {
                // Scroll handling in goodsUtils is switched off during the jump so the listener
                // does not restyle the title mid-jump; it is switched back on in the delayed
                // block.
                goodsUtils.setScool(false)
                linearLayout_titel.alpha = 1.0f
                (recyclerView as RecyclerView).stopScroll()
                if (isMaterial) {
                    // Example: a banner bottom of 900 and a title bottom of 200 give setItem(0,
                    // -700), which places the material header just under the title bar.
                    setItem(0, -headBodyView.bottom + constraintLayout_title.bottom)
                } else {
                    setItem(0, 0)
                }
                Handler().postDelayed({
                    goodsUtils.tititleViewShowLine(Int_ONE, view_line_title_zero, view_line_title_one, view_line_title_two, linearLayout_titel)
                    goodsUtils.setTitleBg(Int_ONE, layout_top_title, linearLayout_titel, iv_back, iv_share)
                    goodsUtils.scollY = headMaterialView.top - headBarDP
                    goodsUtils.setScool(true)
                }, timeMillis)
            }
            R.id.tv_info -> {
                goodsUtils.setScool(false)
                linearLayout_titel.alpha = 1.0f
                (recyclerView as RecyclerView).stopScroll()
                // A negative offset of specification top minus title bottom aligns the
                // specification header under the title bar. The underline moves to the third tab
                // while the background stays in its material state.
                setItem(0, -headSpecificationView.top + constraintLayout_title.bottom)
                Handler().postDelayed({
                    goodsUtils.tititleViewShowLine(Int_TWO, view_line_title_zero, view_line_title_one, view_line_title_two, linearLayout_titel)
                    goodsUtils.setTitleBg(Int_ONE, layout_top_title, linearLayout_titel, iv_back, iv_share)
                    goodsUtils.scollY = headMaterialView.bottom - headBarDP
                    goodsUtils.setScool(true)
                }, timeMillis)
            }
            R.id.tv_info_two -> {//规格说明
                goodsUtils.setScool(false)
                linearLayout_titel.alpha = 1.0f
                (recyclerView as RecyclerView).stopScroll()
                setItem(0, -headSpecificationView.top + constraintLayout_title.bottom)
                Handler().postDelayed({
                    goodsUtils.tititleViewShowLine(Int_TWO, view_line_title_zero, view_line_title_one, view_line_title_two, linearLayout_titel)
                    goodsUtils.setTitleBg(Int_ONE, layout_top_title, linearLayout_titel, iv_back, iv_share)
                    goodsUtils.scollY = headMaterialView.bottom - headBarDP
                    goodsUtils.setScool(true)
                }, timeMillis)
            }
            R.id.tv_material_two -> {
                goodsUtils.setScool(false)
                linearLayout_titel.alpha = 1.0f
                (recyclerView as RecyclerView).stopScroll()
                if (isMaterial) {
                    setItem(0, -headBodyView.bottom + constraintLayout_title.bottom)
                } else {
                    setItem(0, 0)
                }
                Handler().postDelayed({
                    goodsUtils.tititleViewShowLine(Int_ONE, view_line_title_zero, view_line_title_one, view_line_title_two, linearLayout_titel)
                    goodsUtils.setTitleBg(Int_ONE, layout_top_title, linearLayout_titel, iv_back, iv_share)
                    goodsUtils.scollY = headMaterialView.top - headBarDP
                    goodsUtils.setScool(true)
                }, timeMillis)
            }
            // Opens the spec picker, which applies the same purchase check as the buy button.
            R.id.layout_specification_chose -> {//规格选择
                setShowAddGoods(v)
            }
            R.id.tv_material_split -> {//材料分享
                shareMaterial(v)
            }
            R.id.layout_coupon -> {//优惠券
                if (bean != null) {
                    // A new window is created on every tap, in coupon mode Int_ZREO, and it
                    // replaces popuService.
                    popuService = GoodsInfoServiceWindow(this, bean!!.data.bonus_info, Int_ZREO, presenter)
                    popuService.showAtLocation(v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
            R.id.tv_chage_share -> {//分享--二级分享
                // The second-level share is refused for room-only goods before the popup is
                // closed.
                if (canotBuyThisGoods()) {
                    ToastCommonUtils.showCommonToast("为保证供货专区公平性，该商品仅支持直播间内购买")
                    return
                }
                sharePopupwindow.dismiss()
                sharePopu(iv_share)
            }
            // Chooses the request from the current is_onshelf: "0" sends the listing URL and "1"
            // sends the delisting URL, both through doOldHttp with reply code Int_FIVE. Other
            // values send nothing.
            R.id.tv_change_shelf -> {
                sharePopupwindow.dismiss()
                val maps = HashMap<String, String>()
                maps.put(STR_GOODS_ID, goodsID)
                if (bean != null && bean!!.data != null) {
                    if (bean!!.data.is_onshelf.equals(Int_ZREO.toString())) {//上架
                        presenter.doOldHttp(this, UrlUtil.STR_VUSER_MAN_VSHOP_PICKUPSHOPITEM, maps, Int_FIVE)
                    } else if (bean!!.data.is_onshelf.equals(Int_ONE.toString())) {//下架
                        presenter.doOldHttp(this, UrlUtil.STR_VUSER_MAN_VSHOP_QUICKDROPSHOPGOODS, maps, Int_FIVE)
                    }
                }
            }
            R.id.layout_buy -> {
                if (canotBuyThisGoods()) {
                    ToastCommonUtils.showCommonToast("为保证供货专区公平性，该商品仅支持直播间内购买")
                    return
                }
                (recyclerView as RecyclerView).stopScroll()
                setShowAddGoods(v)
            }
            // This button is used only when isStoreAndPush is off; setShowAddGoods performs the
            // purchase check itself.
            R.id.tv_vip_buy -> {

                setShowAddGoods(v)

            }
            R.id.layout_service -> {//服务说明
                if (bean != null) {
                    popuService = GoodsInfoServiceWindow(this, bean!!.data.goods_service, Int_TWO, presenter)
                    popuService.showAtLocation(v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
            R.id.layout_promotion -> {//促销中
                if (bean != null) {
                    if (bean!!.data.manjian != null) {
                        // The first promotion entry's act_type picks the window mode: 1 gives
                        // Int_ONE and 4 gives Int_FOUR. Other types open nothing, and the list is
                        // read at index Int_ZREO.
                        if (1 == bean!!.data.manjian!!.get(Int_ZREO).act_type) {
                            popuService = GoodsInfoServiceWindow(this, bean!!.data.manjian!!, Int_ONE, presenter)
                            popuService.showAtLocation(v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        } else if (4 == bean!!.data.manjian!!.get(Int_ZREO).act_type) {
                            popuService = GoodsInfoServiceWindow(this, bean!!.data.manjian!!, Int_FOUR, presenter)
                            popuService.showAtLocation(v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        }
                    }
                }
            }

            R.id.relayout_buy_car -> {//如果已经登录，跳转到购物车
                (recyclerView as RecyclerView).stopScroll()
                // A signed-in user goes to the cart; anyone else is sent to login.
                if (!strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    startActivity(Intent(this, ShoppingCartThreeActivity::class.java))
                } else {
                    OneLoginUtil(this).start(applicationContext, UserType.LOGIN, HashMap())
                }
            }
            R.id.layout_goods_shop -> {
                // Opens the supplier's shop only when supplier_info has a non-empty id.
                if (bean != null && bean!!.data.supplier_info != null) {
                    if (!strUtils.isEmpty(bean!!.data.supplier_info!!.supplier_id)) {
                        val intent = Intent(this, ShopActivity::class.java)
                        intent.putExtra(STR_SUPPLIER_ID, bean!!.data.supplier_info!!.supplier_id)
                        startActivity(intent)
                    }
                }
            }
            // Customer service requires login. The official chat type hands a product card (name,
            // price with a currency sign, first image thumbnail) to qiyuHelper.
            R.id.cslayout_customer_service -> {//客服
                if (StringUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    OneLoginUtil(this).start(applicationContext, UserType.LOGIN, HashMap())
                } else {
                    if (bean != null && bean!!.data != null) {
                        if (bean!!.data.chat_type == ConstansTypeValue.TBB_CHAT_OFFICIAL) {
                            qiyuHelper.initProductDetailData(bean!!.data.goods_name, "",
                                    "¥ " + bean!!.data.market_price,
                                    bean!!.data.img.get(0).thumb_url) //设置商品信息
                            qiyuHelper.startChatUI(bean!!.data.chat_info)
                        } else {
                            // For other chat types an empty chat_id shows a notice. Otherwise a
                            // one-to-one chat opens with the goods summary passed as JSON.
                            if (!(bean!!.data.chat_id.length > 0)) {
                                ToastCommonUtils.showCommonToast(this, "暂无客服")
                            } else {
                                val data = GoodsInfoNewBean.SendData(bean!!.data.img, bean!!.data.goods_id, bean!!.data.market_price, bean!!.data.goods_name)
                                val chatInfo = ChatInfo()
                                chatInfo.setId(bean!!.data.chat_id);
                                chatInfo.setChatName(SERVICE_NAME)
                                chatInfo.setType(TIMConversationType.C2C)
                                TxChatUIActivity.startTxChatUIActivity(this, 1, chatInfo, this.gson.toJson(data), true)
                            }
                        }
                    }
                }
            }
            R.id.layout_share -> {//分享
                sharePopu(v)
            }
            // When the shelf state can be toggled, the share/shelf choice popup opens below the
            // icon; otherwise the share opens directly.
            R.id.iv_share -> {//可上下架时弹出分享/上下架选择，否则直接分享
                if (bean != null && bean!!.data != null) {
                    if (bean!!.data.is_onshelf != "-1") {
                        sharePopupwindow = GoodsInfoShareShelfPoPuWindow(this, bean!!.data.is_onshelf.equals(Int_ONE.toString()), this)
                        sharePopupwindow.showAsDropDown(iv_share, 0, -20)
                    } else {
                        sharePopu(v)
                    }
                }
            }
        }
    }

    // True only for a loaded item whose special_type equals Int_TWO when room_id is null or empty.
    // With no detail loaded the comparison fails, so it returns false.
    private fun canotBuyThisGoods(): Boolean {
        return bean?.data?.special_type == Int_TWO.toString() && strUtils.isEmpty(room_id)
    }

    // Opens the spec and purchase dialog unless one is already showing, which avoids stacking
    // copies. It sets the static GoodSizePopupwindow.type first.
    private fun setShowAddGoods(v: View) {
        if (canotBuyThisGoods()) {
            ToastCommonUtils.showCommonToast("为保证供货专区公平性，该商品仅支持直播间内购买")
            return
        }
        GoodSizePopupwindow.type = Int_TWO
        if (bean != null) {
            if (goodsHelper.window == null || !goodsHelper.window!!.isShowing) {

                goodsHelper.shareDilog(this, v, bean!!, room_id ?: "", init_room_id
                        ?: "")
            }
        }
        //加入购物车回调
        if (goodsHelper.window != null) {
            // Registered on whichever window exists, so adding to the cart from the dialog
            // refreshes the cart badge.
            goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                override fun clikChildCheck() {
                    getBuyCarCont()
                }
            })
        }

    }

    // 分享商品
    fun sharePopu(view: View) {
        if (canotBuyThisGoods()) {
            ToastCommonUtils.showCommonToast("为保证供货专区公平性，该商品仅支持直播间内购买")
            return
        }
        (recyclerView as RecyclerView).stopScroll()
        if (bean != null) {
            shareHelper = ShareInfoHelper(this@GoodsDetailInfoActivity, view, goodsID, if (!strUtils.isEmpty(bean!!.data.split_money)) bean!!.data.split_money else "0.0", true, null, null)
            shareHelper.setShare()
        }

    }

    //分享材料
    fun shareMaterial(view: View) {
        if (bean != null) {
            var materialImg = ArrayList<String>()
            var materialVideo = ""
            val data = bean!!.data.material
            if (data != null && data.size > Int_ZREO) {
                materialImg = data.get(Int_ZREO).material_img
                materialVideo = data.get(Int_ZREO).video_url.toString()
            }
            shareHelper = ShareInfoHelper(this@GoodsDetailInfoActivity, view, goodsID, if (!strUtils.isEmpty(bean!!.data.split_money)) bean!!.data.split_money else "0.0", false, materialImg, materialVideo)
            shareHelper.setShare()
        }
    }

    // Scrolls so that item sits offset pixels below the list top; a negative offset shows that
    // many pixels of it already scrolled past.
    fun setItem(item: Int, offset: Int) {
        ((recyclerView as RecyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(item, offset)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the cart badge each time the screen returns, for example after visiting the
        // cart.
        getBuyCarCont()
        goodsUtils.xbanner_goodsinfo.startAutoPlay()
    }

    // Delay before the tab taps restyle the title, giving the jump time to take effect.
    val timeMillis: Long = 100

    override fun onStop() {
        super.onStop()
        // Releases any playing video and stops both banner carousels when the screen is hidden.
        JZVideoPlayerStandard.releaseAllVideos()
        goodsUtils.xbanner_goodsinfo.stopAutoPlay()
        goodsUtils.video_xbanner.stopAutoPlay()
    }

    override fun onDestroy() {
        goodsHelper.onDestory()
        // presenter and goodsUtils are checked with isInitialized so teardown does not throw if
        // they were never assigned. Any countdown held by goodsUtils is cancelled.
        if (this::presenter.isInitialized) {
            presenter.onDestory()
        }
        if (this::goodsUtils.isInitialized) {
            if (goodsUtils.downTime != null) {
                goodsUtils.downTime!!.cancel()
            }
        }
        super.onDestroy()
    }

}
