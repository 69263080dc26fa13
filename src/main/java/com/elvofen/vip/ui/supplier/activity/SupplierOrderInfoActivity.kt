/*
 * Shows one order from the supplier's side. It fetches the order detail for the id passed in the
 * intent, parses the JSON with Gson into OrderDetailBean.MainData, and fills the price, address,
 * goods-list and logistics views. Control runs from setHttp to onMsgResult, then showViewData,
 * showViewIncordingStatus, and finally showOrderViews or setViewData. The parsed orderbean is kept
 * as shared state that the click handlers read later to copy numbers, chat with the buyer, open
 * the logistics or shipping screens, or close the order. For unpaid orders a CountDownTimer shows
 * the time left, and the detail is reloaded on every onResume.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SupplierOrderGoodsDetailAdapter
import com.elvofen.vip.model.OrderDetailBean
import com.elvofen.vip.model.WaitShippingAddressBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.ui.mine.logistics.OrderLogisticsInfoActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.OrderStatusUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import java.text.ParseException
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_supplier_order_detail.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own IReturnHttpListener, so both requests it sends report back into onMsgResult or
 * onFail, told apart by the item number given with each request.
 */
@NBSInstrumented
class SupplierOrderInfoActivity : BaseActivity(), IReturnHttpListener {


    /**
     * Records the last tag passed to showOrderViews; this class only writes it.
     */
    var OrderTag: Int = 0

    /**
     * Routes a response by the item number given to the request: INT_ZREO comes from setHttp's
     * detail request and INT_ONE from the close-order request in onClick.
     */
    override fun onMsgResult(item: Int, result: String) {
        LogHelper.json("SupplierOrderInfoActivity onMsgResult  $result")
        setDissProgress()
        if (item == INT_ZREO) {
            super.setDissProgress()

            // The page root is revealed as soon as any detail response arrives, even one whose
            // JSON later fails to parse.
            var layout = orderDetail_homeViewID as RelativeLayout
            layout.visibility = View.VISIBLE

            try {
                val gson = Gson()
                // If parsing throws, the catch below only logs it, so orderbean keeps whatever an
                // earlier successful load put there.
                orderbean = gson.fromJson(result, OrderDetailBean.MainData::class.java)

                if (orderbean != null && orderbean!!.status != null) {
                    // Only a status.succeed equal to INT_ONE fills the views; any other value
                    // shows error_desc and leaves the screen as it was.
                    if (orderbean!!.status.succeed == INT_ONE) {
                        showViewData(orderbean!!.data)
                        LogHelper.e( " orderbean json $orderbean")
                    } else {
                        ToastCommonUtils.showCommonToast(this, orderbean!!.status.error_desc)
                    }
                }

            } catch (e: Exception) {
                LogHelper.e( "orderbean json $e")
            }

        } else if (item == INT_ONE) {
            // After the close request answers, subscribers on the default EventBus receive
            // UserEnum.upDataShop, and the detail is fetched again so the new status is shown.
            EventBus.getDefault().post(UserEnum.upDataShop)
            setHttp()
        } else if (item == INT_TWO) {
        }

    }

    /**
     * A failed request only hides the progress indicator; no message is shown and the current
     * views stay unchanged.
     */
    override fun onFail(item: Int, result: String) {
        super.setDissProgress()
    }

    lateinit var presenter: APINewPresenter
    lateinit var adapter: SupplierOrderGoodsDetailAdapter
    /**
     * Order id read from the intent in initView; setHttp sends no request while it is empty.
     */
    var orderId = ""

    /**
     * Kept so an earlier countdown can be cancelled before a reload starts a new one, and again in
     * onDestroy.
     */
    var countDownTimer: MyCountDownTimer? = null
    /**
     * While false, an unpaid order starts the payment countdown in showViewData.
     */
    var isType: Boolean = false
    /**
     * Null until the first successful parse; every click handler checks it before reading data
     * from it.
     */
    var orderbean: OrderDetailBean.MainData? = null
    var flag: Int = INT_ONE

    var order_sn: String = ""
    var whosBuyer: String = ""  //客户id

    var goods_id: String = ""
    var orderCode: String = ""

    var shipping_status: String = ""
    var order_status: String = ""


    override fun initView() {

        // The id must be under STR_ORDER_ID; the same key is used as the request parameter in
        // setHttp and in the close request.
        orderId = intent.getStringExtra(STR_ORDER_ID)
        presenter = APINewPresenter(this, this)
        adapter = SupplierOrderGoodsDetailAdapter(INT_ZREO)

        // The goods list is shown vertically through the adapter that setViewData fills with
        // goodsList.
        orderDetail_recyclerViewId.layoutManager = LinearLayoutManager(this)
        orderDetail_recyclerViewId.adapter = adapter

    }

    /**
     * Reloading here refreshes the order every time the user comes back from the chat, logistics
     * or shipping screens.
     */
    override fun onResume() {
        super.onResume()
        setHttp()
    }

    fun setHttp() {
        // The progress indicator is shown before the id check, so with an empty id it is shown
        // even though no request is sent.
        super.setShowProgress()
        if (!strUtils.isEmpty(orderId)) {
            val map = HashMap<String, String>()
            map[STR_ORDER_ID] = orderId

            // INT_ZREO tags this request so onMsgResult routes its answer to the parsing branch.
            presenter.doOldHttp(this, UrlUtil.STR_ORDER_DETAIL, map, INT_ZREO)
        }
    }


    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onClick(v: View?) {
        // Dispatches on the clicked view id; the ids come from the synthetic layout bound to
        // activity_supplier_order_detail.
        when (v!!.id) {

            R.id.orderDetail_backImgId -> {
                finish()
            }

            R.id.orderDetail_copyBtn -> {
                if (orderbean != null && orderbean!!.data != null) {
                    // Copies the order number only when it is non-empty; otherwise the tap does
                    // nothing.
                    if (!strUtils.isEmpty(orderbean!!.data.orderList.order_sn)) {
                        strUtils.setCopy(this, orderbean!!.data.orderList.order_sn)
                        ToastCommonUtils.showCommonToast(this, "复制成功")
                    }
                }
            }

            R.id.tv_express_name_no -> {   //物流单号
                if (orderbean != null && orderbean!!.data?.wuliu != null && orderbean!!.data?.wuliu?.info != null) {
                    if (!strUtils.isEmpty(orderbean!!.data?.wuliu?.info!!.shipping_no)) {
                        // Copies the displayed text, which setViewData builds as shipping_name
                        // plus three spaces plus shipping_no, rather than shipping_no alone.
                        strUtils.setCopy(this, tv_express_name_no.text.toString())
                        ToastCommonUtils.showCommonToast(this, "复制成功")
                    } else {
                        ToastCommonUtils.showCommonToast(this, "没有获取到订单号")
                    }
                }
            }

            //联系买家
            R.id.etv_contact_buyer -> {
                // Opens a one-to-one (C2C) chat whose id is the order's user_id and whose title is
                // the consignee's name.
                if (orderbean != null && orderbean!!.data.orderList != null) {
                    val info = ChatInfo()
                    info.id = orderbean!!.data.orderList.user_id//userid
                    info.chatName = orderbean!!.data.shippingAddress.consignee
                    info.type = TIMConversationType.C2C

                    TxChatUIActivity.startTxChatUIActivity(this, 0, info, "{}")
                }
            }
            //点击物流，查看物流信息
            R.id.orderDetail_logisticeLinear -> {
                goWuliu()
            }
            R.id.orderDetail_logisticeLinear1 -> {
                goWuliu()
            }
            //发货和关闭
            R.id.tv_order_type -> {

                // The action is chosen from the button text that showViewIncordingStatus set, so
                // changing those labels there also changes what this branch does.
                if (tv_order_type.text.toString() == "关闭订单") {
                    val map = HashMap<String, String>()
                    map[STR_ORDER_ID] = orderId
                    // Sent with INT_ONE so its answer reaches the refresh branch of onMsgResult.
                    presenter.doHttp(this, UrlUtil.URL_SUP_ORDER_CLOSE, map, INT_ONE)

                } else if (tv_order_type.text.toString() == "发货" && orderbean != null) {
                    // Prefills the shipping screen with the consignee, phone and address, plus any
                    // courier name and number already on record.
                    val bean = WaitShippingAddressBean()
                    bean.address = orderbean!!.data.shippingAddress.address
                    bean.consignee = orderbean!!.data.shippingAddress.consignee
                    bean.mobile = orderbean!!.data.shippingAddress.mobile
                    if (orderbean!!.data.wuliu != null && orderbean!!.data.wuliu.info != null) {
                        bean.shipping_name = orderbean!!.data.wuliu.info!!.shipping_name
                        bean.shipping_no = orderbean!!.data.wuliu.info!!.shipping_no
                    }
                    WaitForShopActivity.start(this, false, orderId, bean)

                }
            }
        }
    }

    /**
     * Opens the logistics screen only when logistics data exists; a shipping_no_totle of 0 shows a
     * "no logistics" toast instead, and a null wuliu makes the tap do nothing.
     */
    private fun goWuliu() {
        if (orderbean != null) {
            if (orderbean!!.data?.wuliu != null) {
                if (orderbean!!.data.wuliu != null && orderbean!!.data.wuliu.shipping_no_totle == 0) {
                    ToastCommonUtils.showCommonToast(this, "暂无物流信息")
                } else {
                    val bean = WaitShippingAddressBean()
                    bean.address = orderbean!!.data.shippingAddress.address
                    bean.consignee = orderbean!!.data.shippingAddress.consignee
                    bean.mobile = orderbean!!.data.shippingAddress.mobile
                    if (orderbean!!.data?.wuliu != null && orderbean!!.data.wuliu.info != null) {
                        bean.shipping_name = orderbean!!.data.wuliu.info!!.shipping_name
                        bean.shipping_no = orderbean!!.data.wuliu.info!!.shipping_no
                    }

                    OrderLogisticsInfoActivity.start(this, orderId, true, bean)
                }
            }
        }
    }

    /**
     * Stores the status fields, picks which amount to show, starts the countdown for unpaid
     * orders, then hands off to the status-specific layout code.
     */
    private fun showViewData(orderDetail: OrderDetailBean.Data) {
        val order: OrderDetailBean.OrderList = orderDetail.orderList
        order_status = order.order_status  //根据这四个字段可以判断订单状态
        if (order != null) {
            shipping_status = order.shipping_status
            orderCode = order.order_sn

            // When pay, order and shipping status are all "0", the amount due is shown and the
            // countdown starts from formated_expire_time. An order_status of "2" also shows the
            // amount due; any other combination shows the money actually paid.
            if ("0" == order.pay_status && "0" == order.order_status && "0" == order.shipping_status) {
                orderDetail_actuallyMoneyTv.text = order.formated_order_amount
                if (!isType) {
                    if (order.formated_expire_time != null) {
                        getOverTime(order.formated_expire_time)
                    }

                }
            } else if ("2" == order.order_status) {
                orderDetail_actuallyMoneyTv.text = order.formated_order_amount
            } else {
                orderDetail_actuallyMoneyTv.text = order.formated_money_paid
            }

            // The status strings and if_back are passed on so the view set-up can branch on the
            // combined state.
            showViewIncordingStatus(order.pay_status, order.order_status, order.shipping_status, orderDetail, order.if_back)

            if (!strUtils.isEmpty(order.order_sn)) {
                order_sn = order.order_sn
            }

            //客户id
            if (!strUtils.isEmpty(order.whosbuyer)) {
                whosBuyer = order.whosbuyer
            }
            // Each optional field is written only when non-empty, so a blank value leaves the
            // layout's existing text.
            if (!strUtils.isEmpty(order.formated_surplus)) {
                orderDetail_yuETv.text = order.formated_surplus //余额支付金额
            }

            //各种状态显示
            if (TextUtils.isEmpty(order.postscript)) {
                ll_user_tip.visibility = View.GONE
            } else {
                ll_user_tip.visibility = View.VISIBLE
                tv_user_tip.text = "订单备注：" + order.postscript
            }


            // The shipping icon changes only for order "5" with shipping "1", or order "1" with
            // shipping "0"; other states keep the current background.
            if ("5" == order_status && "1" == shipping_status) {
                ivGoodsLogistics.setBackgroundResource(R.mipmap.ic_goods_sended)

            } else if ("1" == order_status && "0" == shipping_status) {

                ivGoodsLogistics.setBackgroundResource(R.mipmap.ic_goods_wait_send)

            }
        }
    }

    /**
     * Subclasses OrderStatusUtil inline. getReturn1 is the callback that configures the page for
     * each type code, and the title bar takes getOrderStatus's return value.
     */
    private fun showViewIncordingStatus(pay_status: String, order_status: String, shipping_status: String, data: OrderDetailBean.Data, if_back: String) {
        val orderStatus = object : OrderStatusUtil() {
            override fun getReturn1(type: Int, detail: String) {
                orderDetail_titleTv.text = detail
                // Each branch sets visibilities, back-view display and button label, then calls
                // setViewData; the two booleans choose whether the address and the logistics
                // sections are filled.
                if (type == INT_ZREO) {
                    adapter.isShowBackview = false
                    orderDetail_actuallyMoneyTitleTv.text = "应付金额"
                    orderDetail_logisticeLinear.visibility = View.GONE
                    viewline.visibility = View.GONE
                    setViewData(type, data, true, false)
                    tv_order_type.visibility = View.GONE

                } else if (type == INT_ONE) {
                    layout_type.visibility = View.VISIBLE
                    orderDetail_payTimeLinear.visibility = View.GONE

                    // In this state the button shows "关闭订单", which onClick turns into the
                    // close-order request.
                    tv_order_type.text = "关闭订单"
                    tv_order_type.visibility = View.VISIBLE
                    tv_overtime.visibility = View.VISIBLE
                    orderDetail_actuallyMoneyTitleTv.text = "应付金额"
                    adapter.isShowBackview = false
                    orderDetail_logisticeLinear.visibility = View.GONE
                    viewline.visibility = View.GONE
                    setViewData(type, data, true, false)
                } else if (type == INT_TWO || type == INT_SIX) {
                    layout_type.visibility = View.VISIBLE
                    tv_order_type.text = "发货"
                    tv_order_type.visibility = View.VISIBLE
                    adapter.isShowBackview = true

                    orderDetail_logisticeLinear.visibility = View.GONE
                    viewline.visibility = View.GONE
                    setViewData(type, data, true, true)
                } else if (type == INT_THREE) {
                    // Like the INT_TWO case, but the logistics row is not hidden first, so
                    // setViewData alone decides whether it shows.
                    tv_order_type.visibility = View.VISIBLE

                    layout_type.visibility = View.VISIBLE
                    adapter.isShowBackview = true

                    setViewData(type, data, true, true)
                    tv_order_type.text = "发货"
                } else if (type == INT_FOUR) {
                    layout_type.visibility = View.VISIBLE
                    tv_order_type.visibility = View.GONE
                    adapter.isShowBackview = true
                    setViewData(type, data, true, true)
                } else if (type == INT_FIVE) {
                    adapter.isShowBackview = true
                    // The INT_FIVE case always passes tag 104, so in this class only the 104
                    // branch of showOrderViews is reached.
                    showOrderViews(type, 104, data, if_back)
                }
            }
        }

        titleBar_titleId.text = orderStatus.getOrderStatus(data.orderList.order_status,
                data.orderList.shipping_status, data.orderList.pay_status)

    }

    // 根据订单标记（101~105）显示界面
    private fun showOrderViews(type: Int, tag: Int, data: OrderDetailBean.Data, if_back: String) {

        // Configures the page for a tag from 101 to 105; any other tag only updates OrderTag.
        OrderTag = tag

        when (tag) {
            101 -> {

                orderDetail_actuallyMoneyTitleTv.text = "应付金额"

                adapter.isShowBackview = false

                orderDetail_logisticeLinear.visibility = View.GONE
                viewline.visibility = View.GONE
                setViewData(type, data, true, false)
            }
            102 -> {
                adapter.isShowBackview = true

                orderDetail_logisticeLinear.visibility = View.GONE
                viewline.visibility = View.GONE

                setViewData(type, data, true, true)
            }
            103 -> {
                //是否是商家
                if (UserInfoHelper.instance().is_supplier) {
                    adapter.isShowBackview = true
                } else {
                    adapter.isShowBackview = true

                }


                setViewData(type, data, true, true)
            }
            104 -> {
                // Tag 104 hides the action area and fills both the address and the logistics
                // sections.
                layout_type.visibility = View.GONE

                adapter.isShowBackview = true

                setViewData(type, data, true, true)
            }
            105 -> {
                layout_type.visibility = View.GONE
                adapter.isShowBackview = false

                orderDetail_actuallyMoneyTitleTv.text = "应付金额"

                orderDetail_logisticeLinear.visibility = View.GONE
                viewline.visibility = View.GONE
                setViewData(type, data, true, false)
            }
        }
    }

    /**
     * Writes order amounts and times, then the address if setAddress is true, then logistics if
     * setLogis is true. A null dataBean changes nothing.
     */
    private fun setViewData(type: Int, dataBean: OrderDetailBean.Data?, setAddress: Boolean, setLogis: Boolean) {
        if (dataBean == null) return

        // The adapter is replaced only for a non-empty list, so an empty goodsList leaves
        // previously shown goods in place.
        if (dataBean.goodsList != null && !dataBean.goodsList.isEmpty()) {
            adapter.setNewData(dataBean.goodsList)
        }

        val orderInfo = dataBean.orderList
        if (orderInfo != null) {
            if (!strUtils.isEmpty(orderInfo.formated_goods_amount)) {
                orderDetail_goodMoneyTv.text = orderInfo.formated_goods_amount   //商品金额
            }
            if (!strUtils.isEmpty(orderInfo.formated_shipping_fee)) {
                orderDetail_dispatchMoneyTv.text = orderInfo.formated_shipping_fee //配送费
            }

            if (!StringUtils.isEmpty(orderInfo.formated_tb_money)) {
                orderDetail_tebiMoneyTv.text = orderInfo.formated_tb_money//特币余额
            }

            if (!StringUtils.isEmpty(orderInfo.formated_discount)) {
                orderDetail_activityTv.text = orderInfo.formated_discount//活动
            }

            if (!StringUtils.isEmpty(orderInfo.formated_bonus)) {
                orderDetail_couponMoneyTv.text = orderInfo.formated_bonus//红包
            }

            if (!strUtils.isEmpty(orderInfo.order_sn)) {
                orderDetail_orderNumTv.text = orderInfo.order_sn //订单号
            }

            if (!strUtils.isEmpty(orderInfo.formated_add_time)) {
                orderDetail_makeTimeTv.text = orderInfo.formated_add_time   //下单时间
                // The order time also goes into the logistics time field as a default; later
                // logistics data may overwrite it.
                tv_express_time.text = orderInfo.formated_add_time
            }

            if (!strUtils.isEmpty(orderInfo.formated_pay_time)) {
                orderDetail_payTimeTv.text = orderInfo.formated_pay_time //支付时间
            }
        }

        if (setAddress) {
            // A missing shippingAddress returns here, which also skips the logistics section below
            // even when setLogis is true.
            if (dataBean.shippingAddress == null) return

            val address = dataBean.shippingAddress
            if (!strUtils.isEmpty(address.consignee)) {
                orderDetail_addressNameTv.text = address.consignee //收货人
            }

            if (!strUtils.isEmpty(address.mobile)) {
                orderDetail_addressPhoneTv.text = address.mobile //收货人电话
            }

            if (!strUtils.isEmpty(address.address)) {
                orderDetail_addressTv.text = address.address
            }
        }

        // Without wuliu the placeholder text is set whatever setLogis is.
        if (dataBean.wuliu == null) {
            tv_express_t_one.text = "暂无物流信息"
            tv_express_time.text = ""
        }
        // Writes to tv_express_time happen in this order: order time, then wuliu's cur_status
        // time, then the first expressInfo entry. The last write wins.
        if (setLogis) {
            val wuliu = dataBean.wuliu
            if (wuliu != null) {
                if (wuliu.info == null) {
                    tv_express_name_no.visibility = View.GONE
                    tv_copy_express_no.visibility = View.INVISIBLE
                } else {
                    tv_express_name_no.visibility = View.VISIBLE
                    tv_copy_express_no.visibility = View.VISIBLE
                }
                orderDetail_logisticeLinear.visibility = View.VISIBLE
                val wulItem = wuliu.info

                if (wulItem != null) {
                    tv_express_name_no.text = wulItem.shipping_name + "   " + wulItem.shipping_no
                    if (wulItem.cur_status != null && !strUtils.isEmpty(wulItem.cur_status.time)) {
                        tv_express_time.text = wulItem.cur_status.time.toString()
                    }
                }
                // With type 3 or more than one package, the single-logistics row is swapped for a
                // package count. For example, package_number 2 shows "2件快递".
                if (type == 3 || orderbean!!.data.wuliu.package_number > 1) {
                    ll_package_number.visibility = View.VISIBLE
                    tv_package_number.text = "" + orderbean!!.data.wuliu.package_number + "件快递"
                    orderDetail_logisticeLinear.visibility = View.GONE
                } else {
                    ll_package_number.visibility = View.GONE
                    orderDetail_logisticeLinear.visibility = View.VISIBLE
                }

            }

            if (dataBean.wuliu == null) {
                orderDetail_logisticeLinear.visibility = View.GONE
                ll_package_number.visibility = View.GONE
            }
            //供货商物流信息
            val localInfo = dataBean.expressInfo
            // Only the first expressInfo entry's current status is shown; an empty list resets the
            // text to the placeholder, and a null list leaves it unchanged.
            if (localInfo != null) {

                if (localInfo.size > 0) {
                    val wulItem = localInfo[0]
                    if (wulItem != null) {
                        val cur_status = wulItem.cur_status
                        if (cur_status != null) {
                            tv_express_t_one.text = cur_status.context
                            tv_express_time.text = cur_status.time
                        }
                    }
                } else {
                    tv_express_t_one.text = "暂无物流信息"
                    tv_express_time.text = ""
                }
            }

        }

    }

    //待付款时，需要显示剩余支付时间
    private fun getOverTime(overtime: String) {
        // The expire value is taken as seconds and turned into milliseconds, so "120" gives a
        // 120000 ms countdown with 1000 ms ticks. Non-numeric text is caught and no timer starts.
        try {
            val l = overtime.toLong() * 1000

            // Cancelling first matters because every onResume reloads; otherwise several timers
            // would write to the same TextView.
            countDownTimer?.cancel()
            // A zero or negative value starts no timer, and tv_overtime keeps whatever visibility
            // it had.
            if (l > 0) {
                val tv_overtime2 = findViewById<View>(R.id.tv_overtime) as TextView
                val titleId = findViewById<View>(R.id.orderDetail_titleTv) as TextView
                countDownTimer = MyCountDownTimer(l, 1000, tv_overtime2, titleId)
                countDownTimer!!.start()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    // 计时器
    class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var tv_overtime: TextView, var titleTv: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * The countdown text view is made visible as soon as a timer is built.
         */
        init {
            tv_overtime.visibility = View.VISIBLE
        }

        /**
         * With 125000 ms left, second is 125 and minute is 2, giving "还剩2分5秒自动关闭". With 45000 ms
         * left the minute part is dropped, giving "还剩45秒自动关闭".
         */
        override fun onTick(millisUntilFinished: Long) {

            val second = millisUntilFinished / 1000
            val minute = second / 60

            if (minute > 0) {
                tv_overtime.text = "还剩$minute" + "分" + second % 60 + "秒自动关闭"
            } else {
                tv_overtime.text = "还剩" + second % 60 + "秒自动关闭"
            }

        }

        /**
         * At zero the countdown hides itself and the title changes to "已取消". The server data is
         * not reloaded here.
         */
        override fun onFinish() {
            tv_overtime.visibility = View.GONE
            titleTv.text = "已取消"
        }
    }


    /**
     * An OK result for request code INT_TEN reloads the detail. Android delivers this before
     * onResume, which reloads again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INT_TEN) {
                setHttp()
            }
        }


    }


    override fun onDestroy() {
        // presenter is lateinit and set only in initView, so reading it before then would throw;
        // the check avoids that when the page is destroyed early.
        if (this::presenter.isInitialized) {
            presenter?.onDestory()
        }
        // Stops pending ticks so the timer no longer updates views after the activity is gone.
        countDownTimer?.cancel()

        super.onDestroy()
    }


    /**
     * The layout returned here must match the synthetic import, because all view references in
     * this class resolve against activity_supplier_order_detail.
     */
    override fun getMContentLayoutResoureId(): Int =
            R.layout.activity_supplier_order_detail
}
