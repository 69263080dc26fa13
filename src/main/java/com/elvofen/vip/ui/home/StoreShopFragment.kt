/*
 * Shows the shop owner's dashboard: profile, earnings, role labels, invite code, a banner and
 * shortcuts to many screens. Three presenters send requests, and every response comes back through
 * onMsgResult or onFail, told apart by the integer request code passed to doHttp. The profile
 * response fills userInfoBean, shop_id, inviteCode and isSupplier, and the click handlers read
 * those fields, so profile-dependent taps do nothing until that response has arrived. Starting a
 * live stream takes several round trips: an existing-room check, an optional close of the old
 * stream, then createLive. initView must run before refreshHttp because it registers EventBus and
 * builds the presenters.
 */
package com.elvofen.vip.ui.home

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.lxj.xpopup.XPopup
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BankListBean
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.ContractBean
import com.elvofen.vip.model.HadRoomBean
import com.elvofen.vip.model.ShopManagerBean
import com.elvofen.vip.model.ShopMineBean
import com.elvofen.vip.model.event.SetShopCategoryEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.ShopMessagePresenter
import com.elvofen.vip.presenter.StoreShopPresenter
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.ui.dialog.DialogShopTwoLevelCategory
import com.elvofen.vip.ui.live.activity.CreateLiveRoomActivity
import com.elvofen.vip.ui.live.activity.LiveInfoCardListActivity
import com.elvofen.vip.ui.live.activity.PlayerListActivity
import com.elvofen.vip.ui.live.activity.PushLiveActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.main.activity.SupplyGoodsFor618Activity
import com.elvofen.vip.ui.mine.activity.MyAchievementsActivity
import com.elvofen.vip.ui.mine.activity.MyOrdersActivity
import com.elvofen.vip.ui.mine.activity.RealNameListActivity
import com.elvofen.vip.ui.mine.activity.StoreActivity
import com.elvofen.vip.ui.school.BaoSchoolActivity
import com.elvofen.vip.ui.shop.activity.SetShopCategoryActivity
import com.elvofen.vip.ui.storeshop.activity.BabysActivity
import com.elvofen.vip.ui.storeshop.activity.CurrentBalanceActivity
import com.elvofen.vip.ui.storeshop.activity.MyMaterialActivity
import com.elvofen.vip.ui.storeshop.activity.OAActivity
import com.elvofen.vip.ui.storeshop.activity.OAMainActivity
import com.elvofen.vip.ui.storeshop.activity.RebroadcastRoomListActivity
import com.elvofen.vip.ui.storeshop.activity.ShopManagerActivity
import com.elvofen.vip.ui.storeshop.activity.ShopMessageActivity
import com.elvofen.vip.ui.storeshop.activity.ShopShareActivity
import com.elvofen.vip.ui.storeshop.activity.VisitActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.ui.supplier.activity.SupplierApplicationActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.TwoXBannerextends
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_new_store_shop.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import study.com.effect_beauty.demo.ResourceHelper

/**
 * Acts as the IReturnHttpListener for all three presenters, so each request's result arrives here
 * and is dispatched on the request code.
 */
class StoreShopFragment : BaseLazyFragment(), View.OnClickListener, IReturnHttpListener {
    /**
     * The three presenters are lateinit. They are created in initView, and onDestroy checks
     * isInitialized before releasing them in case the fragment never reached initView.
     */
    lateinit var mApiNewPresenter: APINewPresenter
    lateinit var shopMessagePresenter: ShopMessagePresenter
    lateinit var storeShopPresenter: StoreShopPresenter
    /**
     * Holds the banner list from the last profile response so that a banner tap's position can be
     * mapped back to its BannerAd.
     */
    var bannerItem: List<BannerAd>? = null
    /**
     * Set by the contract status response (INT_HTTP_TWO) and read by dealNoBindBank, which only
     * runs after this has been checked for null.
     */
    var contractBean: ContractBean.ContractStatus? = null
    /**
     * Becomes true when the bank card list response has at least one entry. If that response has
     * null data, the previous value is kept.
     */
    var hasBindBankCrad: Boolean = false
    /**
     * True when the profile's is_supplier equals the string form of Int_ONE. It decides whether
     * the supplier entry switches the host activity or opens the application screen.
     */
    var isSupplier: Boolean = false
    /**
     * Null until the first successful profile response. Several click branches return early or do
     * nothing while it is null.
     */
    var userInfoBean: ShopMineBean.Data? = null
    /**
     * Only assigned when the profile has a non-empty shop_code, so the copy action stays inactive
     * until then.
     */
    var inviteCode: String? = null
    /**
     * Only overwritten with a non-empty id, so a later response with an empty shop_id keeps the
     * earlier value.
     */
    var shop_id: String? = null
    var dialogPopSelect: DialogPopSelect? = null
    /**
     * Filled from the shop message response (INT_HTTP_ZREO) when its data is non-null.
     */
    private var supplier_url = ""
    /**
     * Persisted preference that defaults to empty. It is set to the string of Int_ONE after the
     * one-yuan guide is shown, so the guide appears only while the stored value is empty.
     */
    private var isAlreadyGuide by mPreferenceDelegates.preference(BaseApplication.getContext(), SP_SUPPLIER_GUIDE_1_YUAN, "")
    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_new_store_shop

    /**
     * Wires up the view only: registers for EventBus, builds the presenters, attaches this as
     * click listener and sets up the banner and pull-to-refresh. Data loading happens later, in
     * dealVisiable or on a swipe.
     */
    override fun initView() {
        EventBusManager.register(this)
        mApiNewPresenter = APINewPresenter(this, activity as Context)
        shopMessagePresenter = ShopMessagePresenter(this, activity!!)
        storeShopPresenter = StoreShopPresenter(this, activity!!)
        etv_go_supplier_store.setOnClickListener(this)
        ll_invite_code.setOnClickListener(this)
        img_user_head.setOnClickListener(this)
        item_store_fans.setOnClickListener(this)
        item_store_material.setOnClickListener(this)
        item_store_add_up.setOnClickListener(this)
        item_store_school.setOnClickListener(this)
        item_store_create_live.setOnClickListener(this)
        item_store_notice.setOnClickListener(this)
        item_store_info_card.setOnClickListener(this)
        item_store_live.setOnClickListener(this)
        item_store_push_order.setOnClickListener(this)
        ll_open_live.setOnClickListener(this)
        ll_invite_fan.setOnClickListener(this)
        ll_system.setOnClickListener(this)
        etv_supplier.setOnClickListener(this)
        ll_with_draw.setOnClickListener(this)
        item_copy_live_room.setOnClickListener(this)
        img_back.setOnClickListener(this)
        cl_con_set_category.setOnClickListener(this)

        // This item uses its own lambda and does not go through onClick.
        item_copy_live_room618.setOnClickListener {
            startActivity(Intent(getContext(), SupplyGoodsFor618Activity::class.java))
        }

        setXBanner()
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // A pull re-runs all three requests. The spinner is cleared only by the profile response
        // or by any failure.
        swipefresh.setOnRefreshListener { refreshHttp() }

    }

    /**
     * Fires three independent requests with no ordering between their responses. The progress
     * indicator shown here is dismissed by the profile response (INT_HTTP_ONE) or by onFail for
     * any request.
     */
    fun refreshHttp() {
        setShowProgress()
        val hashMap = HashMap<String, String>()
        // The profile request is selected by the STR_ACT parameter set to STR_STORE_MINE.
        hashMap[STR_ACT] = STR_STORE_MINE
        storeShopPresenter.doHttp(
            activity!!,
            hashMap,
            INT_HTTP_ONE
        )
        shopMessagePresenter.doHttp(
            activity!!,
            HashMap(),
            INT_HTTP_ZREO
        )
        mApiNewPresenter.doHttp(
            activity!!,
            UrlUtil.URL_TBB_BANK_CARD_LIST,
            HashMap(),
            INT_HTTP_THREE
        )
    }

    /**
     * Reached only from the open-live/system entries, for a store keeper with shop_level above 0
     * and is_upgrade not equal to 1. The reply is handled under INT_HTTP_TWO.
     */
    private fun getContractInfo() {
        // 获取合作协议
        mApiNewPresenter.doHttp(activity!!, UrlUtil.URL_OA_CONTRACT_GET_STATUS, null, INT_HTTP_TWO)
    }

    override fun onInvisible() {

    }

    /**
     * Reloads all dashboard data on every call from the lazy base class, not once per fragment.
     */
    override fun dealVisiable() {
        super.dealVisiable()
        refreshHttp()
    }

    override fun initData() {

    }

    /**
     * Routes each registered view id to its screen or action. Some branches depend on the profile
     * fields filled by onMsgResult.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_store_add_up -> {
                val intent = Intent(getActivity(), VisitActivity::class.java)
                getActivity()!!.startActivity(intent)
            }
            // Does not open a screen directly. It first asks the server whether a room already
            // exists, and the answer drives the INT_HTTP_SEVEN branch of onMsgResult.
            R.id.item_store_create_live -> {
                setShowProgress()
                mApiNewPresenter.doHttp(
                    activity!!,
                    UrlUtil.URL_LV_ROOM_HAD_ROOM,
                    null,
                    INT_HTTP_SEVEN
                )
            }
            R.id.img_back -> {
                activity!!.finish()
            }
            R.id.item_store_material -> {
                startActivity(Intent(activity, MyMaterialActivity::class.java))
            }
            R.id.item_store_info_card -> {
                LiveInfoCardListActivity.start(activity!!)
            }
            R.id.item_store_notice -> {
                activity!!
                val intent1 = Intent(activity!!, PlayerListActivity::class.java)
                intent1.putExtra(STR_VIDEOTYPE, Int_THREE.toString())
                startActivity(intent1)
            }
            R.id.item_store_live -> {
                activity!!
                val intent2 = Intent(activity!!, PlayerListActivity::class.java)
                intent2.putExtra(STR_VIDEOTYPE, Int_FOUR.toString())
                startActivity(intent2)
            }
            // Opens achievements only when the profile is loaded and shop_level equals Int_ZREO.
            // Otherwise, including before the profile arrives, it opens orders. This matches the
            // label set in the profile response.
            R.id.item_store_push_order -> {
                val intent2 =
                    if (userInfoBean != null && userInfoBean!!.shop_level == Int_ZREO)
                        Intent(getActivity(), MyAchievementsActivity::class.java)
                    else
                        Intent(getActivity(), MyOrdersActivity::class.java)
                intent2.putExtra(STR_FLAG, Int_ZREO)
                intent2.putExtra(STR_TYPE, true)
                getActivity()!!.startActivity(intent2)
            }
            R.id.ll_invite_fan -> {//邀请粉丝
                val intent = Intent(getActivity(), ShopShareActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                getActivity()!!.startActivity(intent)
            }
            // Does nothing until a profile response has supplied shop_id.
            R.id.etv_go_supplier_store -> {
                if (shop_id != null) {
                    val intent = Intent(getActivity(), ShopManagerActivity::class.java)
                    intent.putExtra(STR_SHOP_ID, shop_id)
                    startActivity(intent)
                }
            }
            R.id.item_store_school -> {
                BaoSchoolActivity.start(activity!!)
            }
            R.id.item_copy_live_room -> {
                val intent = Intent(getActivity(), RebroadcastRoomListActivity::class.java)
                getActivity()!!.startActivity(intent)
            }
            // The intent is built every time but started only once shop_id is known.
            R.id.img_user_head -> {
                val intent = Intent(getActivity(), ShopMessageActivity::class.java)
                if (shop_id != null) {
                    intent.putExtra(STR_SHOP_ID, shop_id)
                    startActivity(intent)
                }
            }
            R.id.ll_invite_code -> {//邀请码拷贝
                // Copies to the clipboard and shows a toast only when an invite code has been
                // received.
                inviteCode?.let {
                    val cmb = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.text = inviteCode
                    ToastCommonUtils.showCommonToast(activity!!, "复制成功")
                }
            }
            // Both entries share one rule. VIP users, or any user before the profile loads, get
            // nothing. Push hands get an H5 page. Store keepers with shop_level above 0 open
            // OAActivity if is_upgrade is 1, and otherwise fetch the contract status. Store
            // keepers with level 0 or below get an H5 page. Other user types get nothing.
            R.id.ll_open_live, R.id.ll_system -> {
                if (ConstansTypeValue.userType != ConstansTypeValue.TYPE_VIP && userInfoBean != null) {
                    if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_PUSH_HANDS) {
                        CustomHtmlActivity.startTitle(activity!!, userInfoBean!!.h5_url, "推手权益")
                    } else if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_STORE_KEEPER) {
                        if (userInfoBean!!.shop_level > 0) {
                            if (userInfoBean!!.is_upgrade == 1) {
                                val intent = Intent(activity, OAActivity::class.java)
                                intent.putExtra(STR_URL, userInfoBean!!.h5_url)
                                startActivity(intent)
                            }else{
                                // The shared isOA flag on UserInfoHelper is set before the
                                // contract request goes out.
                                UserInfoHelper.instance().isOA = true
                                getContractInfo()
                            }
                        } else {
                            CustomHtmlActivity.startTitle(
                                activity!!,
                                userInfoBean!!.h5_url,
                                "主播权益"
                            )
                        }
                    }
                }
            }
            // Does nothing when the profile is missing or user_money is empty. Otherwise it passes
            // the raw balance string and Int_ONE to the balance screen.
            R.id.ll_with_draw -> {//余额查看
                if (userInfoBean == null)
                    return
                if (!TextUtils.isEmpty(userInfoBean!!.user_money)) {

                    var intent = Intent(mContext, CurrentBalanceActivity::class.java)
                    intent.putExtra(STR_PRICE, userInfoBean!!.user_money)
                    intent.putExtra(STR_SHOPORSUPPLIER, Int_ONE)
                    // Started from the host activity, not the fragment, so the result under
                    // Int_TEN goes to the activity's onActivityResult and not to this fragment's.
                    activity!!.startActivityForResult(intent, Int_TEN)
                }
            }
            R.id.etv_supplier -> {//申请供应商
                // Suppliers switch the host activity's mode, which requires the host to be a
                // StoreActivity. Everyone else opens the supplier application.
                if (isSupplier) {
                    (activity as StoreActivity).setChangSupplier(true)
                } else {
                    startActivity(Intent(getContext(), SupplierApplicationActivity::class.java))
                }
            }
            // Needs the profile because the fans screen receives vip_number as STR_CODE.
            R.id.item_store_fans -> {
                if (userInfoBean == null)
                    return
                val intent = Intent(getActivity(), BabysActivity::class.java)
                intent.putExtra(STR_CODE, userInfoBean!!.vip_number)
                getActivity()!!.startActivity(intent)
            }

            // Opens a two-level category picker. The chosen category is forwarded to
            // SetShopCategoryActivity only when a profile is loaded, using the shop name or an
            // empty string.
            R.id.cl_con_set_category -> {
                var dialog = DialogShopTwoLevelCategory(context!!)
                dialog.setSelectListener(object : DialogShopTwoLevelCategory.OnSelectListener {
                    override fun select(
                        name: String,
                        category_id: String,
                        need_apply: String
                    ) {
                        userInfoBean?.let {
                            SetShopCategoryActivity.intentTo(
                                context!!,
                                it.shop_name ?: "",
                                name,
                                category_id,
                                need_apply
                            )

                        }
                    }
                })


                // Shown through XPopup with a dimmed background and no status bar shadow.
                XPopup.Builder(context)
                    .hasStatusBarShadow(false)
                    .hasShadowBg(true)
                    .asCustom(dialog)
                    .show()
            }
        }
    }

    /**
     * If the profile's is_realname is the string of Int_ZREO, it shows the real-name prompt and
     * stops. An empty is_realname or a missing profile skips this check. After that it opens room
     * creation only if the effect resources are ready, and otherwise shows a toast.
     */
    private fun createLive() {
        if (userInfoBean != null) {
            if (!strUtils.isEmpty(userInfoBean!!.is_realname)) {
                if (userInfoBean!!.is_realname == Int_ZREO.toString()) {
                    setCreateLiveRealname()
                    return
                }
            }
        }
        if (ResourceHelper.isResourceReady(activity!!)) {
            CreateLiveRoomActivity.statr(
                activity!!,
                UserInfoHelper.instance().is_supplier
            )
        } else
            ToastCommonUtils.showCommonToast("资源还未初始化完成")
    }


    /**
     * Choosing yes starts real-name verification for a result from this fragment. When it returns
     * RESULT_OK, onActivityResult reloads the dashboard.
     */
    fun setCreateLiveRealname() {
        val dialog = CustomBaseDialog(getActivity())
        dialog.setTitle("直播需实名认证")
        dialog.setContent("立即前往实名认证!")
        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                dialog.dismiss()
                val intent = Intent(getActivity(), RealNameListActivity::class.java)
                startActivityForResult(intent, INT_ELEVEN)
            }

            override fun setNoOnclick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Dispatches on the request code given to doHttp. The codes handled here are ZREO, ONE, TWO,
     * THREE, SEVEN and FIVE, and any other code is ignored.
     */
    override fun onMsgResult(item: Int, result: String) {
        // Shop message response: only supplier_url is taken from it.
        if (item == INT_HTTP_ZREO) {
            val resultBean = gson!!.fromJson(result, ShopManagerBean.MainData::class.java)
            if (resultBean.data != null) {
                supplier_url = resultBean.data!!.supplier_url
            }
        } else if (item == INT_HTTP_ONE) {
            swipefresh.isRefreshing = false
            setDissProgress()
            val resultBean = gson.fromJson(result, ShopMineBean.MainData::class.java)
            if (resultBean != null && resultBean.data != null) {
                userInfoBean = resultBean.data!!
                UserInfoHelper.instance().shop_name = userInfoBean?.shop_name ?: ""

                // The category prompt is shown only when the profile has no category or the
                // category name is empty.
                if (resultBean.data?.shopCategory != null && !strUtils.isEmpty(resultBean.data!!.shopCategory!!.name)) {
                    if (resultBean.data!!.shopCategory!!.apply == Int_ONE.toString()) {
                        fl_select_category.visibility = View.GONE
                    } else {
                        fl_select_category.visibility = View.GONE
                    }
                } else {
                    fl_select_category.visibility = View.VISIBLE
                }

                item_store_push_order.text = if (Int_ZREO == resultBean.data!!.shop_level) "我的业绩" else "推广订单"
                if (!TextUtils.isEmpty(resultBean.data!!.company_type)) {
                    UserInfoHelper.instance().company_type = resultBean.data!!.company_type
                }

                // The result is also stored on UserInfoHelper, which createLive reads when it
                // opens room creation.
                isSupplier = resultBean.data!!.is_supplier == Int_ONE.toString()
                UserInfoHelper.instance().is_supplier = isSupplier

                // Store keepers get the supplier entry, invite code, package and live sections.
                // The role label comes from shop_level 0 to 4, and any other level leaves the
                // previous text in place.
                if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_STORE_KEEPER) {//显示供应商入口和邀请码
                    etv_supplier.visibility = View.VISIBLE
                    ll_invite_code.visibility = View.VISIBLE
                    ll_store_package.visibility = View.VISIBLE
                    ll_live_unit.visibility = View.VISIBLE
                    etv_go_supplier_store.visibility = View.VISIBLE
                    when (resultBean.data!!.shop_level) {
                        Int_ZREO ->
                            etv_store_user_type.text = "主播"
                        Int_ONE ->
                            etv_store_user_type.text = "播商服务商"
                        Int_TWO ->
                            etv_store_user_type.text = "播商服务商"
                        Int_THREE ->
                            etv_store_user_type.text = "直播基地合伙人"
                        Int_FOUR ->
                            etv_store_user_type.text = "直播基地合伙人"
                    }
                } else {//隐藏邀请码权限,隐藏供应商权限
                    // Non store keepers have those sections hidden. Only VIP and push hands get a
                    // label, and other types keep the previous text.
                    etv_supplier.visibility = View.GONE
                    ll_invite_code.visibility = View.GONE
                    ll_store_package.visibility = View.GONE
                    ll_live_unit.visibility = View.GONE
                    etv_go_supplier_store.visibility = View.GONE
                    if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_VIP) {
                        etv_store_user_type.text = "vip"
                    } else if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_PUSH_HANDS) {
                        etv_store_user_type.text = "推手"
                    }
                }

                tv_store_store_name.text = resultBean.data!!.shop_name
                (activity as StoreActivity).is_experience = resultBean.data!!.is_experience ?: "0"
                (activity as StoreActivity).experience_time = resultBean.data!!.experience_time ?: "0"
                // Label priority is supplier first, then one-yuan experience, then the default.
                // For the experience case, the guide is anchored to the supplier entry and shown
                // only while the preference is empty. Setting the preference right away hides the
                // guide on later loads.
                if (isSupplier) {
                    etv_supplier.text = "供\n应\n商\n管\n理"
                } else if (resultBean.data!!.is_experience == Int_ONE.toString()) {
                    etv_supplier.text = "一\n元\n体\n验\n购\n物\n车"
                    if (strUtils.isEmpty(isAlreadyGuide)) {
                        guide_1_yuan.visibility = View.VISIBLE
                        guide_1_yuan.setAnchorPoint(etv_supplier)
                        isAlreadyGuide = Int_ONE.toString()
                    } else {
                        guide_1_yuan.visibility = View.GONE
                    }
                } else {
                    etv_supplier.text = "成\n为\n供\n应\n商"
                }
                LogHelper.d("etv_store_system  " + resultBean.data!!.h5_url_name)
                etv_store_system.text = resultBean.data!!.h5_url_name//H5标题
                // Only a non-empty shop_id replaces the stored one.
                if (!TextUtils.isEmpty(resultBean.data!!.shop_id)) {
                    shop_id = resultBean.data!!.shop_id
                }
                if (!strUtils.isEmpty(resultBean.data!!.shop_img)) {//头像
                    // Loads a circular avatar with ic_head_log as the placeholder, and only when
                    // shop_img is non-empty.
                    EasyGlide.loadCircleImage(
                        getActivity(),
                        resultBean.data!!.shop_img,
                        img_user_head,
                        R.mipmap.ic_head_log
                    )
                }
                if (!strUtils.isEmpty(resultBean.data!!.shop_code)) {//邀请码
                    etv_invite_code.icon(resultBean.data!!.shop_code.toString()).build()
                    inviteCode = resultBean.data!!.shop_code       //邀请码
                }
                if (!TextUtils.isEmpty(resultBean.data!!.frozen_money)) {//冻结收益
                    if (resultBean.data!!.frozen_money.toDouble() > Int_ZREO) {
                        tv_freeze_money!!.text =
                            NumberUtils.getDoubleTwoString(resultBean.data!!.frozen_money.toDouble())
                    } else {
                        tv_freeze_money!!.text = "0.00"
                    }
                }
                if (!TextUtils.isEmpty(resultBean.data!!.myuncome)) {//累计预估
                    if (resultBean.data!!.myuncome.toDouble() > Int_ZREO) {
                        tv_accumulate_estimate!!.text =
                            NumberUtils.getDoubleTwoString(resultBean.data!!.myuncome.toDouble())
                    } else {
                        tv_accumulate_estimate!!.text = "0.00"
                    }
                }
                if (!TextUtils.isEmpty(resultBean.data!!.my_day_unincome)) {//今日预估
                    if (resultBean.data!!.my_day_unincome.toDouble() > Int_ZREO) {
                        tv_today_money!!.text =
                            NumberUtils.getDoubleTwoString(resultBean.data!!.my_day_unincome.toDouble())
                    } else {
                        tv_today_money!!.text = "0.00"
                    }
                }
                if (!TextUtils.isEmpty(resultBean.data!!.myincome_total)) {//累计收益
                    if (resultBean.data!!.myincome_total.toDouble() > Int_ZREO) {
                        tv_accumulate_money!!.text =
                            NumberUtils.getDoubleTwoString(resultBean.data!!.myincome_total.toDouble())
                    } else {
                        tv_accumulate_money!!.text = "0.00"
                    }
                }
                if (!TextUtils.isEmpty(resultBean.data!!.user_money)) {//现金余额
                    if (resultBean.data!!.user_money.toDouble() > Int_ZREO) {
                        tv_my_balance!!.text =
                            NumberUtils.getDoubleTwoString(resultBean.data!!.user_money.toDouble())
                    } else {
                        tv_my_balance!!.text = "0.00"
                    }
                }

                // Builds two parallel lists, one of ad_code (image) and one of ad_name (caption),
                // in bannerItem order. That keeps a tap's position pointing at the same BannerAd.
                // An empty or null list hides the banner.
                if (resultBean.data!!.banner_list != null && resultBean.data!!.banner_list!!.size > Int_ZREO) {
                    bannerItem = resultBean.data!!.banner_list
                    var mImage: MutableList<String> = ArrayList()
                    var mImageIntro: MutableList<String> = ArrayList()
                    bannerItem?.forEach {
                        mImage.add(it.ad_code)
                        mImageIntro.add(it.ad_name)
                    }
                    xbanner.visibility = View.VISIBLE
                    xbanner.setData(R.layout.head_main_banner, mImage, mImageIntro)
                } else {
                    xbanner.visibility = View.GONE
                }
            }


        } else if (item == INT_HTTP_TWO) {
            // Contract status 0 or 3 opens the agreement page for a result under INT_HTTP_FIVETY.
            // Status 1 or 2 opens OAMainActivity with the contract URL. Any other status, or null
            // data, does nothing.
            val resultBean = gson!!.fromJson(result, ContractBean.MainData::class.java)
            contractBean = resultBean.data
            if (contractBean == null) return
            when (contractBean!!.status) {
                0, 3 -> CustomHtmlActivity.startTitleForResult(
                    activity!!,
                    contractBean!!.contract_url,
                    "合作协议",
                    INT_HTTP_FIVETY
                )
                1, 2 -> dealNoBindBank()
            }
        } else if (item == INT_HTTP_THREE) {
            // Only updates the flag when the list is non-null. An empty list sets it to false.
            val beanMain = gson.fromJson(result, BankListBean.MainData::class.java)
            beanMain.data?.let {
                hasBindBankCrad = it.size > Int_ZREO
            }
        } else if (item == INT_HTTP_SEVEN) {
            // Room check response. isBoadcast is true only when init_room_id is non-empty and not
            // "0", for example "0" gives false and "123" gives true.
            var resultData = FastJsonUtils.toBean<HadRoomBean>(result, HadRoomBean::class.java)
            LogHelper.e("当前直播情况 " + result)
            //当前直播类型
            var isBoadcast = false
            setDissProgress()
            if (!TextUtils.isEmpty(resultData.data?.init_room_id)) {
                isBoadcast = resultData.data?.init_room_id != "0"
            }

            //直播推流 获取的是 streamID
            if (resultData.data != null && resultData.data!!.streamId != "0") {
                dialogPopSelect = DialogPopSelect(
                    activity!!,
                    "您有正在进行中的直播",
                    if (isBoadcast) "继续原转播" else "继续原直播",
                    "创建新直播"
                )
                XPopup.Builder(context!!)
                    .enableDrag(true)
                    .dismissOnTouchOutside(true)
                    .moveUpToKeyboard(false)
                    .asCustom(dialogPopSelect)
                    .show()
                dialogPopSelect!!.setDialogSelectClickListener(object :
                    DialogPopSelect.DialogSelectClickListener {
                    // Resuming opens the player for a rebroadcast room id, or reopens the pusher
                    // with the existing stream id, server and publish URL.
                    override fun positiveClick() {
                        if (isBoadcast) {
                            PlayerNewActivity.start(
                                activity!!,
                                resultData.data!!.init_room_id.toString(),
                                ""
                            )
                            dialogPopSelect!!.dismiss()
                        } else {
                            PushLiveActivity.start(
                                activity!!,
                                resultData.data!!.streamId,
                                resultData.data!!.push_server,
                                resultData.data!!.publish_url,
                                ""
                            )
                            //继续原直播
                            dialogPopSelect!!.dismiss()
                        }
                    }

                    // Replacing closes the old stream by streamId. Its success response
                    // (INT_HTTP_FIVE) then calls createLive.
                    override fun passtiveClick() {
                        val hashMap = HashMap<String, String>()
                        hashMap[STR_STREAMID] = resultData.data!!.streamId
                        mApiNewPresenter.doHttp(
                            activity!!,
                            UrlUtil.URL_LV_ROOM_CLOSELOCALROOM, hashMap, INT_HTTP_FIVE
                        )
                        dialogPopSelect!!.dismiss()
                    }
                })
            } else {
                createLive()
            }
        } else if (item == INT_HTTP_FIVE) {
            //删除直播成功之后,再继续跳转
            createLive()
        }
    }

    /**
     * Called only after contractBean has been checked for null in the INT_HTTP_TWO branch.
     */
    private fun dealNoBindBank() {
        OAMainActivity.start(activity!!, contractBean!!.contract_url)
    }


    /**
     * Any failed request only clears the spinner and progress indicator. Previously loaded state
     * and views stay as they were, and no message is shown.
     */
    override fun onFail(item: Int, result: String) {
        swipefresh.isRefreshing = false

        setDissProgress()
    }

    /**
     * Receives results started from this fragment, such as real-name verification. The balance
     * screen is started from the activity, so its result does not come here.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request that returns OK reloads the whole page, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            refreshHttp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Banner autoplay runs only while the fragment is resumed and is stopped again in onPause.
        xbanner.startAutoPlay()
    }

    override fun onPause() {
        super.onPause()
        xbanner.stopAutoPlay()
    }

    override fun onDestroy() {
        // Unregisters from EventBus before the presenters are released, so no category event
        // reaches a destroyed fragment.
        EventBusManager.unregister(this)
        if (this::mApiNewPresenter.isInitialized) {
            mApiNewPresenter.onDestory()
        }
        if (this::storeShopPresenter.isInitialized) {
            storeShopPresenter.onDestory()
        }
        if (this::shopMessagePresenter.isInitialized) {
            shopMessagePresenter.onDestory()
        }

        super.onDestroy()
    }

    /**
     * Sets the banner's width-height ratio to 0.23 and loads each image with a corner radius of 8
     * into iv_banner. A tap hands the matching BannerAd to the host BaseActivity, and the size
     * check ignores positions beyond the stored list.
     */
    fun setXBanner() {
        xbanner.setWidthHeightRatio(0.23f)
        xbanner.loadImage { _, model, _, view, _ ->
            EasyGlide.loadRoundCornerImage(
                activity!!,
                model.toString(),
                8,
                view.findViewById<ImageView>(R.id.iv_banner)
            )
        }
        xbanner.setOnItemClickListener(object :
            TwoXBannerextends.OnItemClickListener {
            override fun onItemClick(
                banner: TwoXBannerextends?,
                model: Any?,
                view: View?,
                position: Int
            ) {
                bannerItem?.let {
                    if (position < it.size) {
                        (activity as BaseActivity).setChooseClass(it[position])
                    }
                }

            }
        })
    }


    /**
     * Delivered on the main thread after a category is set elsewhere. It hides the prompt and
     * updates the cached profile's category so the local copy matches without a reload. The ?.
     * skips the view update when the synthetic lookup returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SetShopCategoryEvent) {
        fl_select_category?.visibility = View.GONE
        userInfoBean?.shopCategory = ShopMineBean.ShopCategoryBean(
            event.category,
            event.categoryId
        )
    }


}
