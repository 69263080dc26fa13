/*
 * Runs the checkout screen: it builds an order-preview request, shows the server's preview, and
 * creates the order. initView reads the launch extras, wires up the goods list and the balance
 * switch, and asks the presenter for the first preview. Each later change (coupon, balance,
 * address, real-name entry, item removal) rebuilds the request through getOrderData. onMsgResult
 * redraws the screen from the response and copies the server's address_id, shipping_id,
 * now_amount, tb_id and rec_id back into the fields the next request uses. Create-order and pay
 * responses are handed to payUtils by request code, and EventBus events close the screen once the
 * order is done.
 */
package com.elvofen.vip.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.OrderCommitNewAdapter
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.CommitOrderSecondBean.CartGood
import com.elvofen.vip.model.CommitOrderSecondBean.Goodlist
import com.elvofen.vip.model.CommitOrderSecondBean.MainData
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.CommitOrderNewPresenter
import com.elvofen.vip.presenter.LivePresenter
import com.elvofen.vip.ui.dialog.DialogCouponUsePop
import com.elvofen.vip.ui.mine.activity.AddressManagerActivity
import com.elvofen.vip.ui.mine.activity.MyOrdersActivity
import com.elvofen.vip.ui.mine.activity.RealNameListActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.CommitOrderPayUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.CommitOrderView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.OrderCommitClikView

import kotlinx.android.synthetic.main.activity_commit_new_order.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("SENSELESS_COMPARISON")

/**
 * 下单页面
 */
class CommitOrderNewActivity : BaseActivity(), IReturnHttpListener, OrderCommitClikView, CommitOrderView {
    /**
     * Starts null and is filled from the preview's request_info or from the address picker's
     * result; submitting is blocked while it is empty.
     */
    private var address_id: String? = null
    /**
     * Taken from the preview's request_info and sent only when the order is created.
     */
    private var shipping_id: String? = null
    private var init_room_id: String? = null
    private var room_id: String? = null
    /**
     * Kept as the string from the intent and sent only on the flag == Int_TWO request path.
     */
    private var number: String? = null
    var mPresenter: CommitOrderNewPresenter? = null
    private var spec: String? = null
    private var goods_id: String? = null
    /**
     * The last parsed preview response. It stays null until the first response arrives, and until
     * then the balance switch turns itself back off.
     */
    var bean: MainData? = null
    /**
     * When true, the UpdataOrder event also reports the bought goods to the live endpoint before
     * the screen closes.
     */
    private var isLivePayRecord: Boolean = false
    /**
     * After every preview that carries request_info, this is replaced by the server's value, and
     * clikDelet removes ids from it.
     */
    private var rec_id: String? = null  //   购物车id 多个以，隔开
    /**
     * Drives the pay popup and holds the order_id and isCreateOrder state that this screen reads
     * later.
     */
    var payUtils = CommitOrderPayUtil()
    var myOrderAdapter = OrderCommitNewAdapter()
    /**
     * 流程 判断根据 从传过来的数据 1.购物车 2.跳转
     */
    var flag = Int_ONE
    var livepresenter: LivePresenter? = null
    /**
     * Rebuilt from selectBonusMap on every getOrderData and seeded from request_info on the first
     * load; onCreateOrder sends this string as it stands.
     */
    private var bonus_id: String = ""
    /**
     * A null value marks a supplier whose coupon was declined. The key stays in the map, but it is
     * left out of the joined bonus string.
     */
    private var selectBonusMap = HashMap<String, String?>()  //[商家ID]:[优惠券ID]
    /**
     * Holds one note per supplier from the adapter's text field; a later edit overwrites the
     * earlier one, and the whole map becomes the postscript JSON at order creation.
     */
    private var tipMap = HashMap<String, String?>()
    /**
     * Set from the real-name picker's result and sent with every preview after that.
     */
    var real_name_id: String? = null
    /**
     * The supplier of the coupon row tapped last; the "no coupon" paths use it to know which key
     * to clear.
     */
    private var selectBonusSupplier: String = ""
    /**
     * Stays null until the balance switch is touched, so earlier requests leave the field out.
     */
    private var used_surplus: String? = null

    /**
     * Copied from request_info and echoed back when the order is created.
     */
    var tb_id = ""
    var now_amount = "0.0"

    /**
     * Reads the launch extras; a missing STR_FLAG defaults to Int_ONE, the cart path.
     */
    fun initData() {
        flag = intent.getIntExtra(STR_FLAG, Int_ONE)
        rec_id = intent.getStringExtra(STR_REC_ID)
        goods_id = intent.getStringExtra(STR_GOODS_ID)
        spec = intent.getStringExtra(STR_SPEC)
        number = intent.getStringExtra(STR_NUMBER)
        room_id = intent.getStringExtra(STR_ROOM_ID)
        init_room_id = intent.getStringExtra(STR_INIT_ROOM_ID)
    }


    /**
     * The order matters here. initData must run first because getOrderData branches on flag, and
     * mPresenter must exist before initOrderData because getOrderData dereferences it with !!.
     */
    override fun initView() {
        initData()
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        livepresenter = LivePresenter(this, this)
        isLivePayRecord = intent.getBooleanExtra(STR_ISLIVEPAYRECORD, false)
        // Registers this activity with payUtils so that the pay flow can call back into it.
        payUtils.createOrderClikView(this)
        initRecyclerView()  //初始化商品
        setBalanceSwitch()
        mPresenter = CommitOrderNewPresenter(this, this)
        initOrderData()
    }

    private fun initOrderData() {
        // Makes the first getOrderData leave out coupon ids and makes onMsgResult seed
        // selectBonusMap from the server's request_info.
        mIsFirstInit = true //首次下单页请求
        getOrderData()
    }

    //列表Adapter
    private fun initRecyclerView() {
        titleBar_titleId.text = "提交订单"
        recyclerview.layoutManager = LinearLayoutManager(this@CommitOrderNewActivity)
        myOrderAdapter.setView(this)
        recyclerview.adapter = myOrderAdapter
        //关闭嵌套滑动
        recyclerview.isNestedScrollingEnabled = false
        // Tapping a coupon row opens a popup built from that row's JSON. The chosen coupon is
        // stored under its supplier, and the preview is reloaded.
        myOrderAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.view_order_coupon -> {

                    var good = myOrderAdapter.data[position]
                    // Rows whose bonus is null show a toast instead of the popup.
                    if (good.bonus == null) {
                        ToastCommonUtils.showCommonToast(this@CommitOrderNewActivity, "没有优惠券")
                        return@setOnItemChildClickListener
                    }

                    selectBonusSupplier = good.supplier_id
                    // Passes the supplier's current choice, which may be null, so that the popup
                    // can show it.
                    var preSelectBonusId = selectBonusMap[selectBonusSupplier]

                    var pop = DialogCouponUsePop(this@CommitOrderNewActivity)
                    pop.setCouponData(gson!!.toJson(good).toString(), preSelectBonusId)
                    pop.setCouponUseClickListener(object : DialogCouponUsePop.OnCouponUseClickListener {
                        // The key is the supplier id reported by the popup, not
                        // selectBonusSupplier.
                        override fun selecteCoupon(bonus_id: String, supplier_id: String) {
                            selectBonusMap[supplier_id] = bonus_id
                            getOrderData()
                        }

                        override fun noUseCoupon() {
                            // Stores null rather than removing the key, so getOrderData skips this
                            // supplier when it joins the coupon string.
                            selectBonusMap[selectBonusSupplier] = null
                            getOrderData()
                        }

                    })
                    XPopup.Builder(this@CommitOrderNewActivity)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .hasShadowBg(true)
                        .asCustom(pop)
                        .show()
                }
            }

        }
        myOrderAdapter.setOnTextChangeListener(object : OrderCommitNewAdapter.onTextChangeListener {
            override fun onTextChanged(position: Int, str: String?) {
                // Called on each text change; only the last text per supplier reaches
                // onCreateOrder.
                tipMap[myOrderAdapter.data[position].supplier_id] = str
            }
        })
    }

    //更改余额
    private fun setBalanceSwitch() {
        // Toggling the switch recomputes used_surplus and reloads the preview through the
        // cart-path request.
        switch_price.setOnCheckedChangeListener { _, isChecked ->
            if (bean == null) {
                // Resets the toggle until a preview has loaded. The nested callback with false
                // takes this same early return.
                switch_price.isChecked = false
                return@setOnCheckedChangeListener
            }
            if (bean!!.getData() == null) {
                switch_price.isChecked = false
                return@setOnCheckedChangeListener
            }

            if (isChecked) {
                var userInfo = bean!!.getData().getUser_info()
                if (userInfo != null) {
                    // Starts at "0" and is capped at the order amount. With a user_money of 30 and
                    // a now_amount of 50, 30 − 50 < 0 gives "30"; with 80, 80 − 50 ≥ 0 gives "50".
                    used_surplus = Int_ZREO.toString()  //默认
                    if (!strUtils.isEmpty(userInfo.getUser_money())) {
                        if (userInfo.getUser_money().toDouble() - now_amount.toDouble() >= Int_ZREO) {
                            used_surplus = now_amount
                        } else {
                            used_surplus = userInfo.getUser_money()
                        }
                    }
                    runOnUiThread {
                        flag = Int_ONE
                        setShowProgress()
                        getOrderData()
                    }
                }
            } else {
                // Switching off sends "0" so that the next preview uses no balance.
                used_surplus = Int_ZREO.toString()  //默认
                flag = Int_ONE
                setShowProgress()
                getOrderData()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // If payUtils has already created the order, the orders list opens with flag Int_ZREO
            // before this screen closes.
            R.id.title_bar_leftId -> {//退出
                if (payUtils.isCreateOrder) {
                    val mIntent = Intent(this, MyOrdersActivity::class.java)
                    mIntent.putExtra(STR_FLAG, Int_ZREO)
                    startActivity(mIntent)
                }
                finish()
            }
            R.id.relayout_adress -> {
                val intent = Intent(this, AddressManagerActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                // Request code Int_ZREO is matched in onActivityResult, which stores the returned
                // address id.
                startActivityForResult(intent, Int_ZREO)
            }
            R.id.layout_Address -> {
                val intent = Intent(this, AddressManagerActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                startActivityForResult(intent, Int_ZREO)
            }
            R.id.relayout_add_id_car -> {
                val intent2 = Intent(this, RealNameListActivity::class.java)
                intent2.putExtra(STR_FLAG, Int_ONE)
                // Request code Int_THREE is matched in onActivityResult, which stores the returned
                // real-name id.
                startActivityForResult(intent2, Int_THREE)
            }
            R.id.layout_realname -> {
                val intent3 = Intent(this, RealNameListActivity::class.java)
                intent3.putExtra(STR_FLAG, Int_ONE)
                startActivityForResult(intent3, Int_THREE)
            }
            R.id.commitOrder_commitTv -> {//提交订单
                if (strUtils.isEmpty(address_id)) {
                    ToastCommonUtils.showCommonToast("请选择收货地址")
                    return
                }

                // A preview error with a nonzero code blocks submission and shows the server's
                // message.
                if (bean!!.getData().getError() != null) {
                    if (bean!!.getData().getError().getError() != 0) {
                        ToastCommonUtils.showCommonToast(this, bean!!.getData().getError().getMsg())
                        return
                    }
                }

                // A single item with notes is enough to block here, while onMsgResult disables the
                // button only when every item has notes.
                if (bean?.getData()?.getCart_goods() != null) {
                    for (cartGood in bean!!.getData().getCart_goods()) {
                        if (cartGood.getGoodlist() != null) {
                            for (goodlist in cartGood.getGoodlist()) {
                                if (!strUtils.isEmpty(goodlist.getNotes())) {
                                    ToastCommonUtils.showCommonToast("商品: " + goodlist.getGoods_name() + "超出配送范围")
                                    return
                                }
                            }
                        }
                    }
                }

                // Hands the current amount, the presenter and the submit view to payUtils, which
                // runs the pay popup.
                payUtils.showPayPopView(this, now_amount.toDouble(), commitOrder_commitTv, gson!!, mPresenter!!)
            }
        }
    }

    /**
     * Builds the preview request from the current fields. The server's answer comes back in
     * onMsgResult as INT_HTTP_ONE or INT_HTTP_TWO.
     */
    fun getOrderData(isDelGoods: Boolean = false) {
        var map = HashMap<String, String>()
        address_id?.let { map.put(STR_ADDRESS_ID, it) }

        // Joins the non-null entries with a trailing comma. For example, {"7":"7","5":null} gives
        // "7:7,". The order follows HashMap iteration.
        bonus_id = ""  //拼接优惠券
        var entries = selectBonusMap.entries.iterator()
        while (entries.hasNext()) {
            var next = entries.next()
            if (next.value != null) {
                bonus_id += next.key + ":" + next.value + ","
            }
        }


        //首次进入及删除商品时不传优惠券id
        if (!mIsFirstInit) {
            // bonus_id is still rebuilt in these cases; only the request field is left out.
            if (!isDelGoods) {
                map.put(STR_BONUS_USE_ID, bonus_id)
            }
        }

        used_surplus?.let { map.put(STR_USED_SURPLUS, it) }
        real_name_id?.let { map.put(STR_REAL_NAME_ID, it) }


        // A flag other than Int_ONE or Int_TWO sends no request.
        if (flag == Int_ONE) { //按照逻辑分流
            rec_id?.let { map.put(STR_REC_ID, it) }
            mPresenter!!.doHttp(this, map, Int_ONE)
        } else if (flag == Int_TWO) {
            goods_id?.let { map.put(STR_GOODS_ID, it) }
            spec?.let { map.put(STR_SPEC, it) }
            number?.let { map.put(STR_NUMBER, it) }
            room_id?.let { map.put(STR_ROOM_ID, it) }
            init_room_id?.let { map.put(STR_INIT_ROOM_ID, it) }
            mPresenter!!.doHttp(this, map, Int_TWO)
        }
    }

    //创建订单
    override fun onCreateOrder() {
        // Checked again here because this runs from the pay flow, not from the submit button.
        if (strUtils.isEmpty(address_id)) {
            ToastCommonUtils.showCommonToast(this, "请选择收货地址")
            return
        }

        var map = HashMap<String, String>()

        rec_id?.let { map.put(STR_REC_ID, it) }
        address_id?.let { map.put(STR_ADDRESS_ID, it) }
        // Sends the string last built by getOrderData or seeded on the first load, which can be
        // empty.
        map.put(STR_BONUS_ID, bonus_id)
        used_surplus?.let { map.put(STR_USED_SURPLUS, it) }
        shipping_id?.let { map.put(STR_SHIPPING_ID, it) }
        map.put(STR_TB_ID, tb_id)

        map.put(STR_ORDER_AMOUNT, now_amount)

        // Turns the notes into a JSON object keyed by supplier id, for example {"12":"text"}; a
        // null note is added as JSON null.
        var jsonObject = JsonObject()
        tipMap.entries.forEach { entry: MutableMap.MutableEntry<String, String?> ->
            jsonObject.addProperty(entry.key, entry.value)
        }

        map.put(STR_POSTSCRIPT, jsonObject.toString())
        map.put(STR_IS_PASSWORD, Int_ONE.toString())
        LogHelper.d("订单参数" + map)

        // Request code Int_FIVE; onMsgResult passes the response to payUtils.getOrderInfo.
        mPresenter!!.doHttp(this, map, Int_FIVE)
    }


    //event 事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(userEnum: UserEnum) {
        // On UpdataOrder during a live purchase, gathers the goods ids of every listed item. For
        // example, goods 11 and 12 give "11,12,", which is trimmed to "11,12" and posted with the
        // live room and order ids.
        if (userEnum == UserEnum.UpdataOrder) {
            if (isLivePayRecord) {
                var mGidStr = ""
                (myOrderAdapter.data as ArrayList<CartGood>).forEach { cartGood: CartGood ->
                    cartGood.getGoodlist()?.forEach {
                        mGidStr += it.getGoods_id() + ","
                    }
                }
                if (!strUtils.isEmpty(mGidStr)) {
                    var replGoodsIds = mGidStr.trim(',')
                    // The report is sent only if the room id, the order id and the goods ids are
                    // all non-empty.
                    if (!strUtils.isEmpty(KeyValue.getLiveBuyROOMID()) &&
                        !strUtils.isEmpty(payUtils.order_id) &&
                        !strUtils.isEmpty(replGoodsIds)
                    ) {
                        var map = HashMap<String, String>()
                        map.put(STR_ROOM_ID, KeyValue.getLiveBuyROOMID())
                        map.put(STR_ORDER_ID, payUtils.order_id)
                        map.put(STR_GOODS_IDS, replGoodsIds)
                        livepresenter!!.doHttp(this, "lv/goods/live-product-order-save", map, goodsByuCode)
                    }
                }
            }
            // Posts finish 200 ms later on the main looper, since this handler runs with
            // ThreadMode.MAIN.
            Handler().postDelayed({ finish() }, 200)
        } else if (userEnum == UserEnum.ORDERPAYOVER) {
            // After payment ends, opens the orders list with flag Int_ZREO and then closes this
            // screen.
            val mIntent = Intent(this, MyOrdersActivity::class.java)
            mIntent.putExtra(STR_FLAG, Int_ZREO)
            startActivity(mIntent)
            Handler().postDelayed({ finish() }, 200)
        }
    }

    /**
     * On the cart path, removes the item's rec id and reloads without coupon ids. On the
     * direct-buy path, or when rec_id holds a single id, the screen closes instead.
     */
    override fun clikDelet(item: Goodlist) {
        if (flag == Int_ONE) {
            if (strUtils.isEmpty(rec_id)) {
                return
            }
            var receIdStr = rec_id!!

            // A rec_id without a comma holds one item, so deleting it leaves nothing to check out.
            if (receIdStr.indexOf(",") == -1) {
                this.finish()
                return
            }

            // For example, "4,9" with item 9 gives ["4"] and then "4". remove drops only the first
            // exact match, and an id that is not present changes nothing.
            var receIdList = receIdStr.split(",").toMutableList()
            receIdList.remove(item.getRec_id())
            rec_id = TextUtils.join(",", receIdList)

            getOrderData(isDelGoods = true)
        } else {
            this.finish()
        }
    }


    //首次进入标记，用于优惠券逻辑
    private var mIsFirstInit = true

    /**
     * Preview responses (INT_HTTP_ONE/TWO) redraw the whole screen, while Int_FIVE and Int_SIX go
     * to payUtils.
     */
    override fun onMsgResult(item: Int, result: String) {
        rl_content.visibility = View.VISIBLE
        setDissProgress()
        if (item == INT_HTTP_ONE || item == INT_HTTP_TWO) {
            bean = gson!!.fromJson(result, MainData::class.java)


            //所有商品都超出配送范围时禁止提交
            var isAllGoodsHasNotes = true
            if (bean?.data?.cart_goods != null) {
                outer@ for (cartGood: CartGood in bean?.data?.cart_goods!!) {
                    // A supplier whose goodlist is null is skipped through continue@outer.
                    for (goodlist: Goodlist in cartGood.getGoodlist() ?: continue@outer) {
                        if (strUtils.isEmpty(goodlist.getNotes())) {
                            isAllGoodsHasNotes = false
                            break@outer
                        }
                    }
                }
            }

            if (isAllGoodsHasNotes) {
                commitOrder_commitTv.isEnabled = false
                commitOrder_commitTv.setBackgroundColor(resources.getColor(R.color.live_black_9a9897))
            } else {
                commitOrder_commitTv.isEnabled = true
                commitOrder_commitTv.setBackgroundResource(R.drawable.bg_gradient_h_theme)
            }


            // With no consignee the button is disabled, whatever the goods check above decided.
            if (bean!!.getData().getConsignee() == null) {
                commitOrder_commitTv.isEnabled = false
                commitOrder_commitTv.setBackgroundColor(resources.getColor(R.color.live_black_9a9897))
            }



            //选择优惠券
            if (mIsFirstInit) {
                // Seeding happens only once, so later responses do not overwrite the user's
                // choices.
                mIsFirstInit = false

                //首次进入 处理优惠券初始化
                var requestInfo = bean!!.data.request_info
                if (requestInfo != null && !strUtils.isEmpty(requestInfo.getBonus_id())) {
                    //7:7,6:6,5:5,
                    bonus_id = requestInfo.getBonus_id() //供下次接口调用

                    // Entries that are empty or have no colon are skipped; for "a:b:c" only "a"
                    // and "b" are used.
                    var hs = requestInfo.getBonus_id().split(",")
                    hs.forEach {
                        if (!strUtils.isEmpty(it)) {
                            if (it.contains(":")) {
                                var split = it.split(":")
                                selectBonusMap[split[0]] = split[1]
                            }
                        }
                    }
                }
            }


            // rec_id is replaced by the server's value after every load that carries request info.
            // Deletions and any server-side change to the cart carry into the next request.
            bean!!.data.request_info?.let { rec_id = it.rec_id } //更改rec_id

            //地址
            if (bean!!.getData().getConsignee() != null) {
                //有地址
                relayout_adress.visibility = View.VISIBLE
                var consignee = bean!!.data.consignee
                if (consignee != null) {
                    tvUserName.text = "收货人：${consignee.consignee}"
                    tvPhoneNo.text = consignee.mobile
                    tvAdress.text = consignee.merged_address
                }


                layout_Address.visibility = View.GONE
            } else {
                //无地址
                relayout_adress.visibility = View.GONE
                layout_Address.visibility = View.VISIBLE
            }
            //实名
            if (bean!!.getData().getReal_name() != null) {

                if (bean!!.getData().getReal_name().is_real_name() == Int_ONE) { //真实
                    var real_name = bean!!.getData().getReal_name()
                    if (!strUtils.isEmpty(real_name.getName())) {
                        tv_useranme.text = real_name.getName()
                    }

                    if (!strUtils.isEmpty(real_name.getId_code())) {
                        tv_idcard.text = real_name.getId_code()
                        layout_realname.visibility = View.VISIBLE
                        relayout_add_id_car.visibility = View.GONE
                        layout_add_id_car.visibility = View.GONE
                        view_line_ten.visibility = View.GONE
                    } else {
                        layout_realname.visibility = View.GONE
                        view_line_ten.visibility = View.VISIBLE
                        layout_add_id_car.visibility = View.VISIBLE
                        relayout_add_id_car.visibility = View.VISIBLE
                    }
                } else {
                    layout_realname.visibility = View.GONE
                    relayout_add_id_car.visibility = View.GONE
                    layout_add_id_car.visibility = View.GONE
                    view_line_ten.visibility = View.GONE
                }
            } else {
                layout_realname.visibility = View.GONE
                relayout_add_id_car.visibility = View.GONE
                layout_add_id_car.visibility = View.GONE
                view_line_ten.visibility = View.GONE
            }


            // These values feed the next request, onCreateOrder, the balance cap and the pay flow.
            var requestInfo = bean!!.getData().getRequest_info()
            if (requestInfo != null) {
                address_id = requestInfo.getAddress_id() //收货地址id
                shipping_id = requestInfo.getShipping_id() //配送方式id
                now_amount = requestInfo.getOrder_amount()  //订单金额
                tb_id = requestInfo.getTb_id()
            }


            //账户金额
            val moneyDetail = bean!!.data.getMoney_detail()
            if (!strUtils.isEmpty(moneyDetail.getUsed_surplus())) {
                // A used balance greater than 0 is shown to two decimals; for example, "12.5" is
                // shown as "¥12.50".
                if (moneyDetail.getUsed_surplus().toDouble() > Int_ZREO) {
                    //已经使用余额状态
                    switch_price.text = "使用余额："
                    switch_price.setTextColor(resources.getColor(R.color.mainColor))
                    switch_price.append(strUtils.changPricesize("¥" + String.format("%.2f", moneyDetail.getUsed_surplus().toDouble())))
                } else {
                    if (!strUtils.isEmpty(bean!!.data.user_info.getUser_money_formated())) {
                        //未使用余额状态
                        switch_price.text = "我的余额："
                        switch_price.setTextColor(resources.getColor(R.color.color_f3))
                        switch_price.append(strUtils.changPricesize(bean!!.data.user_info.getUser_money_formated()))
                    }
                }
            } else {
                if (!strUtils.isEmpty(bean!!.data.user_info.getUser_money_formated())) {
                    //未使用余额状态
                    switch_price.text = "我的余额："
                    switch_price.setTextColor(resources.getColor(R.color.color_f3))

                    //账户余额
                    switch_price.append(strUtils.changPricesize(bean!!.data.user_info.getUser_money_formated()))
                }

                // Only on this branch, where used_surplus is empty, is the balance row hidden when
                // user_money parses to 0.
                if (String2IntUtil.toDouble(bean!!.data.user_info.getUser_money()) == 0.0) {
                    ll_con_balance.visibility = View.GONE
                } else {
                    ll_con_balance.visibility = View.VISIBLE
                }
            }


            //tb 金额
            if (!StringUtils.isEmptyZeroPriceStr(moneyDetail.getTb_formated())) {
                tv_tb_price.text = ""
                tv_tb_price?.append(strUtils.changPricesize(moneyDetail.getTb_formated()))

                layout_tb_price.visibility = View.VISIBLE
                view_line_three.visibility = View.VISIBLE
            } else {
                layout_tb_price.visibility = View.GONE
                view_line_three.visibility = View.GONE
            }

            //订单支付
            commitOrder_payPriceTv?.text = ""
            // Shows now_amount as the server sent it, without the two-decimal formatting.
            commitOrder_payPriceTv?.append(strUtils.changPricesize("¥" + now_amount))

            //优惠金额
            if (!StringUtils.isEmptyZeroPriceStr(moneyDetail.getDiscount_formated())) {
                tv_activity_deduction.text = ""
                tv_activity_deduction.append(strUtils.changPricesize(moneyDetail.getDiscount_formated()))

                layout_deduction.visibility = View.VISIBLE
                view_line_two.visibility = View.VISIBLE
            } else {
                tv_activity_deduction.text = ""
                layout_deduction.visibility = View.GONE
                view_line_two.visibility = View.GONE
            }

            //商品列表重置
            myOrderAdapter.setNewData(bean!!.data.cart_goods)
        } else if (item == Int_FIVE) {//获取订单更新
            // Passes the create-order response, with the current amount, to payUtils.
            payUtils.getOrderInfo(this, result, gson!!, mPresenter!!, now_amount.toDouble())
        } else if (item == Int_SIX) {
            // Passes the pay response to payUtils to start payment.
            payUtils.startPay(this, gson!!, result)
        } else {
            goodsByuCode
        }
    }

    /**
     * Only clears the progress state and shows the content; bean and the fields keep their last
     * values.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        rl_content.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK leaves all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Int_ZREO -> {//收获地址
                    address_id = data!!.getStringExtra(STR_ADDRESS_ID)
                    getOrderData()
                }
                Int_TWO -> {//选择优惠券
                    // A result without extras counts as "no coupon" for the supplier tapped last.
                    if (data!!.extras == null) {
                        selectBonusMap[selectBonusSupplier] = null
                        getOrderData()
                        return
                    }
                    var bonusId = data!!.extras.getString(STR_BONUS_ID)
                    var suppliersId = data!!.extras.getString(STR_SUPPLIERS_ID)

                    // Stores the coupon under the supplier id that the result itself carries.
                    selectBonusMap[suppliersId] = bonusId
                    getOrderData()
                }
                Int_THREE -> {
                    // The new real-name id goes out with the reloaded preview.
                    real_name_id = data!!.getStringExtra(STR_ID)
                    getOrderData()
                }

            }
        }
    }


    override fun onDestroy() {
        // Releases the presenter before super.onDestroy, and unregisters from EventBus only if
        // registration happened.
        mPresenter?.onDestory()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Supplies the layout for BaseActivity to inflate.
     */
    override fun getMContentLayoutResoureId(): Int = R.layout.activity_commit_new_order
}
