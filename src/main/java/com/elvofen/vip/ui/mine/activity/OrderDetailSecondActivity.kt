/*
 * Shows one order's detail screen. On start it asks the presenter for the order by id, parses the
 * JSON reply into orderbean, and fills the price, status, goods list, address and logistics views
 * from it. Each request goes through doHttp with an item code: Int_ZREO for detail, Int_ONE for
 * delete and Int_THREE for the after-sale check. onMsgResult dispatches on that same code. The
 * order is fetched again when an UpdataOrder event arrives, or when a screen started with request
 * code Int_ZREO returns RESULT_OK. An unpaid order also runs a countdown that hides the pay bar
 * when it ends. The pay, customer-service and logistics actions check orderbean, so they do
 * nothing until the first detail reply is parsed.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.OrderDetailGoodsAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.OrderDetailBean
import com.elvofen.vip.model.WaitShippingAddressBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.OrderDetailPresenter
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.PayOrderActivity
import com.elvofen.vip.ui.mine.logistics.OrderLogisticsInfoActivity
import com.elvofen.vip.utils.tool.OrderStatusUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.helperUtils.QiYuHelper
import com.elvofen.vip.view.IClikSaleView
import com.elvofen.vip.view.IReturnItemView

import java.text.ParseException

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailSecondActivity : BaseActivity(), IReturnItemView {
    /**
     * Last status type passed to getReturn1; it is only written here, never read.
     */
    private var orderType: Int = 0
    var adapter: OrderDetailGoodsAdapter? = null
    /**
     * Taken from the intent, with Int_ONE as the default. When it equals Int_FIVE, an after-sale
     * click first asks the server through setTime instead of opening the after-sale screen at
     * once.
     */
    var flag = Int_ONE
    /**
     * Taken from the intent. It is the key for every request and is passed to the after-sale and
     * logistics screens.
     */
    var orderId = ""
    /**
     * Overwritten only by non-empty values from a reply, so an empty field keeps the previous
     * value. Forwarded to ApplyAfterSaleActivity.
     */
    var order_sn = ""
    var whosBuyer = ""
    /**
     * Keeps the clicked goods id between the after-sale click and the Int_THREE reply, which
     * builds the after-sale intent from it.
     */
    var goods_id = ""
    /**
     * Written by showOrderViews with its tag; it is not read anywhere in this class.
     */
    var OrderTag = 0
    /**
     * The text both copy buttons put on the clipboard. It stays empty until the first detail reply
     * arrives.
     */
    var orderCode = ""
    /**
     * Copied from every reply. It is added to the after-sale intent only when it is non-empty.
     */
    var shipping_status = ""
    var order_status = ""
    /**
     * Read from the intent extra STR_TYPE. When true, no payment countdown starts and the
     * after-sale button is never made visible. It is also passed to the goods adapter.
     */
    var isType: Boolean = false

    /**
     * At most one countdown is live, because getOverTime cancels the old one before it builds a
     * new one.
     */
    private var countDownTimer: MyCountDownTimer? = null
    var oderinfoPresenter: OrderDetailPresenter? = null

    /**
     * 倒计时
     */
    class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, private val tv_overtime: TextView, private val layout_parent_bottom: LinearLayout,
                           var titleTv: TextView) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Turns the remaining milliseconds into the text shown on each tick.
         */
        var strUtil: StringUtils = StringUtils()

        /**
         * The countdown text and the bottom bar become visible as soon as the timer is built,
         * before start is called.
         */
        init {
            tv_overtime.visibility = View.VISIBLE
            layout_parent_bottom.visibility = View.VISIBLE
        }

        /**
         * Runs about once per countDownInterval. getOverTime passes 1000, so the text refreshes
         * each second.
         */
        override fun onTick(millisUntilFinished: Long) {
            tv_overtime.text = strUtil.getNOPayTime(millisUntilFinished)
        }

        /**
         * Only changes local views: it hides the countdown and the bottom bar and sets the title
         * to the cancelled text. No request is sent. onDestroy also calls this.
         */
        override fun onFinish() {
            tv_overtime.visibility = View.GONE
            layout_parent_bottom.visibility = View.GONE
            titleTv.text = "已取消"
        }
    }

    /**
     * Set up in initView; used only when the order's chat type is the official one.
     */
    lateinit var qiyuHelper: QiYuHelper
    /**
     * Registers with EventBus here. onDestroy unregisters, so the two calls must stay paired.
     * Intent extras are read before setRequest, because the request needs orderId.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        qiyuHelper = QiYuHelper(this)
        isType = intent.getBooleanExtra(STR_TYPE, false)
        titleBar_titleId.setText("订单详情")
        titleBar_rightImgRelativeId.visibility = View.VISIBLE
        titleBar_rightBtnId.setImageResource(R.mipmap.shop_servic)
        orderDetail_recyclerViewId.setLayoutManager(LinearLayoutManager(this))
        // Nested scrolling is turned off so the goods list scrolls together with its parent, not
        // on its own.
        orderDetail_recyclerViewId.setNestedScrollingEnabled(false)
        flag = intent.getIntExtra(STR_FLAG, Int_ONE)
        orderId = intent.getStringExtra(STR_ORDER_ID)
        oderinfoPresenter = OrderDetailPresenter(this, this)
        setRequest()
        adapter = OrderDetailGoodsAdapter(isType)
        // Opens goods detail only when the tapped row has a non-empty goods_id; rows without one
        // ignore the tap.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OrderDetailBean.Goods
            if (!strUtils.isEmpty(item.goods_id)) {
                // 商品详情
                val intent = Intent(this, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, item.goods_id)
                startActivity(intent)
            }
        }
        // Acts only when isafterSale is false. With flag Int_FIVE, it stores the goods id and
        // sends the Int_THREE check; the after-sale screen then opens from onMsgResult. Otherwise
        // it opens at once. Both paths use request code Int_ZREO, so a RESULT_OK return reloads
        // the order.
        adapter!!.setIM(object : IClikSaleView {
            override fun onClik(isafterSale: Boolean, item: OrderDetailBean.Goods) {
                if (!isafterSale) {
                    //申请售后
                    if (flag == Int_FIVE) {
                        goods_id = item.goods_id
                        setTime()
                    } else {
                        val intent = Intent(this@OrderDetailSecondActivity, ApplyAfterSaleActivity::class.java)
                        if (!StringUtils.isEmpty(shipping_status)) {
                            intent.putExtra(STR_SHIPPING_STATUS, shipping_status)
                        }
                        intent.putExtra(STR_GOODS_ID, item.goods_id)
                        intent.putExtra(STR_ORDER_ID, orderId)
                        intent.putExtra(STR_ORDER_SN, order_sn)
                        intent.putExtra(STR_WHOSBUYER, whosBuyer)
                        startActivityForResult(intent, Int_ZREO)
                    }
                }
            }
        })
        orderDetail_recyclerViewId.setAdapter(adapter)
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_order_detail
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backBtnImgId -> finish()
            // Confirming calls setDeletOrder. Its Int_ONE reply shows a toast, posts UpdataOrder
            // and closes this screen.
            R.id.itemOrder_centerBtnId -> {//删除订单
                val dialog = CustomBaseDialog(this)
                dialog.setContent("确认取消订单吗?")
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                    override fun setYesOnclick() {
                        setDeletOrder()
                        dialog.dismiss()
                    }

                    override fun setNoOnclick() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
            // Payment opens only when the parsed order has both a non-empty order_id and a
            // non-empty order_sn. This screen then finishes, so returning from payment does not
            // come back here.
            R.id.itemOrder_rightBtnId -> { //去支付
                if (orderbean != null) {
                    if (orderbean!!.getData().getOrderList() != null && !StringUtils.isEmpty(orderbean!!.getData().getOrderList().getOrder_id())) {
                        if (!StringUtils.isEmpty(orderbean!!.getData().getOrderList().getOrder_sn())) {
                            val intent = Intent(this, PayOrderActivity::class.java)
                            intent.putExtra(STR_ORDER_ID, orderbean!!.getData().getOrderList().getOrder_id())
                            intent.putExtra(STR_ORDER_SN, orderbean!!.getData().getOrderList().getOrder_sn())
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
            // Starts the address manager with STR_FLAG set to Int_THREE and request code Int_ZREO,
            // so a RESULT_OK result reloads the order.
            R.id.orderDetail_updateAddressBtn -> { //修改地址
                val intent = Intent(this, AddressManagerActivity::class.java)
                intent.putExtra(STR_FLAG, Int_THREE)
                startActivityForResult(intent, Int_ZREO)
            }
            R.id.orderDetail_copyBtn, R.id.tv_copy -> { //复制
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = orderCode
                ToastCommonUtils.showCommonToast(this, "复制成功")
            }
            // For the official chat type, it sends an order card (order number, creation time,
            // consignee, the status text saved in showViewIncordingStatus and the first goods
            // thumbnail) and opens that chat. Otherwise it opens a one-to-one IM chat with chat_id
            // and passes the whole data object as JSON.
            R.id.tv_user_service -> if (orderbean != null && orderbean!!.getData() != null) { //客服
                if (orderbean!!.getData().getOrderList().getChat_type() == ConstansTypeValue.TBB_CHAT_OFFICIAL) {
                    qiyuHelper.initProductDetailData("订单号:" + orderbean!!.getData().getOrderList().getOrder_sn(),
                            "创建时间:" + orderbean!!.getData().getOrderList().getFormated_add_time() +
                                    "\n收货人:" + orderbean!!.getData().getOrderList().getConsignee(),
                            orderbean!!.getData().getOrderList().getConstant_status_desc().toString(), (orderbean!!.getData().getGoodsList().get(0) as OrderDetailBean.Goods).getGoods_thumb())
                    qiyuHelper.startChatUI(orderbean!!.getData().getOrderList().getChat_info())
                } else {
                    // 跳转聊天页
                    val chatInfo = ChatInfo()
                    chatInfo.id = orderbean!!.getData().getOrderList().getChat_id()
                    chatInfo.chatName = SERVICE_NAME
                    chatInfo.type = TIMConversationType.C2C
                    val orderDatas = orderbean!!.getData()
                    val goodsJson = gson!!.toJson(orderDatas)
                    TxChatUIActivity.startTxChatUIActivity(this, 2, chatInfo, goodsJson, true)
                }
            }
            // Runs only when the reply has logistics data. The shipping address is copied into a
            // WaitShippingAddressBean for the logistics screen.
            R.id.layout_logistice -> if (orderbean != null && orderbean!!.getData().getWuliu() != null) {
                //查看物流
                val bean = WaitShippingAddressBean()
                bean.address = orderbean!!.getData().getShippingAddress().getAddress()
                bean.consignee = orderbean!!.getData().getShippingAddress().getConsignee()
                bean.mobile = orderbean!!.getData().getShippingAddress().getMobile()
                OrderLogisticsInfoActivity.start(this, orderId, false, bean)
            }

        }
    }

    /**
     * Stores the statuses and the order number first, because later clicks and the after-sale
     * intents read them. Example: pay, order and shipping status all "0" shows order_amount and
     * starts the countdown unless isType. Order status "2" shows order_amount. Any other
     * combination shows money_paid.
     */
    private fun showViewData(orderData: OrderDetailBean.Data) {
        val orderList = orderData.getOrderList()
        if (orderList == null)
            return
        order_status = orderList.getOrder_status()
        shipping_status = orderList.getShipping_status()
        orderCode = orderList.getOrder_sn()
        if ("0" == orderList.getPay_status() && "0" == orderList.getOrder_status() && "0" == orderList.getShipping_status()) {
            orderDetail_actuallyMoneyTv.text = orderList.getFormated_order_amount()
            if (!isType) {
                getOverTime(orderList.getFormated_expire_time())
            }
        } else if ("2" == orderList.getOrder_status()) {
            orderDetail_actuallyMoneyTv.text = orderList.getFormated_order_amount()
        } else {
            orderDetail_actuallyMoneyTv.text = orderList.getFormated_money_paid()
        }
        showViewIncordingStatus(orderList.getPay_status(), orderList.getOrder_status(), orderList.getShipping_status(), orderData, orderList.getIf_back())
        // Optional money fields replace the layout text only when non-empty, so an empty value
        // keeps what was shown before.
        if (!StringUtils.isEmpty(orderList.getFormated_discount())) {
            orderDetail_activityTv.text = orderList.getFormated_discount()
        }
        if (!StringUtils.isEmpty(orderList.getOrder_sn())) {
            order_sn = orderList.getOrder_sn()
        }
        if (!StringUtils.isEmpty(orderList.getWhosbuyer())) {
            whosBuyer = orderList.getWhosbuyer()
        }
        if (!StringUtils.isEmpty(orderList.getFormated_surplus())) {
            orderDetail_yuETv.text = orderList.getFormated_surplus()
        }
        // An empty postscript hides the note row completely, so no label appears with nothing
        // after it.
        if (TextUtils.isEmpty(orderList.getPostscript())) {
            ll_user_tip.visibility = View.GONE
        } else {
            ll_user_tip.visibility = View.VISIBLE
            tv_user_tip.text = "订单备注：" + orderList.getPostscript()
        }
    }

    //显示到type是对状态的
    private fun showViewIncordingStatus(pay_status: String, order_status: String, shipping_status: String,
                                        orderData: OrderDetailBean.Data, ifBack: String) {
        //设置状态
        val o = object : OrderStatusUtil() {
            // Chooses sections by type. Int_ZREO and Int_ONE hide logistics and after-sale and
            // fill only the address; Int_ONE also hides the pay-time row. Int_TWO shows after-sale
            // but hides logistics. Int_THREE and Int_FOUR fill both address and logistics.
            // Int_FIVE passes tag 104 to showOrderViews.
            override fun getReturn1(type: Int, detail: String) {
                orderDetail_titleTv.text = detail
                orderType = type
                if (type == Int_ZREO) {
                    adapter!!.isShowBackview = false
                    orderDetail_actuallyMoneyTitleTv.text = "应付金额"
                    orderDetail_logisticeLinear.visibility = View.GONE
                    viewline.visibility = View.GONE
                    setViewData(type, orderData, true, false)
                } else if (type == Int_ONE) {
                    orderDetail_payTimeLinear.visibility = View.GONE
                    orderDetail_actuallyMoneyTitleTv.text = "应付金额"
                    adapter!!.isShowBackview = false
                    orderDetail_logisticeLinear.visibility = View.GONE
                    viewline.visibility = View.GONE
                    setViewData(type, orderData, true, false)
                } else if (type == Int_TWO) {
                    adapter!!.isShowBackview = true
                    orderDetail_logisticeLinear.visibility = View.GONE
                    viewline.visibility = View.GONE
                    // An ifBack of "1" hides and disables the after-sale button and restyles the
                    // text view as a plain after-sale label. Otherwise the button is shown, unless
                    // isType is set.
                    if ("1" == ifBack) {
                        orderDetail_backBtn.visibility = View.GONE
                        orderDetail_backBtn.isEnabled = false
                        orderDetail_backTv.text = "售后"
                        orderDetail_backTv.setTextColor(resources.getColor(R.color.mainColor))
                        orderDetail_backTv.setBackgroundResource(R.drawable.red_circle_hollow_bg)
                    } else {
                        if (!isType) {
                            orderDetail_backBtn.visibility = View.VISIBLE
                        }
                    }
                    setViewData(type, orderData, true, true)
                } else if (type == Int_THREE) {
                    adapter!!.isShowBackview = true
                    setViewData(type, orderData, true, true)
                } else if (type == Int_FOUR) {
                    adapter!!.isShowBackview = true
                    setViewData(type, orderData, true, true)
                } else if (type == Int_FIVE) {
                    adapter!!.isShowBackview = true
                    showOrderViews(type, 104, orderData, ifBack)
                }
            }
        }
        // The description that getOrderStatus returns is saved on the order, so the
        // customer-service card can show it later.
        orderData.getOrderList().constant_status_desc = o.getOrderStatus(orderData.getOrderList().order_status,
                orderData.getOrderList().shipping_status, orderData.getOrderList().pay_status)
    }

    /**
     * 设置订单详情
     */
    private fun showOrderViews(type: Int, tag: Int, data: OrderDetailBean.Data, if_back: String) {
        // This class only calls it with tag 104, which matches the Int_THREE and Int_FOUR
        // handling: after-sale on, with address and logistics. The after-sale button is hidden
        // first, and only tag 102 can show it again.
        OrderTag = tag
        orderDetail_backBtn.visibility = View.GONE

        when (tag) {
            101 -> {
                orderDetail_actuallyMoneyTitleTv.text = "应付金额"
                adapter!!.isShowBackview = false
                orderDetail_logisticeLinear.visibility = View.GONE
                viewline.visibility = View.GONE
                setViewData(type, data, true, false)
            }
            102 -> {
                adapter!!.isShowBackview = true
                orderDetail_logisticeLinear.visibility = View.GONE
                viewline.visibility = View.GONE
                if ("1" == if_back) {
                    orderDetail_backBtn.visibility = View.GONE
                    orderDetail_backBtn.isEnabled = false
                    orderDetail_backTv.text = "售后"
                    orderDetail_backTv.setTextColor(resources.getColor(R.color.mainColor))
                    orderDetail_backTv.setBackgroundResource(R.drawable.red_circle_hollow_bg)
                } else {
                    if (!isType) {
                        orderDetail_backBtn.visibility = View.VISIBLE
                    }
                }
                setViewData(type, data, true, true)
            }
            103 -> {
                adapter!!.isShowBackview = true
                setViewData(type, data, true, true)
            }
            104 -> {
                adapter!!.isShowBackview = true
                setViewData(type, data, true, true)
            }
            105 -> {
                adapter!!.isShowBackview = false
                orderDetail_actuallyMoneyTitleTv.text = "应付金额"
                orderDetail_logisticeLinear.visibility = View.GONE
                viewline.visibility = View.GONE
                setViewData(type, data, true, false)
            }
        }
    }

    /**
     * Null until the first Int_ZREO reply; each later reply replaces it.
     */
    private var orderbean: OrderDetailBean.MainData? = null

    /**
     * @param type
     * @param dataBean
     * @param setAddress 是否包括地址
     * @param setLogis 是否包括物流
     */
    private fun setViewData(type: Int, dataBean: OrderDetailBean.Data?, setAddress: Boolean, setLogis: Boolean) {
        // The goods list is replaced only when the reply has goods, so an empty list keeps the
        // rows already shown.
        if (dataBean == null) return
        if (dataBean!!.getGoodsList() != null && !dataBean!!.getGoodsList().isEmpty()) {
            adapter!!.setNewData(dataBean!!.getGoodsList())
        }
        val orderList = dataBean!!.getOrderList()
        if (orderList != null) {
            if (!StringUtils.isEmpty(orderList.getFormated_goods_amount())) {
                orderDetail_goodMoneyTv.text = orderList.getFormated_goods_amount()
            }
            if (!StringUtils.isEmpty(orderList.getFormated_shipping_fee())) {
                orderDetail_dispatchMoneyTv.text = orderList.getFormated_shipping_fee()
            }
            if (!StringUtils.isEmpty(orderList.getFormated_bonus())) {
                orderDetail_couponMoneyTv.text = orderList.getFormated_bonus()
            }
            if (!StringUtils.isEmpty(orderList.getFormated_tb_money())) {
                orderDetail_tebiMoneyTv.text = orderList.getFormated_tb_money()
            }
            if (!StringUtils.isEmpty(orderList.getOrder_sn())) {
                orderDetail_orderNumTv.text = orderList.getOrder_sn()
            }
            if (!StringUtils.isEmpty(orderList.getFormated_add_time())) {
                orderDetail_makeTimeTv.text = orderList.getFormated_add_time()
                // The creation time also fills the logistics time first. A later step overwrites
                // it with the latest tracking time when one exists.
                orderDetail_logisticeTimeTv.text = orderList.getFormated_add_time()
            }
            if (!StringUtils.isEmpty(orderList.getFormated_pay_time())) {
                orderDetail_payTimeTv.text = orderList.getFormated_pay_time()
            }
        }
        // A missing shipping address makes the method return here, which also skips the whole
        // logistics section.
        if (setAddress) {
            if (dataBean.getShippingAddress() == null) {
                return
            }
            val shippingAddress = dataBean.getShippingAddress()
            if (!StringUtils.isEmpty(shippingAddress.getConsignee())) {
                orderDetail_addressNameTv.text = shippingAddress.getConsignee()
            }
            if (!StringUtils.isEmpty(shippingAddress.getMobile())) {
                orderDetail_addressPhoneTv.text = shippingAddress.getMobile()
            }
            if (!StringUtils.isEmpty(shippingAddress.getAddress())) {
                orderDetail_addressTv.text = shippingAddress.getAddress()
            }
        }
        if (setLogis) {
            if (dataBean!!.getWuliu() == null) {
                return
            }
            // Type 3 always hides the logistics time. For other types it is hidden when there is
            // more than one package and shown when there is one or none.
            if (3 != type) {//type==3的话，直接隐藏时间
                if (dataBean!!.getWuliu().getPackage_number() > 1)
                    orderDetail_logisticeTimeTv.visibility = View.GONE
                else
                    orderDetail_logisticeTimeTv.visibility = View.VISIBLE
            } else
                orderDetail_logisticeTimeTv.visibility = View.GONE

            orderDetail_logisticeLinear.visibility = View.VISIBLE
            // Example: a package_number of 2 shows "2件已发货".
            tv_package_number.text = dataBean!!.getWuliu().getPackage_number().toString() + "件已发货"

            // Picks where the time comes from. With more than one package it uses the tracking
            // info. With no expressInfo list it also uses the tracking info. With exactly one
            // expressInfo entry it uses that entry's cur_status. In every other case it uses the
            // tracking info again. The text changes only when the chosen time is non-empty.
            if (dataBean!!.getWuliu().getPackage_number() > Int_ONE) {//说明订单是有多个包裹的，所以不显示最新的时间
                if (dataBean!!.getWuliu().getInfo() != null && dataBean!!.getWuliu().getInfo()!!.cur_status != null) {
                    if (!StringUtils.isEmpty(dataBean!!.getWuliu().getInfo()?.cur_status?.time))
                        orderDetail_logisticeTimeTv.text = dataBean!!.getWuliu().getInfo()!!.cur_status?.time
                }
            } else if (dataBean!!.expressInfo == null) {
                if (dataBean!!.getWuliu().getInfo() != null && dataBean!!.getWuliu().getInfo()?.cur_status != null) {
                    if (!StringUtils.isEmpty(dataBean!!.getWuliu().getInfo()?.cur_status?.time))
                        orderDetail_logisticeTimeTv.text = dataBean!!.getWuliu().getInfo()?.cur_status?.time
                }
            } else if (dataBean!!.expressInfo.size == Int_ONE) {
                val cur_status = (dataBean!!.expressInfo[Int_ZREO] as OrderDetailBean.ExpressInfoBean).cur_status
                if (!StringUtils.isEmpty(cur_status?.time))
                    orderDetail_logisticeTimeTv.text = cur_status?.time
            } else {
                if (!StringUtils.isEmpty(dataBean!!.getWuliu().getInfo()?.cur_status?.time))
                    orderDetail_logisticeTimeTv.text = dataBean!!.getWuliu().getInfo()?.cur_status?.time
            }
        }
    }

    /**
     * 获得倒计时
     */
    private fun getOverTime(overtime: String) {
        try {
            val end_date = overtime.toLong() * 1000
            if (end_date > 0) {
                // The old timer is cancelled first, so reloading the order restarts the countdown
                // instead of running two timers.
                countDownTimer?.cancel()
                countDownTimer = MyCountDownTimer(end_date, 1000, tv_overtime, layout_parent_bottom, orderDetail_titleTv)
                countDownTimer!!.start()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    /**
     * The detail request sends only the order id, with code Int_ZREO. It is called from initView,
     * from the UpdataOrder event and from onActivityResult.
     */
    private fun setRequest() {
        val Map = HashMap<String, String>()
        Map[STR_ORDER_ID] = orderId
        oderinfoPresenter!!.doHttp(this, Map, Int_ZREO)
    }

    /**
     * The delete request sends only the order id, with code Int_ONE, which onMsgResult handles.
     */
    fun setDeletOrder() {
        val Map = HashMap<String, String>()
        Map[STR_ORDER_ID] = orderId
        oderinfoPresenter!!.doHttp(this, Map, Int_ONE)
    }

    /**
     * Asks whether after-sale is allowed, using the current shipping status and shipping end time.
     * If no order is parsed yet it returns without sending, so the click does nothing.
     */
    fun setTime() {
        if (orderbean == null) return
        val Map = HashMap<String, String>()
        Map[STR_ACT] = STR_BACK_AUTH
        Map[STR_SHIPPING_STATUS] = orderbean!!.getData().getOrderList().getShipping_status()
        Map[STR_SHIPPING_TIME_END] = orderbean!!.getData().getOrderList().getShipping_time_end()
        oderinfoPresenter!!.doHttp(this, Map, Int_THREE)
    }

    /**
     * Called on the main thread, so setRequest and the view updates that follow run where views
     * may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        when (ue) {
            UserEnum.UpdataOrder -> setRequest()
            else -> {}
        }
    }

    /**
     * Dispatches on the code that was passed to doHttp. For Int_THREE, any successful reply opens
     * the after-sale screen; the reply body is not read.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {//订单详情
            // Each detail reply replaces orderbean before rendering, so the click handlers always
            // read the latest order.
            orderbean = gson!!.fromJson(result, OrderDetailBean.MainData::class.java)
            showViewData(orderbean!!.getData())
        } else if (item == Int_ONE) { //删除订单
            ToastCommonUtils.showCommonToast(this, "删除成功")
            EventBus.getDefault().post(UserEnum.UpdataOrder)
            finish()
        } else if (item == Int_THREE) {//是否可以售后
            val intent = Intent(this, ApplyAfterSaleActivity::class.java)
            if (!StringUtils.isEmpty(shipping_status)) {
                intent.putExtra(STR_SHIPPING_STATUS, shipping_status)
            }
            intent.putExtra(STR_GOODS_ID, goods_id)
            intent.putExtra(STR_ORDER_ID, orderId)
            intent.putExtra(STR_ORDER_SN, order_sn)
            intent.putExtra(STR_WHOSBUYER, whosBuyer)
            startActivityForResult(intent, Int_ZREO)
        } else if (item == Int_FIVE) {

        }
    }


    override fun onFail(item: Int, result: String) {

    }


    /**
     * Both the after-sale screen and the address manager use request code Int_ZREO, so a RESULT_OK
     * from either one reloads the order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {
            setRequest()
        }
    }

    /**
     * The presenter is released first. The timer's onFinish runs before cancel, so its views are
     * hidden as well as stopped. Unregistering is guarded by isRegistered.
     */
    override fun onDestroy() {
        if (oderinfoPresenter != null) oderinfoPresenter!!.onDestory()
        if (countDownTimer != null) {
            countDownTimer!!.onFinish()
            countDownTimer!!.cancel()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
