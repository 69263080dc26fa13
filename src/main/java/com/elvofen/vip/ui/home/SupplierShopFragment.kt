/*
 * Shows a supplier's shop dashboard and the entry points to its order, finance, goods and live
 * pages. Presenters send every request back to onMsgResult or onFail, which branch on the request
 * code. Int_ZREO loads the index data: balances, order badges, avatar and which entries
 * preCloseShop enables. INT_HTTP_ONE loads the store mine data, which feeds the real-name check
 * and the host activity's trial state. Starting a live stream chains INT_HTTP_SEVEN, then
 * optionally INT_HTTP_FIVE, then createLive. The host must be a StoreActivity, because several
 * paths cast activity to it.
 */
package com.elvofen.vip.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.tbblib.easyglide.transformation.CircleTransform
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.HadRoomBean
import com.elvofen.vip.model.ShopMineBean
import com.elvofen.vip.model.SupplierShopBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.StoreShopPresenter
import com.elvofen.vip.ui.coupon.PublishCouponListActivity
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.ui.live.activity.CreateLiveRoomActivity
import com.elvofen.vip.ui.live.activity.LiveInfoCardListActivity
import com.elvofen.vip.ui.live.activity.PlayerListActivity
import com.elvofen.vip.ui.live.activity.PushLiveActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.mine.activity.RealNameListActivity
import com.elvofen.vip.ui.mine.activity.StoreActivity
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.ui.supplier.activity.FreeShippingActivity
import com.elvofen.vip.ui.supplier.activity.FundsManagementActivity
import com.elvofen.vip.ui.supplier.activity.GoodsFareActivity
import com.elvofen.vip.ui.supplier.activity.IssuingBayActivity
import com.elvofen.vip.ui.supplier.activity.LiveShopActivity
import com.elvofen.vip.ui.supplier.activity.RecordSupplierShopActivity
import com.elvofen.vip.ui.supplier.activity.SupplierAdressListActivity
import com.elvofen.vip.ui.supplier.activity.SupplierApplicationWriteActivity
import com.elvofen.vip.ui.supplier.activity.SupplierInfoSettingActivity
import com.elvofen.vip.ui.supplier.activity.SupplierOrderActivity
import com.elvofen.vip.ui.supplier.activity.WithdrawDespositActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.AnchorPoint
import com.elvofen.vip.utils.widget.SupplierGuideView
import com.elvofen.vip.utils.widget.SupplierPayOtherDespositView
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_supplier_shop.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import study.com.effect_beauty.demo.ResourceHelper

/**
 * The fragment is passed as the click listener for every dashboard entry and as the HTTP callback
 * for both presenters, so all results come back through onMsgResult and onFail.
 */
class SupplierShopFragment : BaseLazyFragment(), IReturnHttpListener {


    /*
      返回此供应商当前可提现用户余额
     */
    var user_money = "0.0"
    /**
     * Set from sup_order.back_order_url on each Int_ZREO response. Until then it is empty, so the
     * after-sale row ignores taps, and the funds and withdraw-deposit screens receive an empty
     * link.
     */
    var back_order_url = ""
    /**
     * Rewritten from sup_tool on each index response, falling back to an empty string when the
     * server value is empty.
     */
    var freigh_template = ""
    /**
     * Backed by a stored preference under SP_SUPPLIER_GUIDE, so the value written in onViewCreated
     * survives across launches.
     */
    private var isAlreadyGuide: String by mPreferenceDelegates.preference(BaseApplication.context,  SP_SUPPLIER_GUIDE, "")

    /**
     * Created in onViewCreated. The EventBus handlers and onClick use it directly, while onDestroy
     * checks isInitialized before releasing it.
     */
    lateinit var mApiNewPresenter: APINewPresenter
    private lateinit var storeShopPresenter: StoreShopPresenter

    /**
     * Both views are looked up in onViewCreated and stay null before that, which is why
     * doFeelTimeOut reaches them through ?.
     */
    var v_guide_supplier: SupplierGuideView? = null
    var spdv_1_feel_timeout: SupplierPayOtherDespositView? = null

    /**
     * Holds the most recent running-live dialog so its own button callbacks can dismiss it. Each
     * INT_HTTP_SEVEN response that finds a stream replaces it.
     */
    var dialogPopSelect: DialogPopSelect? = null // 直播中断   选择


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_supplier_shop
    }


    override fun onInvisible() {
    }

    override fun initData() {
    }

    /**
     * Every time the fragment becomes visible, the store mine data is fetched again, so
     * userInfoBean and the host's trial state stay current.
     */
    override fun dealVisiable() {
        super.dealVisiable()
       getSelfInfo()
    }

    override fun initView() {
    }

    /**
     * Only a failed INT_HTTP_FIVE request (closing the earlier room) closes the host activity.
     * Every failure hides the progress and stops the pull-to-refresh spinner.
     */
    override fun onFail(item: Int, result: String) {
        if (item == INT_HTTP_FIVE) {
            activity?.finish()
        }
        setDissProgress()
        swipefresh.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guide and trial views are held in fields rather than only used through synthetic
        // access, so the posted runnable and doFeelTimeOut can reach them.
        v_guide_supplier = view.findViewById(R.id.v_guide_supplier)
        spdv_1_feel_timeout = view.findViewById(R.id.spdv_1_feel_timeout)
        // The guide is shown once; the stored preference then holds "1" and later visits hide it.
        if (TextUtils.isEmpty( isAlreadyGuide ) ) {
            v_guide_supplier!!.visibility = View.VISIBLE
            isAlreadyGuide = Int_ONE.toString()
        } else {
            v_guide_supplier!!.visibility = View.GONE
        }
        // Registration here is paired with the unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this)

        tv_coupon_list.setOnClickListener(this)
        tv_to_withdraw_cash.setOnClickListener(this)
        tv_more_order.setOnClickListener(this)
        relayout_wait_pay.setOnClickListener(this)
        relayout_to_be_received_goods.setOnClickListener(this)
        relayout_send_goods.setOnClickListener(this)
        relayout_after_sale.setOnClickListener(this)
        tv_shop_administration.setOnClickListener(this)
        tv_price_administration.setOnClickListener(this)
        tv_bank_adress.setOnClickListener(this)
        tv_freight_template.setOnClickListener(this)
        tv_start_live.setOnClickListener(this)
        tv_my_forecast.setOnClickListener(this)
        tv_my_live.setOnClickListener(this)
        tv_card_info.setOnClickListener(this)
        tv_user_change.setOnClickListener(this)
        tv_supplier_setting.setOnClickListener(this)
        img_back.setOnClickListener(this)
        tv_pay_else.setOnClickListener(this)
        tv_free_shipping.setOnClickListener(this)
        tv_goods_issuing_bay.setOnClickListener(this)
        tv_user_change.setOnClickListener(this)

        // Top padding equal to the status bar height keeps the header row below the status bar.
        layout_user_change.setPadding(0, BaseApplication.status_bar_height, 0, 0)
        // Progress is shown before the first index request, and either branch of the response
        // hides it.
        setShowProgress()
        // Both presenters must exist before the first request and before any event or click can
        // reach them.
        mApiNewPresenter = APINewPresenter(this, activity!!)
        storeShopPresenter = StoreShopPresenter(this, activity!!)
        mApiNewPresenter.doHttp(activity!!, UrlUtil.URL_SUP_INDEX_INDEX, HashMap<String, String>(), Int_ZREO)
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Pull-to-refresh reuses the Int_ZREO request, so the success branch and onFail both stop
        // the spinner.
        swipefresh.setOnRefreshListener { mApiNewPresenter.doHttp(activity!!, UrlUtil.URL_SUP_INDEX_INDEX, HashMap<String, String>(), Int_ZREO) }
        // Positions and sizes are only known after layout, so the guide anchors are computed in a
        // posted runnable. The null check covers the view being gone by the time it runs.
        tv_goods_issuing_bay.post {
            if (tv_goods_issuing_bay == null) {
                return@post
            }
            v_guide_supplier!!.setAnchorPoint(getAnchorPoint(tv_goods_issuing_bay), getAnchorPoint(tv_freight_template))
        }

        // Opens funds management with the current back_order_url, which is still empty if the
        // index response has not arrived yet.
        tv_price_administration1.setOnClickListener {
            FundsManagementActivity.intentTo(
                activity!!, back_order_url ?: "", 0
            )
        }

        // Uses whatever is_experience the host holds now. It runs again after each INT_HTTP_ONE
        // response, once fresh values are copied in.
        doFeelTimeOut()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPaySupplier(ue: UserEnum) {
        LogHelper.e("支付成功UserEnum")
        if (ue == UserEnum.SupplierOrderPayState) {
            getSelfInfo()
        }
    }

    /**
     * When the host's is_experience is "2", the expired-trial panel covers the guide and offers
     * three exits. Quitting opens the deposit withdrawal with back_order_url. Paying opens the
     * application form. Closing behaves like tapping tv_user_change. Any other value hides the
     * panel.
     */
    fun doFeelTimeOut() {
        if((activity as StoreActivity).is_experience == "2"){
            spdv_1_feel_timeout?.visibility = View.VISIBLE
            v_guide_supplier?.visibility = View.GONE

            spdv_1_feel_timeout?.setIClickListener(object : SupplierPayOtherDespositView.IPayOtherDepositListener {
                override fun quitSotre() {
                    context!!.let {
                        val intent = Intent(it, WithdrawDespositActivity::class.java)
                        intent.putExtra(STR_BACK_ORDER_URL, back_order_url ?: "")
                        startActivity(intent)
                    }
                }

                override fun payOther() {
                    //调申请页面
                    SupplierApplicationWriteActivity.intentTo(context!!)
                }

                override fun closeQuitView() {
                    // Routes through onClick so closing the panel runs the same supplier switch as
                    // the tv_user_change entry.
                    onClick(tv_user_change)
                }

            })
        }else{
            spdv_1_feel_timeout?.visibility = View.GONE
        }
    }

    fun getSelfInfo() {
        // The matching setDissProgress runs in the INT_HTTP_ONE branch of onMsgResult or in
        // onFail.
        setShowProgress()
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_STORE_MINE
        // The request body is a single STR_ACT entry set to STR_STORE_MINE, sent under
        // INT_HTTP_ONE.
        storeShopPresenter.doHttp(this!!.activity!!, map, INT_HTTP_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            swipefresh.isRefreshing = false
            setDissProgress()
            // The spinner and progress are cleared before parsing, so a response with no data
            // leaves every view unchanged without blocking the screen.
            val ssfb = gson.fromJson(result, SupplierShopBean.MainData::class.java)
            ssfb.data?.apply {
                back_log?.apply {
                    // Only a back_log status equal to Int_ONE disables the shop entries. Any other
                    // status, or no back_log at all, leaves them enabled.
                    if (!strUtils.isEmpty(back_log.status) && (back_log.status == Int_ONE.toString())) {
                        preCloseShop(false)
                    } else {
                        preCloseShop(true)
                    }
                } ?: preCloseShop(true)

                // Keeps the withdrawable balance for later use, separately from the text shown in
                // tv_user_money.
                user_money = sup_finance.user_money
                // The avatar is cropped to a circle, and the default head image is shown while
                // loading and on error.
                val options = RequestOptions()
                    .centerCrop()
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .transform(CircleTransform(context))
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                Glide
                    .with(this@SupplierShopFragment)
                    .load(sup_info.header_img)
                    .apply(options)
                    .into(iv_user_head)

                // The trial end time shows only for a non-empty value other than "0". For example,
                // "0" hides ll_con_pay_else.
                if(!strUtils.isEmpty(sup_info.experience_time) && "0" != sup_info.experience_time){
                    ll_con_pay_else?.visibility = View.VISIBLE
                    tv_experience_time?.text = "体验结束时间"+sup_info.experience_time
                }else{
                    ll_con_pay_else?.visibility = View.GONE
                }
                tv_user_name.text = sup_info.user_name
                // The bond amount is shown with two leading spaces and the 元 suffix, for example "
                // 500元".
                tv_bond_price.text = "  ${sup_finance.bond_money}元"
                tv_user_money.text = "${sup_finance.user_money}"
                tv_not_set_money.text = "${sup_finance.not_set_money}"
                tv_today_order_sum.text = "${sup_finance.today_order_sum}"
                tv_today_order_money.text = "${sup_finance.today_order_money}"
                tv_account_moeny.text = "${sup_finance.user_money}"//结算账户money和提现金额都是可提现金额
                back_order_url = sup_order.back_order_url
                // Each badge relies on setNoTvInfo, so the four count fields must be numeric
                // strings or empty.
                setNoTvInfo(tv_wait_pay_no, sup_order.await_pay_num)
                setNoTvInfo(tv_send_goods_no, sup_order.await_ship_num)
                setNoTvInfo(tv_to_be_received_goods_no, sup_order.shipped_num)
                setNoTvInfo(tv_after_sale, sup_order.back_order_num)

                // Publishes the supplier id as a string on the object returned by
                // UserInfoHelper.instance(), where other screens can read it.
                UserInfoHelper.instance().supplier_id = sup_finance.supplier_id.toString()

                sup_tool?.apply {
                    freigh_template =
                        if (strUtils.isEmpty(sup_tool.freigh_template)) "" else sup_tool.freigh_template
                }
            }
        }else if (item == INT_HTTP_SEVEN) {
            //查询当前可用直播间
            Gson().fromJson(result, HadRoomBean::class.java).run {
                LogHelper.e("当前直播情况 $result")
                setDissProgress()

                // True only when init_room_id is non-empty and not "0". For example, with
                // init_room_id "58" the dialog offers to resume the relay and opens
                // PlayerNewActivity with "58". With "0" it resumes pushing the stream.
                val isBoadcast = !data?.init_room_id.isNullOrEmpty() && data?.init_room_id != "0"

                // A response with data and a streamId other than "0" counts as a live stream still
                // running. Otherwise creation starts at once through createLive.
                if (data != null && data!!.streamId != "0"
                ) {

                    dialogPopSelect = DialogPopSelect(
                        activity!!,
                        "您有正在进行中的直播", if (isBoadcast) "继续原转播" else "继续原直播", "创建新直播"

                    )
                    // The dialog is shown before its listener is attached, and each button
                    // callback dismisses it itself.
                    XPopup.Builder(context!!)
                        .enableDrag(true)
                        .dismissOnTouchOutside(true)
                        .moveUpToKeyboard(false)
                        .asCustom(dialogPopSelect)
                        .show()
                    dialogPopSelect!!.setDialogSelectClickListener(object :
                        DialogPopSelect.DialogSelectClickListener {
                        override fun positiveClick() {
                            if (isBoadcast) {
                                PlayerNewActivity.start(this@SupplierShopFragment.activity!!,
                                    data!!.init_room_id.toString(),
                                    "")
                                dialogPopSelect!!.dismiss()
                            } else {
                                // Resuming a pushed stream reuses the stream id, push server and
                                // publish URL from the same response.
                                PushLiveActivity.start(this@SupplierShopFragment.activity!!, data!!.streamId, data!!.push_server, data!!.publish_url,
                                    ""
                                )
                                dialogPopSelect!!.dismiss()
                            }

                        }

                        // Creating a new live first asks the server to close the running room
                        // under INT_HTTP_FIVE. Success continues into createLive, while failure
                        // makes onFail finish the host activity.
                        override fun passtiveClick() {
                            val map = HashMap<String, String>()
                            map[STR_STREAMID] = data!!.streamId
                            mApiNewPresenter.doHttp(this@SupplierShopFragment.activity!!, UrlUtil.URL_LV_ROOM_CLOSELOCALROOM, map, INT_HTTP_FIVE)
                            dialogPopSelect!!.dismiss()
                        }

                    }
                    )

                }else{
                    createLive()
                }

            }

        } else if (item == INT_HTTP_FIVE) {
            // 创建直播间前有个  原直播是否关闭弹窗，调用后台关闭原直播间
            createLive()
        } else if (item == INT_HTTP_ONE) {

            setDissProgress()
            // Stores the bean for the real-name check in createLive. It then copies the trial flag
            // and end time into the host activity, each defaulting to "0", and re-evaluates the
            // trial panel.
            gson.fromJson(result, ShopMineBean.MainData::class.java)?.apply {
                data?.apply {

                    this@SupplierShopFragment.userInfoBean = data
                    (activity as StoreActivity).is_experience = data.is_experience?:"0"
                    (activity as StoreActivity).experience_time = data.experience_time?:"0"

                    doFeelTimeOut()
                }
            }
        }
    }

    /**
     * Order rows are blocked through isClickable, and the other entries and labels through
     * isEnabled. setOnClickListener turns clickable back on, so this only holds because it runs
     * from the index response after the listeners are set in onViewCreated.
     */
    private fun preCloseShop(isOpen: Boolean) {
        tv_two?.isEnabled = isOpen
        relayout_wait_pay?.isClickable = isOpen
        relayout_send_goods?.isClickable = isOpen
        relayout_to_be_received_goods?.isClickable = isOpen
        relayout_after_sale?.isClickable = isOpen
        tv_account_moeny?.isEnabled = isOpen
        tv_not_set_money?.isEnabled = isOpen
        tv_today_order_sum?.isEnabled = isOpen
        tv_today_order_money?.isEnabled = isOpen
        tv_account_moeny_tip?.isEnabled = isOpen

        tv_t_two?.isEnabled = isOpen
        tv_t_three?.isEnabled = isOpen
        tv_t_one?.isEnabled = isOpen
        tv_order_t_one?.isEnabled = isOpen
        tv_order_t_two?.isEnabled = isOpen
        tv_order_t_three?.isEnabled = isOpen
        tv_order_t_for?.isEnabled = isOpen

        tv_coupon_list?.isEnabled = isOpen
        tv_shop_administration?.isEnabled = isOpen
        tv_goods_issuing_bay?.isEnabled = isOpen
        tv_freight_template?.isEnabled = isOpen

        tv_more_order?.isEnabled = isOpen
        tv_four?.isEnabled = isOpen
        tv_card_info?.isEnabled = isOpen
        tv_free_shipping?.isEnabled = isOpen
        tv_supplier_setting?.isEnabled = isOpen
        tv_start_live?.isEnabled = isOpen
        tv_my_forecast?.isEnabled = isOpen

        tv_my_live?.isEnabled = isOpen
        tv_start_live?.isEnabled = isOpen
        tv_my_live?.isEnabled = isOpen
    }

    /**
     * Reached both directly, when no live stream is running, and after a successful room close.
     * Either way the same real-name and resource checks run first.
     */
    private fun createLive(){
        val bean = userInfoBean
        // The real-name dialog is shown only when is_realname equals Int_ZREO as a string. A
        // missing bean or an empty status skips the check and goes on to the resource test.
        if (bean != null && !strUtils.isEmpty(bean.is_realname)) {//实名认证状态
            if (bean.is_realname == Int_ZREO.toString()) //未申请认证
            {
                setCreateLiveRealname()
                return
            }
        }
        //先检测资源是否已有
        if (ResourceHelper.isResourceReady(activity!!)) {
            // The shared user info's is_supplier value is passed into room creation.
            CreateLiveRoomActivity.statr(activity!!, UserInfoHelper.instance().is_supplier)

        } else {
            ToastCommonUtils.showCommonToast("资源还未初始化完成")
        }
    }

    /**
     * Stays null until the first INT_HTTP_ONE response, and createLive then skips the real-name
     * check.
     */
    var userInfoBean: ShopMineBean.Data? = null

    /**
     * Confirming opens the real-name list for a result under INT_ELEVEN. Cancelling only dismisses
     * the dialog.
     */
    fun setCreateLiveRealname() {
        val mCustomBaseDialog = CustomBaseDialog(activity)
        mCustomBaseDialog.setTitle("直播需实名认证")
        mCustomBaseDialog.setContent("立即前往实名认证!")
        mCustomBaseDialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                mCustomBaseDialog.dismiss()
                val intent = Intent(activity, RealNameListActivity::class.java)
                startActivityForResult(intent, INT_ELEVEN)

            }

            override fun setNoOnclick() {
                mCustomBaseDialog.dismiss()
            }
        })
        mCustomBaseDialog.show()
    }

    /**
     * Shows a count badge only for a positive number: "3" shows "3", while "0" or an empty string
     * hides it. INVISIBLE keeps the badge's space in the layout. A non-numeric string makes toInt
     * throw NumberFormatException.
     */
    fun setNoTvInfo(tvView: TextView, noStr: String) {
        if (!strUtils.isEmpty(noStr)) {
            val contentID = noStr.toInt()
            if (contentID > Int_ZREO) {
                tvView.text = noStr
                tvView.visibility = View.VISIBLE
            } else {
                tvView.visibility = View.INVISIBLE
            }
        } else {
            tvView.visibility = View.INVISIBLE
        }
    }




    override fun onClick(v: View?) {
        // Entries disabled by preCloseShop do not deliver clicks, so they never reach this switch.
        when (v!!.id) {
            R.id.tv_to_withdraw_cash -> {
                //可提现余额
                val intent = Intent(activity, WithdrawActivity::class.java)
                // The amount passed is the text currently shown in tv_user_money, which is the
                // last sup_finance.user_money received.
                intent.putExtra(STR_SHOPORSUPPLIER, Int_TWO)
                // Int_TWO under STR_SHOPORSUPPLIER marks the withdrawal as coming from the
                // supplier side.
                intent.putExtra(STR_PRICE, tv_user_money.text.toString())
                activity!!.startActivity(intent)
            }
            R.id.tv_more_order -> {
                setIntoOrder(Int_ZREO)
            }
            R.id.relayout_send_goods -> {
                //待发货
                setIntoOrder(Int_TWO)
            }
            R.id.relayout_to_be_received_goods -> {
                //已发货
                setIntoOrder(Int_THREE)
            }
            R.id.relayout_wait_pay -> {
                //待付款
                setIntoOrder(Int_ONE)
            }
            R.id.relayout_after_sale -> {
                //售后
                if (!strUtils.isEmpty(back_order_url)) {
                    val intent = Intent(activity, CustomHtmlActivity::class.java)
                    intent.putExtra(STR_LINK, back_order_url)
                    activity!!.startActivity(intent)
                }
            }
            R.id.tv_price_administration -> {
                //账户流水
                startActivity(Intent(activity, RecordSupplierShopActivity::class.java))
            }
            R.id.tv_shop_administration -> {
                startActivity(Intent(activity, LiveShopActivity::class.java))
            }
            R.id.tv_card_info -> {
                LiveInfoCardListActivity.start(activity!!)
            }

            R.id.tv_coupon_list -> {
                //优惠券
                PublishCouponListActivity.start(activity!!)
            }
            R.id.tv_bank_adress -> {
                //退货地址
                startActivity(Intent(activity, SupplierAdressListActivity::class.java))
            }
            R.id.tv_user_change -> {
                //供应商切换重制为供应商
                (activity as StoreActivity).setChangSupplier(false)

            }
            R.id.tv_start_live -> {
                //开始直播
                mApiNewPresenter.doHttp(activity!!, UrlUtil.URL_LV_ROOM_HAD_ROOM, null, INT_HTTP_SEVEN)
            }
            R.id.tv_my_forecast -> {
                //我的预告

                val intent = Intent(activity, PlayerListActivity::class.java)
                // The forecast list and the live list open the same activity, with Int_THREE or
                // Int_FOUR passed as a string.
                intent.putExtra(STR_VIDEOTYPE, Int_THREE.toString())
                startActivity(intent)
            }
            R.id.tv_my_live -> {
                //我的直播

                val intent = Intent(activity, PlayerListActivity::class.java)
                intent.putExtra(STR_VIDEOTYPE, Int_FOUR.toString())
                startActivity(intent)
            }
            R.id.tv_supplier_setting -> {
                SupplierInfoSettingActivity.start(activity!!)
            }
            R.id.img_back -> {
                activity!!.finish()
            }
            R.id.tv_pay_else -> {
                SupplierApplicationWriteActivity.intentTo(context!!)

            }
            R.id.tv_free_shipping -> {
                FreeShippingActivity.start(activity!!)
            }
            R.id.tv_goods_issuing_bay -> {
                IssuingBayActivity.start(activity!!)
            }

            R.id.tv_freight_template -> {
                GoodsFareActivity.start(activity!!)
            }
        }
    }

    /**
     * Int_ZREO comes from the "more orders" entry. The other tab values are listed below.
     */
    fun setIntoOrder(item: Int) {
        val intent = Intent(activity, SupplierOrderActivity::class.java)
        // The order tab is passed under STR_TYPE: Int_ONE is awaiting payment, Int_TWO awaiting
        // shipment, and Int_THREE shipped.
        intent.putExtra(STR_TYPE, item)
        intent.let { startActivity(it) }
    }

    /**
     * 店铺切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        // A shop switch reloads the index data without showing progress or the refresh spinner.
        if (ue == UserEnum.ShopChange) {
            mApiNewPresenter.doHttp(activity!!, UrlUtil.URL_SUP_INDEX_INDEX, HashMap<String, String>(), Int_ZREO)

        }

    }

    override fun onDestroyView() {
        // The check avoids the exception EventBus raises when unregistering a subscriber that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Presenters are released only if onViewCreated created them. The second unregister covers a
     * destroy that happens while the subscriber is still registered.
     */
    override fun onDestroy() {
        if (this::mApiNewPresenter.isInitialized) mApiNewPresenter.onDestory()
        if (this::storeShopPresenter.isInitialized) storeShopPresenter.onDestory()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 获取定位点，x，y都是控件中心的点的坐标
     *
     * @return 定位点信息
     */
    private fun getAnchorPoint(anchorView: View?): AnchorPoint {
        val position = IntArray(2)
        anchorView!!.getLocationInWindow(position)
        // Both calls fill the same array, so position ends up holding screen coordinates.
        anchorView.getLocationOnScreen(position)
        val anchorPoint = AnchorPoint()
        // The anchor is the view's centre. A view at (100, 400) that is 60 wide and 30 high gives
        // (130, 415). width / 2 is integer division, so a width of 61 also adds 30.
        anchorPoint.anchorX = (position[0] * 1.0f + anchorView.width / 2).toFloat()
        anchorPoint.anchorY = (position[1] * 1.0f + anchorView.height / 2).toFloat()
        return anchorPoint
    }


}
