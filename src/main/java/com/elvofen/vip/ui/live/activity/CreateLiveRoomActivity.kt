/*
 * Runs the screen where a user sets up an immediate live stream, a scheduled preview, or a
 * rebroadcast of an existing room. initView first restores the cached settings, then fires
 * requests for the page config, shop info and live categories, and starts a location lookup. Title
 * edits, dialogs, activity results, location fixes and network callbacks all write into the shared
 * liveSettingConfig, and after each change liveOpenCheck recomputes whether the confirm button is
 * enabled. confirmLive validates the settings and posts the create-room request. onMsgResult then
 * routes by request code: a rebroadcast opens the player, a preview opens CreateNoticeActivity,
 * and a live stream first fetches a push server and then opens PushLiveActivity.
 */
package com.elvofen.vip.ui.live.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jaeger.library.StatusBarUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lxj.xpopup.XPopup
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.AddImageBean
import com.elvofen.vip.model.CheckListBean
import com.elvofen.vip.model.ChooseGoodsBean.Product
import com.elvofen.vip.model.CreateLiveBean
import com.elvofen.vip.model.CreateLiveInitBean
import com.elvofen.vip.model.LiveCategoryBean
import com.elvofen.vip.model.LiveSettingBean
import com.elvofen.vip.model.LiveTypeBean
import com.elvofen.vip.model.ShopMineBean
import com.elvofen.vip.model.event.SetShopCategoryEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.StoreShopPresenter
import com.elvofen.vip.ui.dialog.DialogCreateLiveTipFragment
import com.elvofen.vip.ui.dialog.DialogLiveTestFragment
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.ui.dialog.DialogShopTwoLevelCategory
import com.elvofen.vip.ui.dialog.DialogTimePickerFragment
import com.elvofen.vip.ui.dialog.DialogWarnFragment
import com.elvofen.vip.ui.dialog.OpenLiveRulePop
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.shop.activity.SetShopCategoryActivity
import com.elvofen.vip.ui.supplier.activity.LiveGoodSelectActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.mytool.MyGpsUtil
import com.elvofen.vip.utils.tool.GsonUtil
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.SPUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_new_create_live_room.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives results from two callback interfaces: presenter requests arrive in onMsgResult/onFail
 * keyed by an integer request code, and raw file uploads arrive in ShowResponse/ShowError keyed by
 * fileCode.
 */
@NBSInstrumented
class CreateLiveRoomActivity : BaseActivity(), IReturnHttpListener, OkhttpInfoUtils {
    /**
     * Page config from the INT_HTTP_TWO response. It stays null until that request succeeds, and
     * the live-tool click re-sends the request while it is still null.
     */
    private var initBean: CreateLiveInitBean.MainData? = null
    var startLiveType: Boolean = false

    /**
     * Assigned in initView; onDestroy checks isInitialized because the activity can be destroyed
     * before initView ran.
     */
    lateinit var mPresenter:APINewPresenter
    /**
     * Read from the launch extras and only passed on to the goods selection screen.
     */
    private var isSupplier = false

    /**
     * Opens the image picker; the picked file comes back through onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private var chooseImageUtils: ImageVideoHelper = ImageVideoHelper()
    /**
     * A non-empty value switches the screen into rebroadcast mode in initBoard; the normal
     * launcher leaves it unset, so it reads back as null.
     */
    private var broadRoomId: String? = ""

    /**
     * The single mutable settings object for the whole screen. It is replaced wholesale by the
     * cached JSON in initConfig and by the live-tool result; every other path changes individual
     * fields.
     */
    var liveSettingConfig = LiveSettingBean.LiveSettingConfig()//直播配置
    /**
     * Replaced by the goods selection result. Only items with isSelection set count toward the pid
     * list and the thumbnails, but liveOpenCheck tests the size of the whole list.
     */
    var selectGoods: ArrayList<Product> = arrayListOf()//已选商品
    /**
     * Appended to from the category response, or from the cached copy on failure; entries whose
     * is_delete is not 0 are skipped.
     */
    var categoryList: ArrayList<CheckListBean> = arrayListOf()//直播分类
    /**
     * Backed by a preference, so the last confirmed settings survive restarts. confirmLive writes
     * it and initConfig reads it.
     */
    private var liveSettingJson:String by mPreferenceDelegates.preference(UserInfoHelper.context, SP_LIVE_SETTING_INFO,"")//直播配置 缓存
    /**
     * Set from the shop info response. A null value, an empty id, or apply equal to Int_ONE lets
     * the category row open the picker dialog.
     */
    private var shopCategory: ShopMineBean.ShopCategoryBean? = null

    /**
     * Accumulates "pid:price," pairs for special-type goods during confirmLive and is cleared at
     * the start of every attempt.
     */
    private var reboardPriceStr: String? = ""

    companion object : ConstantStringValue {

        /**
         * Opens the normal create screen. No room id extra is put, so initBoard keeps the normal
         * layout.
         */
        fun statr(context: Activity, isSupplier: Boolean) {
            val intent = Intent(context, CreateLiveRoomActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(STR_SUPPLIER_TYPE, isSupplier)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * 开始转播
         */
        fun startBoardCast(context: Activity, broadCastRoomId: String) {
            // Forces the supplier flag to false and passes the source room id, which initBoard
            // turns into rebroadcast mode.
            val intent = Intent(context, CreateLiveRoomActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(STR_SUPPLIER_TYPE, false)
            bundle.putString(STR_BROADCAST_ROOM_ID, broadCastRoomId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_new_create_live_room
    }

    /**
     * The order matters here. Both presenters must exist before the requests below are sent.
     * initConfig must run before initBoard, because initConfig may replace liveSettingConfig with
     * a fresh object, and that would discard the rebroadcast flags that initBoard sets.
     */
    override fun initView() {
        EventBusManager.register(this)

        StatusBarUtil.setDarkMode(this)
        KeyValue.setImageQuality(ConstansTypeValue.TBB_VIDEO_ENCODING_LOW)
        val intent = this.intent
        // Both companion launchers always attach a bundle, so extras is present when the screen is
        // opened through them.
        isSupplier = intent.extras.getBoolean(STR_SUPPLIER_TYPE);
        mPresenter = APINewPresenter(this,this)
        storeShopPresenter = StoreShopPresenter(this,this)
        // Re-evaluates the confirm button on every title edit, since a non-empty title is one of
        // the enabling conditions.
        et_room_name.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                liveOpenCheck()
            }

        })
        initConfig()
        // Runs after initConfig so the rebroadcast flags land on the object that will actually be
        // used.
        initBoard()
        initHttpControl()
        // Location only fills city and province, which confirmLive sends when present; the rest of
        // the flow does not wait for it.
        startLocation()
        getLiveCateGory()
        // Its response decides whether the category comes from the shop or must be picked by hand.
        isSetShopCategory()
    }

    private var storeShopPresenter: StoreShopPresenter? = null

    /**
     * Shows the shop category picker automatically at most once, because the "shopLevel"
     * preference flag is set before the simulated click; later visits rely on the user tapping the
     * row.
     */
    private fun showShopCategory() {
        if (!SPUtils.get().getBoolean("shopLevel", false)) {
            SPUtils.get().put("shopLevel", true)
            onClick(fl_select_category)
        }
    }

    /**
     * The result arrives in onMsgResult as INT_HTTP_ONE; the safe call means nothing is sent if
     * the presenter was not created.
     */
    private fun isSetShopCategory() {
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_STORE_MINE
        storeShopPresenter?.doHttp(this, map, INT_HTTP_ONE)
    }

    /**
     * Rebroadcast mode hides goods, tools, test settings and the mode selector. This is why
     * liveOpenCheck ignores goods and time for rebroadcasts.
     */
    private fun initBoard() {
        val intent = this.intent
        broadRoomId = intent.extras.getString(STR_BROADCAST_ROOM_ID);
        if (!TextUtils.isEmpty(broadRoomId)) {
            view_top_select.visibility = View.GONE
            tv_top_title.text = "创建转播"
            ll_live_tool.visibility = View.GONE
            ll_test_setting.visibility = View.GONE
            ll_select_good.visibility = View.GONE
            tv_create_rebroadcast.visibility = View.VISIBLE
            tv_create_rebroadcast.text = "当前转播直播间为:$broadRoomId"
            liveSettingConfig.isRebroadcast = true
            // Non-null here because the isEmpty check above already excluded null.
            liveSettingConfig.isRebroadcastRoomId = broadRoomId!!
        }
    }

    /**
     * 初始化配置
     */
    private fun initConfig() {
        // Restores the settings saved at the last confirm; with no cache, the default-constructed
        // config is kept.
        if (!StringUtils.isEmpty(liveSettingJson)){
            liveSettingConfig = getGson().fromJson(liveSettingJson, LiveSettingBean.LiveSettingConfig::class.java)
        }
        // Runs on both restored and fresh configs, before the view is bound from them.
        LiveSettingBean.resetDefaultConfig(liveSettingConfig)
        setViewByConfig()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_close_select -> {
                finish()
            }
            R.id.iv_close -> {
                finish()
            }
            R.id.ll_select -> {
                // The picked image is uploaded in onActivityResult, and coverUrl is only set once
                // that upload succeeds.
                chooseImageUtils.getImagePickerLiveIV(this)
            }
            R.id.ll_select_good -> {

                //选择商品
                LiveGoodSelectActivity.startLiveGoodSelectActivityForResutl(this, isSupplier, selectGoods, Int_THREE)
            }
            R.id.rl_live_category -> {
                // When the shop already has an approved category (non-empty id, apply not
                // Int_ONE), the category is fixed from the shop response and this tap does
                // nothing.
                if (shopCategory == null || strUtils.isEmpty(shopCategory?.id) || shopCategory?.apply == Int_ONE.toString()) {
                    showShopCategoryDialog()
                }
            }
            R.id.ll_live_tool -> { //直播工具设置
                // The tool screen needs the server config data, so until INT_HTTP_TWO has arrived
                // the tap re-sends that request and shows a toast instead.
                if (initBean != null && liveSettingConfig != null) {
                    CreateLiveToolActivity.startActivityForResult(this, LIVE_CONFIG_REQUEST, liveSettingConfig, initBean!!.data)
                } else {
                    initHttpControl()
                    ToastCommonUtils.showCommonToast("初始化未完成")
                }
            }
            R.id.ll_test_setting -> { //试播设置
                // Only flips isTest and its label; confirmLive maps the flag to STR_IS_TEST_PLAY
                // "1" or "0".
                DialogLiveTestFragment.showDialog(this, liveSettingConfig.isTest)
                        .setCheckListener(object : DialogLiveTestFragment.CheckListener {
                            override fun isTest(isTest: Boolean) {
                                liveSettingConfig.isTest = isTest
                                if (liveSettingConfig.isTest) {
                                    tv_test_status.text = "试播（不展示在直播列表）"
                                } else {
                                    tv_test_status.text = "正式直播（展示在直播列表）"
                                }
                            }
                        })
            }
            // Tapping the row first clears any previously chosen time. timeDate "0" keeps the
            // confirm button disabled in preview mode until a time is picked.
            R.id.rl_add_time -> { //直播时间

                tv_time_info.text = "添加时间"
                tv_confirm.text = "创建预告"
                liveSettingConfig.timeDate = "0"
                liveOpenCheck()
                // The picker receives now plus 30 minutes and now plus 7 days as its two bounds.
                val cal = Calendar.getInstance()
                cal.add(Calendar.DATE, 7)

                val cal2 = Calendar.getInstance()
                cal2.add(Calendar.MINUTE, 30)

                DialogTimePickerFragment.showDialog(this, cal2, cal, 1)
                        .setTimePickerListener(object : DialogTimePickerFragment.TimerPickerListener {
                            override fun selectTime(timeStr: String) {
                                // The pattern must match the string produced by the picker,
                                // because parse runs on it directly.
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                val date = simpleDateFormat.parse(timeStr)
                                // Stored as epoch milliseconds in a string. confirmLive divides it
                                // by 1000 for the request and compares it against "0" in
                                // liveOpenCheck.
                                liveSettingConfig.timeDate = date.time.toString()
                                tv_time_info!!.visibility = View.VISIBLE
                                tv_time_info.text = timeStr
                                liveOpenCheck()
                            }
                        })
            }
            R.id.ll_live_creator -> { //创建直播

                setLiveCreate()

            }
            R.id.ll_notice_creator -> { //创建预告

                setNoticeCreate()

            }
            R.id.tv_create_title_tip -> {//创建列表提示
                // rule_text comes from initBean, so before the config request succeeds the popup
                // receives null.
                XPopup.Builder(this)
                        .enableDrag(false)
                        .dismissOnTouchOutside(true)
                        .moveUpToKeyboard(true)
                        .asCustom(
                                OpenLiveRulePop(this, initBean?.data?.rule_text)
                        ).show()
            }
            R.id.tv_confirm -> {//创建直播/预告


                confirmLive()
            }
            R.id.iv_live_cover -> {
                // This only asks for storage and location permissions, and restarts location when
                // no fix has been obtained yet; picking the cover image itself is done from
                // ll_select.
                Acp.getInstance(this).request(AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(),
                        object : AcpListener {
                            override fun onGranted() {
                                if (!isLocationSuccess || location == null) {
                                    startLocation()
                                }
                            }

                            override fun onDenied(permissions: List<String>?) {
                                ToastCommonUtils.showCommonToast("缺少定位权限")
                            }
                        }
                )
            }
            R.id.tv_live_notice -> {
                DialogCreateLiveTipFragment.showDialog(this)

            }
            R.id.fl_select_category -> {
                // After a category is chosen, the user is sent to SetShopCategoryActivity; the
                // SetShopCategoryEvent handler below reloads the shop info.
                val dialogShopCategory = DialogShopTwoLevelCategory(this)
                dialogShopCategory.setSelectListener(object : DialogShopTwoLevelCategory.OnSelectListener {
                    override fun select(name: String, category_id: String, need_apply: String) {
                        SetShopCategoryActivity.intentTo(this@CreateLiveRoomActivity, UserInfoHelper.instance().shop_name
                                ?: "", name, category_id, need_apply)
                    }
                })
                XPopup.Builder(this)
                        .hasStatusBarShadow(false)
                        .hasShadowBg(true)
                        .asCustom(dialogShopCategory).show()
            }
        }

    }

    /**
     * Unlike the fl_select_category flow, this only sets the category for this live and does not
     * change the shop.
     */
    private fun showShopCategoryDialog() {
        val dialogShopCategory = DialogShopTwoLevelCategory(this, false, true)
        dialogShopCategory.setSelectListener(object : DialogShopTwoLevelCategory.OnSelectListener {
            override fun select(name: String, category_id: String, need_apply: String) {
                liveSettingConfig.liveCategoryId = String2IntUtil.toInt(category_id)
                tv_live_category.text = name
                liveOpenCheck()
            }
        })
        XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasShadowBg(true)
                .asCustom(dialogShopCategory).show()
    }

    /**
     * 创建直播
     */
    private fun setLiveCreate() {
        img_select_create_live.setImageResource(R.mipmap.img_create_live_checked)
        img_select_create_notice.setImageResource(R.mipmap.img_create_notice_uncheck)
        tv_top_title.text = "创建直播"
        rl_add_time.visibility = View.GONE
        tv_confirm.text = "开始直播"
        liveSettingConfig.isLive = true
        liveOpenCheck()
    }

    /**
     * 创建预告
     */
    private fun setNoticeCreate() {
        liveSettingConfig.isRebroadcast = false
        img_select_create_live.setImageResource(R.mipmap.img_create_live_uncheck)
        img_select_create_notice.setImageResource(R.mipmap.img_create_notice_checked)
        tv_top_title.text = "创建预告"
        tv_confirm.text = "创建预告"
        rl_add_time.visibility = View.VISIBLE
        liveSettingConfig.isLive = false
        liveOpenCheck()

    }

    private fun confirmLive() {
        // Saved before the permission prompt, so the settings are cached even if validation below
        // fails.
        liveSettingJson = getGson().toJson(liveSettingConfig)
        Acp.getInstance(this).request(AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(),
                object : AcpListener {
                    override fun onGranted() {

                        // Both accumulators are reset so repeated taps do not append to the
                        // previous attempt.
                        reboardPriceStr = ""
                        liveSettingConfig.goodsStr = ""
                        // Returning from inside onGranted only leaves this callback; no request is
                        // sent.
                        if (strUtils.isEmpty(et_room_name.text.toString())) {
                            ToastCommonUtils.showCommonToast(this@CreateLiveRoomActivity, "请填写标题")
                            return
                        }
                        if (strUtils.isEmpty(liveSettingConfig.coverUrl)) {
                            ToastCommonUtils.showCommonToast(this@CreateLiveRoomActivity, "请选择图片")
                        } else {
                            val gsonMap: HashMap<String, String?> = HashMap()
                            gsonMap[STR_TITLE] = et_room_name.text.toString()//标题
                            // Example: with selected pIds 11 and 12, where only 12 has
                            // special_type 2 and reboardPrice 5, goodsStr becomes "11,12," and
                            // reboardPriceStr becomes "12:5,". After trimming these give "11,12"
                            // and "{12:5}".
                            for (i in 0 until selectGoods.size) {
                                if (selectGoods[i].isSelection) {
                                    liveSettingConfig.goodsStr += selectGoods[i].pId + ","
                                }
                                if (selectGoods[i].isSelection && selectGoods[i].special_type == 2) {
                                    reboardPriceStr += selectGoods[i].pId + ":" + selectGoods[i].reboardPrice + ","
                                }
                            }
                            // STR_RELAY_MONEY is only added when at least one special-type item
                            // was selected.
                            if (reboardPriceStr!!.contains(',')) {
                                gsonMap[STR_RELAY_MONEY] = '{' + reboardPriceStr!!.trim(',') + '}'
                            }
                            liveSettingConfig.goodsStr = liveSettingConfig.goodsStr.trim(',')
                            // Replaces the low quality set in initView with the clarity chosen in
                            // the tool settings.
                            KeyValue.setImageQuality(liveSettingConfig.clarity)
                            gsonMap[STR_PIDS] = liveSettingConfig.goodsStr//商品信息
                            gsonMap[STR_COVER_URL] = liveSettingConfig.coverUrl
                            gsonMap[STR_CONTENT] = "我在星品Live秀，大家一起来星品Live！"
                            gsonMap[STR_LIVE_CATEGORY_ID] = liveSettingConfig.liveCategoryId.toString()
                            // A live stream starts now and is sent as "0". A preview sends
                            // seconds: timeDate "90000" (ms) becomes "90".
                            if (liveSettingConfig.isLive) {
                                gsonMap[STR_STARTTIME] = "0" //开播时间戳
                            } else {
                                gsonMap[STR_STARTTIME] = (liveSettingConfig.timeDate.toLong() / 1000).toString()
                            }
                            gsonMap[STR_MEDIA_FORMAT] = "0"//直播编码格式
                            gsonMap["direction"] = "1"
                            if (liveSettingConfig.isTest) {
                                //试播
                                gsonMap[STR_IS_TEST_PLAY] = "1"
                            } else {
                                //正式直播
                                gsonMap[STR_IS_TEST_PLAY] = "0"
                            }

                            // The card id is only sent when one is set.
                            if (!strUtils.isEmpty(liveSettingConfig.cardInfo.card_id)) {//名片id
                                gsonMap[STR_INFO_CARD_ID] = liveSettingConfig.cardInfo?.card_id
                            }
                            // The branches exclude each other, so a password-protected room never
                            // sends STR_IS_SEND_NOTI. A private room with an empty password stops
                            // here without a request.
                            if (liveSettingConfig.isPrivate) {//加密观看
                                if (TextUtils.isEmpty(liveSettingConfig.livePassword)) {
                                    ToastCommonUtils.showCommonToast("请输入直播密码")
                                    return
                                }
                                gsonMap[STR_WATCH_PWD] = liveSettingConfig.livePassword
                            } else if (liveSettingConfig.isNotify) {
                                gsonMap[STR_IS_SEND_NOTI] = "1"//是否发送通知
                            } else {
                                gsonMap[STR_IS_SEND_NOTI] = "0"//是否发送通知
                            }

                            // Rebroadcasting an existing room and allowing others to rebroadcast
                            // this one exclude each other; only one of the two keys is sent.
                            if (!TextUtils.isEmpty(liveSettingConfig.isRebroadcastRoomId) && liveSettingConfig.isRebroadcast) {//是否是转播
                                gsonMap[STR_INIT_ROOM_ID] = liveSettingConfig.isRebroadcastRoomId
                            } else if (liveSettingConfig.isCanRebroadcast) {//是否可以允许转播
                                gsonMap[STR_IS_OPEN_REBROADCAST] = "1"
                            } else {
                                gsonMap[STR_IS_OPEN_REBROADCAST] = "0"
                            }

                            // City and province come from the location fix and are omitted when it
                            // has not arrived.
                            if (!TextUtils.isEmpty(liveSettingConfig.city)) {//地址
                                gsonMap["city"] = liveSettingConfig.city
                            }
                            if (!TextUtils.isEmpty(liveSettingConfig.province)) {//地址
                                gsonMap["province"] = liveSettingConfig.province
                            }
                            // The password key is removed from the map copy before logging.
                            LogHelper.e("直播开播参数 ："+(gsonMap - STR_WATCH_PWD))
                            // The response comes back in onMsgResult as Int_ZREO, which also
                            // dismisses the progress shown next.
                            mPresenter.doHttp(this@CreateLiveRoomActivity, UrlUtil.URL_LV_ROOM_CREATEROOM2, gsonMap as Map<String, String>, Int_ZREO)
                            showDilog()
                        }

                    }

                    override fun onDenied(permissions: List<String>?) {
                        ToastCommonUtils.showCommonToast(this@CreateLiveRoomActivity, "需要开启读写权限")
                    }

                })

    }

    fun showDilog() {
        setShowProgress()
    }

    var dialog: DialogPopSelect? = null

    /**
     * Decides whether confirm is clickable. In rebroadcast mode, title, cover and category are
     * enough. Otherwise it needs a non-empty goods list, a picked time in preview mode, and then
     * title, cover and a category other than -1. Example: live mode, two goods, title and cover
     * set, category -1, gives a disabled button.
     */
    fun liveOpenCheck() {
        LogHelper.e("setInfoMonitor  " + !strUtils.isEmpty(et_room_name.text.toString()) + liveSettingConfig.coverUrl + "   " + (liveSettingConfig.liveCategoryId != -1))
        // If a rebroadcast is still missing a field, this falls through to the normal rules below,
        // which disable the button because the goods list is empty.
        if (liveSettingConfig.isRebroadcast) {
            if (!strUtils.isEmpty(et_room_name.text.toString()) && !strUtils.isEmpty(liveSettingConfig.coverUrl) && liveSettingConfig.liveCategoryId != -1) {

                tv_confirm.isClickable = true
                tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.color_adadad))
                tv_confirm.setBackgroundResource(R.drawable.bg_create_live)
                return
            }
        }

        // Counts the whole list, including items whose isSelection is false.
        if (selectGoods.size == 0) {
            tv_confirm.isClickable = false
            tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.color_adadad))
            tv_confirm.setBackgroundResource(R.drawable.bg_btn_cannot_opt)
            return
        }

        // Only applies to previews; "0" means no time was picked or the picker was reopened.
        if (!liveSettingConfig.isLive && liveSettingConfig.timeDate.trim() == "0") {
            tv_confirm.isClickable = false
            tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.color_adadad))
            tv_confirm.setBackgroundResource(R.drawable.bg_btn_cannot_opt)
            return
        }


        if (!strUtils.isEmpty(et_room_name.text.toString()) && !strUtils.isEmpty(liveSettingConfig.coverUrl) && liveSettingConfig.liveCategoryId != -1) {
            tv_confirm.isClickable = true
            tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_confirm.setBackgroundResource(R.drawable.bg_create_live)
        } else {
            tv_confirm.isClickable = false
            tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.color_adadad))
            tv_confirm.setBackgroundResource(R.drawable.bg_btn_cannot_opt)
        }

    }

    /**
     * 已选商品头部
     */
    @SuppressLint("CheckResult")
    fun setGoodsImage(arrlistGoods: ArrayList<Product>) {
        val options = RequestOptions.circleCropTransform()
        options.error(R.mipmap.goods_null_img)
        options.placeholder(R.mipmap.goods_null_img)
        pl_total_good.removeAllViews()
        var selectNum = 0

        liveSettingConfig.goodsStr = ""
        for (i in 0 until arrlistGoods.size) {
            if (arrlistGoods[i].isSelection) {
                var mImageView: ImageView
                mImageView = LayoutInflater.from(this).inflate(
                        R.layout.item_goods_heder, pl_total_good, false) as ImageView
                Glide.with(this)
                        .load(arrlistGoods[i].pImage)
                        .apply(options)
                        .into(mImageView)
                pl_total_good.addView(mImageView)
                selectNum += 1
            }

        }
        tv_total.text = selectNum.toString() + "件宝贝"
    }

    /**
     * 已选商品 首条推荐
     */
    @SuppressLint("CheckResult")
    fun setRecommendImage(arrlistGoods: ArrayList<Product>) {
        if (arrlistGoods.size > 0) {
            val options = RequestOptions.circleCropTransform()
            options.error(R.mipmap.goods_null_img)
            options.placeholder(R.mipmap.goods_null_img)
            for (i in 0 until arrlistGoods.size) {
                if (arrlistGoods[i].isSelection) {
                    var mImageView: ImageView
                    mImageView = LayoutInflater.from(this).inflate(
                            R.layout.item_goods_heder, pl_total_good, false) as ImageView

                    EasyGlide.loadCircleImage(this, arrlistGoods[i].pImage, mImageView)
                }
            }

        }
    }

    /**
     * Routes each presenter response by the request code it was sent with: Int_ZREO create room,
     * INT_HTTP_ONE shop info, INT_HTTP_TWO page config, Int_THREE push server, INT_HTTP_FIVE
     * categories.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            setDissProgress()
            val mRoomInfoBean = getGson().fromJson(result, CreateLiveBean.MainData::class.java)
            // A successful rebroadcast response opens the player and closes this screen.
            if (!TextUtils.isEmpty(liveSettingConfig.isRebroadcastRoomId) && liveSettingConfig.isRebroadcast && mRoomInfoBean.code == LIVE_OK_CODE) {
                PlayerNewActivity.start(this, mRoomInfoBean.data.streamId.toString(), liveSettingConfig.coverUrl)
                finish()
                return
            }

            // A live stream needs a push address before streaming, so the room id is kept in
            // streamId and a second request is sent with Int_THREE. A preview only needs the room
            // id, which is passed to CreateNoticeActivity.
            if (mRoomInfoBean.code == LIVE_OK_CODE) {
                if (liveSettingConfig.isLive) {
                    streamId = mRoomInfoBean.data.streamId.toString()
                    val hashMap = HashMap<String, String>()
                    hashMap[STR_ROOM_ID] = streamId
                    mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_PUSH_SERVER, hashMap, Int_THREE)

                } else {
                    val intent = Intent(this, CreateNoticeActivity::class.java)
                    intent.putExtra(STR_ROOM_ID, mRoomInfoBean.data.streamId.toString())
                    startActivity(intent)
                    finish()

                }
            } else {
                ToastCommonUtils.showCommonToast(this, mRoomInfoBean.message)

            }
        } else if (item == INT_HTTP_ONE) {
            setDissProgress()
            val shopMineBean = getGson().fromJson(result, ShopMineBean.MainData::class.java)
            // Without data, nothing on the screen changes.
            val shopData = shopMineBean?.data ?: return
            shopCategory = shopData.shopCategory
            if (shopData.shopCategory != null && !strUtils.isEmpty(shopData.shopCategory?.name)) {
                // When the shop category is still pending (apply equals Int_ONE), the selector is
                // hidden. The live category is then left for the user to pick through
                // rl_live_category.
                if (shopData.shopCategory?.apply == Int_ONE.toString()) {
                    fl_select_category.visibility = View.GONE
                    return
                }
                // An existing shop category becomes the live category, so the user does not pick
                // one by hand.
                liveSettingConfig.liveCategoryId = String2IntUtil.toInt(shopData.shopCategory?.id)
                tv_live_category.text = shopData.shopCategory?.name
                liveOpenCheck()
                fl_select_category.visibility = View.GONE
                return
            }
            // Without a shop category, the selector is shown, and on the first visit only it opens
            // automatically.
            fl_select_category.visibility = View.VISIBLE
            showShopCategory()

        } else if (item == INT_HTTP_TWO) {
            initBean = getGson().fromJson(result, CreateLiveInitBean.MainData::class.java)
            val initData = initBean?.data
            if (initData != null) {
                // A server-provided cover is used as the default, so confirm can pass without the
                // user uploading one.
                liveSettingConfig.isCompany = initData.live_room_company == "1"
                if (!TextUtils.isEmpty(initData.alert_show_message)) {
                    DialogWarnFragment.showDialog(this, initData.alert_show_message, "")
                }
                if (!TextUtils.isEmpty(initData.cover)) {
                    liveSettingConfig.coverUrl = initData.cover
                    EasyGlide.loadRoundCornerImage(this,initData.cover,4,img_select)
                }
            }
        } else if (item == Int_THREE) {
            val mRoomInfoBean = getGson().fromJson(result, LiveTypeBean.MainData::class.java)
            if (mRoomInfoBean.code == Code_New_OK) {
                // Uses the streamId stored by the create-room handler; any other code leaves the
                // screen open without a message.
                PushLiveActivity.start(this, streamId, mRoomInfoBean.data.push_server, mRoomInfoBean.data.publish_url, liveSettingConfig.coverUrl)
                finish()
            }

        } else if (item == INT_HTTP_FIVE) {
            val mainDataBean = getGson().fromJson(result, LiveCategoryBean.MainData::class.java)
            // The raw response is cached so onFail can rebuild the list when a later request
            // fails.
            spLiveCateGoryListJson = result
            mainDataBean.data?.forEach {
                if (it.is_delete.toInt() == 0) {
                    categoryList.add(LiveCategoryBean.toCheckList(it))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SetShopCategoryEvent) {
        fl_select_category?.let {
            it.visibility = View.GONE
        }
        setShowProgress()
        isSetShopCategory()
    }

    /**
     * Preference-backed copy of the last category response, read only in onFail.
     */
    var spLiveCateGoryListJson: String by mPreferenceDelegates.preference(UserInfoHelper.context, SP_LIVE_CATEGORY_LIST, "")
    /**
     * Only the category request has a fallback; other failures just dismiss the progress.
     */
    override fun onFail(item: Int, result: String) {
        super.setDissProgress()
        if (item == INT_HTTP_FIVE) {
            if (!StringUtils.isEmpty(spLiveCateGoryListJson)) {
                val mainDataBean = getGson().fromJson(spLiveCateGoryListJson, LiveCategoryBean.MainData::class.java)

                mainDataBean.data?.forEach {
                    if (it.is_delete.toInt() == 0) {
                        categoryList.add(LiveCategoryBean.toCheckList(it))
                    }
                }
            }
        }
    }

    private fun getLiveCateGory() {
        mPresenter.doHttp(this, UrlUtil.URL_LV_LIVE_CATEGORY, null, INT_HTTP_FIVE)

    }

    /**
     * Receives the postFile cover upload. Only a successful response sets coverUrl to the returned
     * remote URL, which is what confirmLive sends and liveOpenCheck requires.
     */
    override fun ShowResponse(response: String, okitem: Int) {
        setDissProgress()
        if (GsonUtil.isJson(response)) {
            if (okitem == fileCode) {
                val dataLiveBean = getGson().fromJson(response, AddImageBean.MainData::class.java)
                if (dataLiveBean.status.succeed == Int_ONE) {
                    val img_path = dataLiveBean.data.url
                    liveSettingConfig.coverUrl = img_path
                    liveOpenCheck()
                } else {
                    if (!strUtils.isEmpty(dataLiveBean.status.error_desc)) {
                        ToastCommonUtils.showCommonToast(this, dataLiveBean.status.error_desc)
                    }
                }

            }


        } else {
            ToastCommonUtils.showCommonToast("")

        }


    }

    override fun ShowError(response: String, erritem: Int) {
        setDissProgress()
    }

    /**
     * Written by the create-room handler and read by the push-server handler, so it links the two
     * requests.
     */
    var streamId: String = ""

    /**
     * Also re-sent from the live-tool click while initBean is still null.
     */
    private fun initHttpControl() {
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_ENTER_CREATE_PAGE_CONFIG, null, INT_HTTP_TWO)
    }

    /**
     * startLocation applies this on every start, after initLocation has set defaultOption on a
     * newly created client.
     */
    private val locationOption = AMapLocationClientOption()

    private var locationClient: AMapLocationClient? = null

    /**
     * onActivityResult restarts location for this code when GPS is on, and otherwise marks the
     * location as failed.
     */
    var RC_GPS_REQUEST = 1000
    /**
     * initLocation creates the client only on the first call, so later calls restart the same
     * client and listener.
     */
    fun startLocation() {
        initLocation()
        locationClient!!.setLocationOption(locationOption)
        // 启动定位
        locationClient!!.startLocation()
    }

    private var isLocationSuccess = false
    private var mAMapLocationListener: AMapLocationListener? = null
    private var location: AMapLocation? = null
    /**
     * 初始化定位
     */
    private fun initLocation() {
        // The listener stops the client on the first callback, so although the option is
        // continuous with a 2000 ms interval, only one fix is handled per start.
        if (locationClient == null) {
            mAMapLocationListener = AMapLocationListener { location ->
                //定位完成
                if (null != location) {
                    try {
                        stopLocation()
                        // An error code of 0 marks a successful fix; any other code is treated as
                        // a failure and the cover-click permission flow may start location again.
                        if (location.errorCode == 0) {//定位成功
                            this@CreateLiveRoomActivity.location = location;
                            doWhenLocationSucess()
                        } else {
                            ToastCommonUtils.showCommonToast("缺少定位权限")
                            isLocationSuccess = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

            }
            //初始化client
            locationClient = AMapLocationClient(applicationContext)
            locationClient?.setLocationOption(defaultOption)
            // 设置定位监听
            locationClient?.setLocationListener(mAMapLocationListener)
        }
    }

    /**
     * 默认的定位参数
     */
    private val defaultOption: AMapLocationClientOption
        get() {
            val mOption = AMapLocationClientOption()
            mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式
            mOption.isGpsFirst = false//设置是否gps优先
            mOption.httpTimeOut = 30000//设置网络请求超时时间
            mOption.interval = 2000//设置定位间隔
            mOption.isNeedAddress = true//设置是否返回逆地理地址信息
            mOption.isOnceLocation = false//设置是否单次定位
            mOption.isOnceLocationLatest = false//设置是否等待wifi刷新
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)//设置网络请求的协议
            mOption.isSensorEnable = false//设置是否使用传感器
            mOption.isWifiScan = true //设置是否开启wifi扫描
            mOption.isMockEnable = false//设置是否使用模拟位置
            return mOption
        }

    /**
     * Called only right after location is assigned, so the non-null assertions hold. City and
     * province end up in liveSettingConfig for confirmLive.
     */
    private fun doWhenLocationSucess() {
        isLocationSuccess = true
        //可在其中解析amapLocation获取相应内容
        val district = location!!.district
        val street = location!!.street
        val streetnum = location!!.streetNum
        val citycode = location!!.cityCode
        val adcode = location!!.adCode
        val locationDetail = location!!.address
        val proving = location!!.province
        val city = location!!.city
        String.format("%s%s%s%s", proving, city, district, street)

        LogHelper.d("定位拿到的信息：$proving|$city|$district|$street|$locationDetail");

        tv_create_live_location.text = city
        liveSettingConfig.city = city
        liveSettingConfig.province = proving
        isLocationCheck = true

    }

    var isLocationCheck = false

    /**
     * 关闭定位
     */
    private fun stopLocation() {
        if (locationClient != null) {
            locationClient?.stopLocation()
        }
    }


    /**
     * Request code for the live-tool screen, matched in onActivityResult.
     */
    private var LIVE_CONFIG_REQUEST = 1001




    private fun setViewByConfig() {

    }

    private fun initBottomSetting() {


    }


    /**
     * The GPS check runs whatever the result code, while every other branch needs RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_GPS_REQUEST) {
            val isOpenGps = MyGpsUtil.isOPen(this)
            if (isOpenGps) {//开启GPs
                startLocation()
            } else {
                isLocationSuccess = false
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LIVE_CONFIG_REQUEST) {
                if (data == null) {
                    return
                }
                // The tool screen receives the current config and returns a complete object, so
                // every field, including cover, city and rebroadcast flags, is taken from the
                // returned copy.
                liveSettingConfig = data.extras.getParcelable(CreateLiveToolActivity.STR_LIVE_CONFIG)
                LogHelper.d("返回的直播 信息 " + liveSettingConfig);
                setViewByConfig()
                liveOpenCheck()

            } else if (requestCode == Int_TWO || requestCode == Int_THREE) {
                selectGoods.clear()
                // Replaces the list with the returned one; the non-null assertion assumes the
                // selection screen always returns data.
                selectGoods = data!!.getSerializableExtra(STR_DATA) as ArrayList<Product>
                setGoodsImage(selectGoods)
                liveOpenCheck()
            } else if (requestCode == Int_FOUR || requestCode == Int_FIVE) {
                // These codes only refresh the thumbnails from the current list, without replacing
                // it.
                setGoodsImage(selectGoods)
                liveOpenCheck()
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //选择图片回调
                val selectList = PictureSelector.obtainMultipleResult(data)

                if (selectList.size > Int_ZREO) {
                    // Only cropped images are used; the compressed file is uploaded under
                    // STR_COVER and the result is handled in ShowResponse with fileCode.
                    if (selectList[Int_ZREO].isCut) {
                        liveSettingConfig.coverFileUrl = selectList[Int_ZREO].compressPath
                        try {
                            val url = File(liveSettingConfig.coverFileUrl)
                            if (url.exists()) {
                                val fileMap = HashMap<String, File>()
                                fileMap[STR_COVER] = url
                                LogHelper.e("上传地址" + HttpMethods.BASE_URL + "index.php?url=live_up_image&act=upload_lvimg")
                                setShowProgress()
                                postFile(HttpMethods.BASE_URL + "index.php?url=live_up_image&act=upload_lvimg", fileMap, fileCode)
                                // The local file is previewed immediately, but coverUrl is only
                                // set when the upload succeeds.
                                Glide.with(this)
                                        .load(liveSettingConfig.coverFileUrl)
                                        .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
                                        .into(img_select)
                            } else {
                                ToastCommonUtils.showCommonToast("请尝试拍照或其他图片")
                            }

                        } catch (e: Exception) {
                            setDissProgress()
                            ToastCommonUtils.showCommonToast("请尝试拍照或其他图片")
                        }
                    }
                }
                // This runs before the upload finishes, so the button only changes once
                // ShowResponse sets coverUrl.
                liveOpenCheck()
            }
        }


    }

    override fun isScreenTopTransparent(): Boolean {
        return true
    }

    /**
     * Unregisters from the event bus and releases the presenter if it was created; the location
     * client is destroyed last.
     */
    override fun onDestroy() {
        EventBusManager.unregister(this)
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
        locationClient?.onDestroy()
    }
}
