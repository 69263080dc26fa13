/*
 * Drives the overlay for one live-stream room: header, chat, goods cards, red packets, diamonds,
 * likes and follow prompts, drawn over a video view owned by the host screen. The host first calls
 * setActivity, then recover to clear the previous room, then switchRoom to bind room data and
 * create the presenters and liveUtil. switchRoom sends many HTTP requests, each tagged with an
 * integer code, and the answers return to onMsgResult or onFail, which branch on that code. IM
 * events arrive through the TXMessageListener callbacks and EventBus events through the @Subscribe
 * methods. All of these read and update the shared mRoomInfo, streamId and cached result fields.
 */
package com.elvofen.vip.ui.roomlist

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GiftInfoBean
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.ScreenShotBean
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.redpacket.DialogRedPacketUser
import com.elvofen.vip.ui.dialog.DialogBuyListFragment
import com.elvofen.vip.ui.dialog.DialogPopCareScore
import com.elvofen.vip.ui.dialog.DialogUpLevelTip
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.DiamondClickHelper
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.widget.CommentPopWindow
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import java.util.Timer
import java.util.concurrent.ScheduledExecutorService
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import kotlinx.android.synthetic.main.layout_live_item.view.*
import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.widget.GiftDiamondShowView
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import kotlin.Pair
import android.text.TextUtils
import com.study.xuan.library.widget.EasyTextView
import com.sunchen.netbus.annotation.NetSubscribe
import com.sunchen.netbus.type.Mode
import com.sunchen.netbus.type.NetType
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.model.DialogCareLive
import com.elvofen.vip.model.event.ChangeFollowEvent
import com.elvofen.vip.model.event.IntimacyEvent
import com.elvofen.vip.model.event.IntimacyFollowEvent
import com.elvofen.vip.model.event.LiveInfoUpdateEvent
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Message
import android.view.ViewGroup
import com.lxj.xpopup.enums.PopupPosition
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.model.RecommendPlayerItemBean
import com.elvofen.vip.ui.dialog.DialogRecommendPlayer
import com.elvofen.vip.ui.dialog.DialogRedPacketFragment
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.ui.main.activity.CommitOrderNewActivity
import com.elvofen.vip.ui.main.activity.PayOrderActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import me.jessyan.autosize.AutoSize
import com.tbblib.easyglide.util.Utils
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import android.annotation.TargetApi
import android.os.Build
import com.bumptech.glide.Glide
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.widget.GoodsTimerView
import com.elvofen.vip.utils.widget.ImageLoader
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.HistoryMagBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.MessageFiltBean
import com.elvofen.vip.model.RedStatusBean
import com.elvofen.vip.model.UserSlefDiamondCountBean
import com.elvofen.vip.ui.dialog.DialogSendGiftFragment
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.widget.DanmuView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.AppManager
import com.elvofen.vip.ui.dialog.DialogCouponRushFragment
import com.elvofen.vip.utils.view.pupuwindow.LiveClossSetingDilog
import com.example.customprogress.OutPlayerView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.elvofen.vip.model.GiftDiamondBean
import com.elvofen.vip.ui.dialog.DialogUpLevel
import com.elvofen.vip.utils.tool.TipHelper
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import com.elvofen.vip.ui.dialog.DialogCareLiveFragment
import com.elvofen.vip.utils.tool.SPUtils
import com.elvofen.vip.utils.tool.TimeUtil

/**
 * A single instance is its own click listener, HTTP result listener and IM listener, so it both
 * sends the requests and handles their answers. ConstantIntValue and ConstantStringValue supply
 * the request codes and parameter keys used unqualified below.
 */
@NBSInstrumented
class LiveRoomItemView : FrameLayout, ConstantIntValue, ConstantStringValue, View.OnClickListener, IReturnHttpListener, TXMessageListener {

    /**
     * The room being shown, assigned only in switchRoom. Event handlers, click branches and result
     * handlers all read it directly, so if any of them runs before the first switchRoom it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRoomInfo: UserIntoLiveBean.Data


    /**
     * Request clients created in switchRoom with this view as the listener. They stay null until
     * then, so calls made through them with !! before the first switchRoom throw.
     */
    private var presenter: APINewPresenter? = null
    private var apiNewPresenter: APINewInfoPresenter? = null
    private var mJavaPresenter: APIJavaPresenter? = null
    //红包/秒杀 view
    private var redPacketDialog: DialogRedPacketUser? = null
    /**
     * Host screen and list fragment, supplied by setActivity. switchRoom casts activity with as
     * and !!, so setActivity has to run before it.
     */
    var activity: PlayerNewActivity? = null
    private var fragment: NewLivePlayListFragment? = null
    /**
     * Set by notifyRedPacket. The next INT_THIRTY gift-info result then performs one click on the
     * red-packet entry and clears the flag.
     */
    private var isOpenRedDialog: Boolean = false
    //秒杀时间
    var redPacketCountDown: ScheduledExecutorService? = null
    /**
     * Set in liveOver. disConnect checks it so the waiting overlay is not shown once the live has
     * ended.
     */
    private var isLiveOver: Boolean = false
    /**
     * Latest viewer count, taken first from room info and then from returnLikeSee. liveOver passes
     * it to the closing dialog.
     */
    private var member_num: Int = 0
    /**
     * Latest like total shown in tv_live_like_no. The heart-animation delta in returnLikeSee is
     * measured against mRoomInfo.praise_count, not against this field.
     */
    var praise_count: Int = 0
    var strUtils = StringUtils()


    /**
     * Created in switchRoom for the current stream. The comment window callback, the IM user-id
     * checks, the rank popup and getNoticeCar all use it, so it must exist before any of them
     * fire.
     */
    lateinit var liveUtil: LiveHelperUtil


    /**
     * Player surface resized by isFullScreen. It is null until setActivity, and while null the
     * resize is skipped.
     */
    private var mVideoView: TXCloudVideoView? = null

    //listview的适配器
    private var msgAdapter: LiveMsgAdpter? = null
    /**
     * Built in recover, not in switchRoom. The tv_speak branch dereferences it with !!, so recover
     * must run before the first tap on speak.
     */
    private var commentPow: CommentPopWindow? = null


    /**
     * Action code of the last intimacyLook call. When an INT_HTTP_SIXTY result arrives it is
     * passed to IntimacyCountView.setData.
     */
    private var mOptTag: Int = 0
    /**
     * Loading popup shown by getGoods. onMsgResult dismisses it for every result code and onFail
     * dismisses it at its end, so closing it does not depend on the goods response.
     */
    private var mPopLoadingView: LoadingPopupView? = null
    /**
     * Data for the buyer order card. It is filled either by an INT_HTTP_EIGHTEEN result or by a
     * toLookingUserGoods IM message. initLivingGoodsOrder reads it with !!, and the ll_discount
     * and ll_already_give_gift_goods taps read its ids.
     */
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    /**
     * Goods ids behind the recommend card and the explain card, both sent to addToCar when tapped.
     * recover resets them to empty. They are set from INT_HTTP_SEVENTY results and from
     * recommendGoods and startExplain messages.
     */
    private var mRecommendGoodsId: String = ""
    private var mExplainGoodsId: String = ""
    private var userAnchorID:String = ""  //主播自用ID
    private var groupID: String = "" //主播群组ID
    private var activityUrl: String = ""     //当前界面，跳转界面的url
    private var liveUserName: String = ""
    private var liveUserHead: String = ""
    /**
     * Id of the current stream. It keys most requests, and returnMsgView drops any IM message
     * whose room_id differs from it.
     */
    private var streamId: String = ""

    /**
     * Holds the goods spec popup window. The INT_HTTP_ONE handler checks window.isShowing so that
     * a second detail result does not open another popup on top.
     */
    private var goodsHelper: GoodsHelper = GoodsHelper()
    //当前红包计时倒计时
    var redCountDown: Int = 9
    private var stringUtils: StringUtils = StringUtils()
    private var txPlayerUtils: TXPlayerUtils =TXPlayerUtils()

    var giftInfoBean: GiftInfoBean.MainData? = null
    var giftShareBean: LiveShareBean.MainData? = null
    /**
     * Share data from the INT_HTTP_FOUR result. It stays null until that result arrives, and
     * iv_forward does nothing while it is null.
     */
    private var shareBean: LiveShareBean.MainData? = null
    /**
     * Last successful rank result, cleared by recover. While it is null, a tap on the viewer-count
     * area fetches the rank again instead of opening the rank popup.
     */
    private var liveRank: LiveRankBean.MainData? = null
    private var goodDialog: DialogBuyListFragment? = null
    var upLevelDialog: DialogUpLevelTip? = null
    /**
     * Intimacy data from the last successful INT_HTTP_SIXTY result, set to null after any failure.
     * Its level is attached to sent chat messages only while the user follows the anchor.
     */
    private var mIntimacy: IntimacyLookBean.Obj? = null
    private var mIntimacyView: DialogPopCareScore? = null
    /**
     * Follow-prompt countdown started by shutdownCare. recover and outIM cancel it.
     */
    private var mTimerCare: CountDownTimer? = null
    private var timer: Timer? = null
    /**
     * Diamond activity data, stored only when the INT_HTTP_NINETEEN result says the user joined
     * and init_room_id is "0". toLookingUserGoods adds incoming gifts to its totals.
     */
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    /**
     * Created on the first diamond tap. That same tap also positions v_lianjie_view next to the
     * diamond button.
     */
    private var mDiamondClickHelper: DiamondClickHelper? = null
    private var mClickDiamondCount: Int = 0
    private var mLastDiamondCount: Int = 0
    /**
     * Time of the previous diamond tap in milliseconds. The starting value 0 makes the first tap
     * skip the combo effect.
     */
    private var diamondClickTime: Long = 0L
    /**
     * Time the last like batch was sent at once. It starts at 0, so the first tap always sends
     * immediately.
     */
    private var lastClickTime: Long = 0L
    /**
     * Like taps counted on this page. clikLike reports this value as the praise count.
     */
    var dowmLikeItem: Int = 0
    private var mIndexInList: Int = 0
    /**
     * Display width in pixels, set by setActivity. The portrait video size in isFullScreen is
     * derived from it, so the width is 0 until setActivity runs.
     */
    private var mScWidth: Int = 0
    /**
     * Window in milliseconds used to batch like taps into one report.
     */
    private var waitTime: Long = 1000L
    private var TAG: String = javaClass.simpleName
    private var gson = Gson()
    //是否是竖屏
    private var isPortrait: Boolean = true
    /**
     * Handler built around this view. The like branch both posts to it and calls it directly,
     * using what = Int_THREE.
     */
    var hander: Handler = LiveRoomItemHandler(this)


    /**
     * These three constructors all inflate and wire the layout through initView.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Inflates layout_live_item into this view, registers with EventBus (undone by unRegister) and
     * routes the listed views to onClick. Views reached with ?. may be missing from the layout and
     * are then skipped. Views reached with !! must exist, or construction throws.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_live_item, this)
        EventBusManager.register(this)
        iv_live_user.setOnClickListener(this)
        constraintLayout_edt.setOnClickListener(this)
        tv_follow.setOnClickListener(this)
        iv_live_seting_more.setOnClickListener(this)
        iv_live_setting_like.setOnClickListener(this)
        iv_seting_share.setOnClickListener(this)
        view_for_call.setOnClickListener(this)
        tv_go_main?.setOnClickListener(this)
        view_red_packet.setOnClickListener(this)
        layout_seting_live_goods_car.setOnClickListener(this)
        ll_chat_master?.setOnClickListener(this)
        tvCareScore?.setOnClickListener(this)
        cv_recommend_goods!!.setOnClickListener(this)
        ll_con_explain?.setOnClickListener(this)
        tv_goods_grab!!.setOnClickListener(this)
        tv_goods_buy!!.setOnClickListener(this)
        v_full_sc!!.setOnClickListener(this)
        v_recommend_player!!.setOnClickListener(this)
        lurv_red_packet?.setOnClickListener(this)
        fl_container_hot_order?.setOnClickListener(this)
        view_up_level_diamond?.setOnClickListener(this)
        iv_live_blue_diamon?.setOnClickListener(this)
        // The ids in this array are looked up at runtime, and any id the layout lacks is skipped.
        for (id in intArrayOf(R.id.iv_goods, R.id.iv_receipt, R.id.ll_addcity_user_number, R.id.iv_live_changer, R.id.tv_speak, R.id.view_diverg, R.id.iv_presenter_gift, R.id.iv_full_screen,
                R.id.tv_in__intimacy, R.id.ll_discount, R.id.ll_already_give_gift_goods, R.id.rpl_red_packet_list, R.id.iv_forward,
                R.id.iv_live_back, R.id.iv_live_interact_message, R.id.tv_current_explain, R.id.ll_land_recommend_goods, R.id.ll_activity, R.id.tv_user_follow)) findViewById<View>(id)?.setOnClickListener(this)

        // Built once and reused. Touches outside it do not dismiss it, so only a result or failure
        // callback closes it.
        mPopLoadingView = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asLoading("加载中...")

        adapterAppbar()
    }


    /**
     * Must be called before switchRoom, which casts and dereferences activity. It also records the
     * display width for isFullScreen; if the window manager or display is unavailable, the width
     * falls back to 0.
     */
    fun setActivity(activity: PlayerNewActivity, fragment: NewLivePlayListFragment, videoView: TXCloudVideoView?) {
        this.activity = activity
        this.fragment = fragment
        mVideoView = videoView
        val dm = activity.windowManager?.defaultDisplay
        mScWidth = dm?.width ?: 0
    }

    /**
     * Counterpart of the registration in initView. Until it is called, EventBus keeps a reference
     * to this view and keeps delivering events to it.
     */
    fun unRegister() {
        EventBusManager.unregister(this)
    }

    /**
     * 按状态栏高度设置顶部占位视图的高度
     */
    private fun adapterAppbar() {
        if (findViewById<TextView>(R.id.view_appbar) != null) {
            var statusBarHeight = 60 //获取不到status_bar_height时的默认值
            // getIdentifier returns 0 when the platform dimen is missing, and in that case the 60
            // px fallback stays.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) { //根据资源ID获取响应的尺寸值
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            val linearParams = view_appbar!!.layoutParams
            linearParams.height = statusBarHeight
            view_appbar!!.layoutParams = linearParams
        }
    }


    /**
     * 直播间恢复
     */
    fun recover() {
        // Stops animations, the follow countdown and the entry ticker, hides every per-room card
        // and blanks the header texts, so nothing from the previous room stays visible while the
        // next one loads.
        findViewById<HeartHonorLayout>(R.id.view_diverg)?.clearAnimation()
        findViewById<IntimacyCountView>(R.id.tvCareScore)?.stopPlay()
        findViewById<MsgEnterView>(R.id.mev_msg_enter)?.stopPlay()
        findViewById<MsgEnterView>(R.id.mev_msg_enter)?.clearMsg()
        mTimerCare?.cancel()
        findViewById<LinearLayout>(R.id.ll_chat_master)?.visibility = View.GONE
        findViewById<CardView>(R.id.cv_recommend_goods)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_con_explain)?.visibility = View.GONE
        findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
        findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_card_control)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_live_baobao_id)?.visibility = View.GONE
        findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layout_wait)?.visibility = View.GONE
        // Undoes a mute left from the previous room. setingInfo and noSpeaking can lock the input
        // again.
        findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = true
        findViewById<TextView>(R.id.tv_no_speak).visibility = View.GONE
        findViewById<TextView>(R.id.tv_speak).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_live_baobao_id)?.text = ""
        findViewById<TextView>(R.id.tv_live_id)?.text = ""
        findViewById<TextView>(R.id.tv_live_user_name)?.text = ""
        findViewById<TextView>(R.id.tv_live_watch_no)?.text = ""
        findViewById<TextView>(R.id.tv_hot_rank)?.text = ""
        findViewById<TextView>(R.id.tv_live_goods_car)?.text = ""
        findViewById<TextView>(R.id.tv_live_like_no)?.text = ""
        findViewById<TextView>(R.id.tv_user_self_diamond)?.text = ""
        //清空聊天消息
        msgAdapter?.data?.clear()
        msgAdapter?.notifyDataSetChanged()
        //弹幕恢复
        commentPow = CommentPopWindow()
        // Forwards the typed text to liveUtil.saveMessage and ignores empty input. liveUtil must
        // already be set by switchRoom before a comment is submitted.
        commentPow!!.setListener(object : CommentPopWindow.IClickListener {
            override fun click(string: String?) {
                if (!strUtils.isEmpty(string)) {
                    liveUtil.saveMessage(string!!, false)
                }
            }
        })
        findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)?.restore(true)
        // Cleared so that a tap on the viewer-count area fetches the rank again for the new room.
        liveRank = null
        mRecommendGoodsId = ""
        mExplainGoodsId = ""
    }


    /**
     * 切换新的直播间
     */
    fun switchRoom(streamId: String, mRoomInfo: UserIntoLiveBean.Data) {
        // Throws if the room has no group_id, before any field of this view is changed.
        groupID = mRoomInfo.group_id!!
        this.mRoomInfo = mRoomInfo
        this.streamId = streamId
        KeyValue.setLiveBuyROOMID(streamId)

        //网路请求工具类
        apiNewPresenter = APINewInfoPresenter(this as IReturnHttpListener, context as Activity)
        presenter = APINewPresenter(this as IReturnHttpListener, activity as Context)
        mJavaPresenter = APIJavaPresenter(this as IReturnHttpListener, context)
        apiNewPresenter = APINewInfoPresenter(this as IReturnHttpListener, activity as Activity)
        // liveUtil is bound to the new stream id. setImReturn registers this view, so IM callbacks
        // such as returnMsgView and returnLikeSee reach it.
        liveUtil = LiveHelperUtil(activity as FragmentActivity, activity!!.supportFragmentManager, streamId)
        liveUtil.setHttp(presenter!!)
        liveUtil.setImReturn(TXIMUtil.instance,this)//收到im消息
        // Only an exact text match with Int_ONE gives isFullScreen(false); any other value,
        // including null, gives true.
        if (mRoomInfo.live_room_screen == Int_ONE.toString()) {
            isFullScreen(false)
        } else {
            isFullScreen(true)
        }
        TXIMUtil.instance.initTxImWithGroup(activity as Activity, mRoomInfo.group_id, strUtils)//初始化im
        // setingInfo reads mRoomInfo.owner with !!, so a room without an owner throws here.
        setingInfo()
        // The private-chat entry is shown only when the room has a chat owner id.
        if (strUtils.isEmpty(mRoomInfo?.chat_owner_id)) {
            findViewById<LinearLayout>(R.id.ll_chat_master)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_chat_master)?.visibility = View.VISIBLE
        }

        //设置主播类型标签
        val supplierStatus = mRoomInfo.owner_supplier_status
        // An unknown supplier status matches no branch, so tv_anchor_type keeps the visibility and
        // text it had for the previous room.
        if (supplierStatus == ConstansTypeValue.TBB_NO_SUPPLIER) {
            findViewById<TextView>(R.id.tv_anchor_type).visibility = View.INVISIBLE
        } else if (supplierStatus == ConstansTypeValue.TBB_SINGLE_SUPPLIER) {
            findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_single_bg)
            findViewById<TextView>(R.id.tv_anchor_type).text = "个人"
        } else if (supplierStatus == ConstansTypeValue.TBB_COMPANY_SUPPLIER) {
            findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_supplier_bg)
            findViewById<TextView>(R.id.tv_anchor_type).text = "企业"
        }

        // Requests for the new room. Each answer arrives in onMsgResult or onFail under the code
        // used in its method; for example, getGiftInfo(false) answers as INT_THIRTY and
        // intimacyLook answers as INT_HTTP_SIXTY.
        getRecommendGoods()
        getMsgList()
        getShareInfo()
        getGiftInfo(false)
        //用户与主播的关系
        intimacyLook(Int_ZREO)
        getDiamondCount()
        getRankInfo()
        // 钻石榜活动（百团大战）
        mJavaPresenter?.doPostHttp(context!!, UrlUtil.URL_DIAMOND_COUNT, hashMapOf("userId" to UserInfoHelper.instance().uid, "tbb_user_token" to UserInfoHelper.instance().sid), INT_HTTP_NINETEEN)
        setCardInfo(mRoomInfo?.info_card)
        httpCutScreenOrder()
        // Examples: type 1 with status 3 and cha 45 counts down from 45; type 1 with status 1 or 2
        // opens at once; type 2 counts down when cha is positive and opens otherwise; any other
        // type hides the entry. The string fields go through String2IntUtil before they are
        // compared.
        if (mRoomInfo.red_paper_data != null) {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
            val type = String2IntUtil.toInt(mRoomInfo.red_paper_data?.type)
            val status = String2IntUtil.toInt(mRoomInfo.red_paper_data?.status)
            val cha = String2IntUtil.toInt(mRoomInfo.red_paper_data?.cha)//倒计时秒数
            if (type == 1 && status == 3 && cha > 0) {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(cha)
            } else if (type == 1 && (status == 1 || status == 2)) {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
            } else if(type == 2 && cha > 0){
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(cha)
            }else if(type == 2){
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
            }else {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
            }
        } else {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
        }


        //监听列表点击监听
        msgAdapter = LiveMsgAdpter(mRoomInfo.owner!!.owner_id, this@LiveRoomItemView.activity as Context)
        msgAdapter?.setOnItemClickListener(LiveRoomSwitchListener(this@LiveRoomItemView))

        val linearLayoutManager = LinearLayoutManager(this@LiveRoomItemView.activity as Context)
        // stackFromEnd keeps the chat anchored at the bottom, so a short list sits just above the
        // input bar.
        linearLayoutManager.stackFromEnd = true
        findViewById<MsgRecyclerView>(R.id.list_chat).layoutManager = linearLayoutManager
        findViewById<MsgRecyclerView>(R.id.list_chat).adapter = msgAdapter
        // shutdownCare returns at once when the user already follows, so the prompt only runs for
        // non-followers.
        shutdownCare()
        ShenCeUtil.instance.handBuyingPoint("inRoom", Pair("enter_source", "首页"), Pair("room_id", streamId), Pair("room_name", ""), Pair("is_follow_anchor", if (mRoomInfo.is_follow) "是" else "否"), Pair("player_id", userAnchorID), Pair("player_name", liveUserName))
    }

/**
 * Fills the header from mRoomInfo and copies the owner's id, name and avatar into the fields used
 * by requests and analytics. Viewer example: 12345 passes 1.2345 to NumberUtils.getDoubleOne,
 * followed by "w" and "观看"; exactly 10000 is shown as "10000观看". A non-empty city is then appended
 * after a " | " separator.
 */
private fun setingInfo() {
    userAnchorID = mRoomInfo.owner!!.owner_id
    liveUserName = mRoomInfo.owner!!.user_name


    findViewById<TextView>(R.id.tv_live_user_name).text = mRoomInfo.owner!!.user_name
    findViewById<TextView>(R.id.tv_live_goods_car).text = mRoomInfo.count_product.toString() + "件商品"
    changeFollow(mRoomInfo.is_follow)
    member_num = mRoomInfo.member_num
    if (member_num > 10000) {
        findViewById<TextView>(R.id.tv_live_watch_no)?.run { text = NumberUtils.getDoubleOne(mRoomInfo.member_num / 10000.0) + "w" + "观看" }
    } else {
        findViewById<TextView>(R.id.tv_live_watch_no)?.run { text = mRoomInfo.member_num.toString() + "观看" }
    }
    if (!TextUtils.isEmpty(mRoomInfo.city))
        findViewById<TextView>(R.id.tv_live_watch_no)?.run { text = findViewById<TextView>(R.id.tv_live_watch_no).text.toString() + "  |  " + mRoomInfo.city + "  " }

    // Likes are written only when the count is positive. Otherwise the label keeps the empty text
    // recover left.
    if (mRoomInfo.praise_count > Int_ZREO) {
        praise_count = mRoomInfo.praise_count
        if (praise_count > 10000) {
            findViewById<TextView>(R.id.tv_live_like_no)?.run { text = NumberUtils.getDoubleOne(praise_count / 10000.0) + "w" }
        } else {
            findViewById<TextView>(R.id.tv_live_like_no)?.run { text = praise_count.toString() }
        }
    }

    findViewById<TextView>(R.id.tv_live_id)?.run { text = "直播ID:$streamId" }
    // The owner-id label is shown only when an owner id exists.
    if (strUtils.isEmpty(mRoomInfo.owner?.owner_id)) {
        findViewById<TextView>(R.id.tv_live_baobao_id).visibility = GONE
    } else {
        findViewById<TextView>(R.id.tv_live_baobao_id).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_live_baobao_id).text = "星品LiveID:${mRoomInfo.owner?.owner_id}"
    }

    liveUserHead = mRoomInfo.owner!!.headimg

    if (!strUtils.isEmpty(liveUserHead)) {

        EasyGlide.loadCircleImage(context, liveUserHead, findViewById<ImageView>(R.id.iv_live_user))
    }
    initRankActivity(mRoomInfo.gift_rank)
    // Only is_mute 1 locks the input bar. Any other value leaves the unlocked state that recover
    // restored.
    if (mRoomInfo.is_mute == 1) {
        findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = false
        findViewById<TextView>(R.id.tv_no_speak).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_speak).visibility = GONE
    }
}

/**
 * The branches are checked in order. A room gift_rank of -1 hides the entry whatever rank is
 * passed, and so does a rank of -1. A rank below 1 or above 100, such as 0 or 150, shows "100+". A
 * rank from 1 to 100, such as 7, shows that number.
 */
private fun initRankActivity(rank: Int) {
    when {
        mRoomInfo.gift_rank == -1 -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = false
        }
        rank == -1 -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = false
        }

        1 > rank || 100 < rank -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.VISIBLE
            findViewById<EasyTextView>(R.id.etv_popularity_count).text = "100+"
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = true
        }

        else -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.VISIBLE
            findViewById<EasyTextView>(R.id.etv_popularity_count).text = rank.toString()
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = true
        }
    }
}

/**
 * Any page of this class that receives the event finishes the whole host activity, not just
 * itself.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: UISingleEvent) {
    if (event.className == this.javaClass.simpleName) {
        activity?.finish()
    }
}


/**
 * A non-empty steamId closes the rank popup and switches the list to that room through the
 * fragment, with missing cover or user ids sent as "".
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onLiveInfoUpdate(event: LiveInfoUpdateEvent) {
    if (!strUtils.isEmpty(event.steamId)) {
        liveUtil.dismissHotRank()
        fragment?.changeRoom(event.steamId ?: "", event.cover ?: "", event.userId ?: "")
        ShenCeUtil.instance.handBuyingPoint(
            "popularityListRoomClick",
            "room_id" to (event.steamId ?: ""),
            "room_name" to "",
            "player_id" to (event.userId ?: ""),
            "player_name" to ""
        )
    }
}

/**
 * No room id is compared, so the follow state of mRoomInfo always takes the event's value.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: ChangeFollowEvent) {
    mRoomInfo.is_follow = event.follow
    changeFollow(event.follow)
}

/**
 * Matches by anchor name. After updating the follow state it also sends the follow or unfollow
 * intimacy request.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: IntimacyFollowEvent) {
    if (event.name == liveUserName) {
        mRoomInfo.is_follow = event.follow
        changeFollowIntimacy(event.follow)
    }
}


/**
 * Toggles is_follow instead of setting it, so each matching event flips the state once.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: DialogCareLive) {
    if (event.streamId == streamId) {
        mRoomInfo.is_follow = mRoomInfo.is_follow.not()
        changeFollow(mRoomInfo.is_follow)
    }
}

/**
 * Replays a tap by passing the looked-up view to onClick. optTag 30 only sends the share intimacy
 * request (Int_THREE), and any tag not listed is ignored.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: IntimacyEvent) {
    if (event.optTag == 1) {//关注
        onClick(findViewById<TextView>(R.id.tv_follow))
    } else if (event.optTag == 3) {//分享
        onClick(findViewById<LinearLayout>(R.id.iv_seting_share))
    } else if (event.optTag == 30) {
        intimacyLook(Int_THREE)
    } else if (event.optTag == 4) {//聊天
        onClick(findViewById<ConstraintLayout>(R.id.constraintLayout_edt))
    } else if (event.optTag == 5) {//进入商品车
        onClick(findViewById<LinearLayout>(R.id.layout_seting_live_goods_car))
    }
}

/**
 * Called by the net-bus library when the connection is lost. Only a toast is shown; nothing is
 * reloaded.
 */
@NetSubscribe(mode = Mode.NONE)
fun lostNet(netType: NetType) {
    ToastCommonUtils.showCommonToast("似乎断开网络连接～")
}

    /**
     * Handles taps by view id, and v!! throws for a null view. The NBS enter/exit calls and the
     * Sensors tracking wrap the whole method, so any early return has to call trackViewOnClick and
     * onClickEventExit itself, as the diamond branch does.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.iv_live_back -> {
                activity?.finish()
            }
            R.id.tv_follow, R.id.tv_user_follow -> {
                // Passes the current state: false leads to a follow request and true to an
                // unfollow request.
                setFollowLiveUser(mRoomInfo.is_follow)
            }
            //礼物
            R.id.iv_presenter_gift -> {
                // true makes the INT_TWELVE result open the gift dialog instead of only refreshing
                // the red-packet badge.
                getGiftInfo(true)

            }

            //换房间
            R.id.iv_live_changer, R.id.v_recommend_player -> {
                val recommendPlayer = DialogRecommendPlayer(context!!, streamId, userAnchorID)
                // Picking a room closes the popup and switches the list. Missing room, cover or
                // user ids become empty strings.
                recommendPlayer.onItemClick = { _, item: RecommendPlayerItemBean.DataBean.NewRoomBean ->
                    recommendPlayer.dismiss()
                    fragment?.changeRoom(item.roomId ?: "", item.cover
                            ?: "", item.userId?:"")
                }
                XPopup.Builder(context)
                        .popupPosition(PopupPosition.Right)
                        .hasStatusBarShadow(false)
                        .hasShadowBg(false)
                        .asCustom(recommendPlayer)
                        .show()
            }
            R.id.iv_live_seting_more -> {
                liveUtil.showMorePopuWindow(findViewById<LinearLayout>(R.id.iv_live_seting_more), "举报")
            }
            //        发红包的点击事件
            R.id.lurv_red_packet -> {
                // Runs only when the red-packet view reports it can be opened. The fragment
                // progress shown here is cleared by the INT_HTTP_TWENTY_THREE result or by onFail.
                if ((findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.isCanOpen) == true) {
                    var param: MutableMap<String, String> = HashMap()
                    param["roomId"] = streamId
                    presenter!!.doYangHttp(context!!, UrlUtil.URL_RED_PACKET_STATUS, param, INT_HTTP_TWENTY_THREE)
                    fragment?.setShowProgress()
                }
            }
            //弹出评论输入
            R.id.tv_speak -> {
                val tvSpeak = findViewById<TextView>(R.id.tv_speak)
                // Muted users have tv_speak hidden, so this check keeps them from opening the
                // input.
                if (tvSpeak != null && tvSpeak.visibility == View.VISIBLE) {
                    commentPow!!.showPopupcomment(activity)
                    strUtils.himeInput(activity!!)
                }
            }
            //           跳转即时聊天
            R.id.iv_live_interact_message -> {
                val chatInfo = ChatInfo()
                // A room without a chat owner id still opens the chat screen, using an empty id.
                chatInfo.id = mRoomInfo.chat_owner_id ?: ""
                chatInfo.chatName = mRoomInfo.owner!!.user_name
                chatInfo.type = TIMConversationType.C2C
                TxChatUIActivity.startTxChatUIActivity(context!! as Activity, 0, chatInfo, "{}", true)
            }
            //           送钻石
            R.id.iv_live_blue_diamon -> {
                val tvUserSelfDiamond = findViewById<TextView>(R.id.tv_user_self_diamond)
                // The balance shown on screen is read as the count. For example, text "3" gives 3
                // and the label drops to 2 before the server answers; a non-OK INT_HTTP_TWENTY_ONE
                // result or onFail then adds the 1 back.
                val mDiamondCount = String2IntUtil.toInt(tvUserSelfDiamond?.text.toString())
                if (mDiamondCount <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                mClickDiamondCount++
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text = (mDiamondCount.minus(1)).toString()
                // On the first tap only, the combo view is given a start margin 20 px past the
                // diamond button's x position.
                if (null == mDiamondClickHelper) {
                    mDiamondClickHelper = DiamondClickHelper()
                    var mLayoutParams = findViewById<View>(R.id.v_lianjie_view)?.layoutParams
                    if (mLayoutParams == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        NBSActionInstrumentation.onClickEventExit()
                        // Thrown when v_lianjie_view has no layout params. The instrumentation
                        // exit runs first so the click tracking stays balanced.
                        throw TypeCastException("null cannot be cast to non-null type android.support.constraint.ConstraintLayout.LayoutParams")
                    }
                    val params = mLayoutParams as ConstraintLayout.LayoutParams?
                    params?.setMarginStart(findViewById<LinearLayout>(R.id.iv_live_blue_diamon).x.toInt() + 20)
                    findViewById<View>(R.id.v_lianjie_view)?.layoutParams = params
                            ?: ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // A tap within 3000 ms of the previous tap shows the combo effect. For example,
                // the first tap hides it (diamondClickTime is 0), a tap 2500 ms later shows it,
                // and a tap 4000 ms after that hides it again.
                if (diamondClickTime > 0 && System.currentTimeMillis() - diamondClickTime <= 3 * 1000) {
                    findViewById<View>(R.id.v_lianjie_view).visibility = View.VISIBLE
                    mDiamondClickHelper?.clickDiamond(findViewById<View>(R.id.v_lianjie_view))
                } else {
                    findViewById<View>(R.id.v_lianjie_view).visibility = View.INVISIBLE
                }
                setDiamond(1)
                diamondClickTime = System.currentTimeMillis()
            }
//           讲解
            R.id.tv_current_explain -> {
                addToCar(mExplainGoodsId ?: "")
            }
//           转发
            R.id.iv_forward -> {
                shareBean?.let { liveUtil.showShareDialog(v, it, true) }
            }
//           点赞
            R.id.view_diverg -> {
                findViewById<HeartHonorLayout>(R.id.view_diverg)?.addLike()
                // Every tap is counted. A tap after waitTime (1000 ms) is sent at once; taps inside
                // the window are sent by one queued Int_THREE message when it ends.
                dowmLikeItem++
                if (System.currentTimeMillis() - lastClickTime > waitTime) {
                    hander.removeMessages(Int_THREE)
                    lastClickTime = System.currentTimeMillis()
                    var message = Message()
                    message.what = Int_THREE
                    // handleMessage is called directly, so the batch is handled right now on this
                    // thread instead of going through the message queue.
                    hander.handleMessage(message)
                } else if (!hander.hasMessages(Int_THREE)) {
                    hander.sendEmptyMessageDelayed(Int_THREE, waitTime - (System.currentTimeMillis() - lastClickTime))
                }
            }
//           商品列表
            R.id.iv_goods -> {
                getGoods()
            }
//           领取推荐优惠
            R.id.ll_land_recommend_goods -> {
                addToCar(mRecommendGoodsId ?: "")
            }
            //直接购买，立即支付
            R.id.ll_discount -> {
                // Starts checkout for quantity "1" with an empty spec, and only when an order card
                // with a goods id is loaded.
                if (mLiveingGoodsBean != null && !strUtils.isEmpty(mLiveingGoodsBean?.goods_id
                                ?: "")) {
                    val appointment = Intent(context, CommitOrderNewActivity::class.java)
                    appointment.putExtra(STR_FLAG, Int_TWO)
                    appointment.putExtra(STR_GOODS_ID, mLiveingGoodsBean?.goods_id)
                    appointment.putExtra(STR_NUMBER, "1")
                    appointment.putExtra(STR_SPEC, "")
                    appointment.putExtra(STR_ISLIVEPAYRECORD, true)
                    context.startActivity(appointment)
                }
            }
            ///已获赠的就去支付
            R.id.ll_already_give_gift_goods -> {
                // Opens payment only when the loaded order card carries an order id. A missing
                // order_sn is sent as "".
                if (mLiveingGoodsBean != null && !strUtils.isEmpty(mLiveingGoodsBean?.order_id
                                ?: "")) {
                    val appointment = Intent(context, PayOrderActivity::class.java)
                    appointment.putExtra(STR_ORDER_ID, mLiveingGoodsBean!!.order_id)
                    appointment.putExtra(STR_ORDER_SN, mLiveingGoodsBean!!.order_sn ?: "")
                    context.startActivity(appointment)
                }
            }
//           查看主播个人详情
            R.id.iv_receipt -> {
                AnchorInfoActivity.start(context!!, mRoomInfo.owner!!.owner_id, mRoomInfo.owner)
            }
//           在线人数显示详情
            R.id.ll_addcity_user_number -> {
                // With a cached rank, opens the rank popup. It passes whether the current user is
                // the owner, using empty ids when the owner is missing. Without a cached rank, it
                // fetches the rank so the next tap can open it.
                if (liveRank != null) {
                    liveUtil.showHotRank(liveRank?.data?.title
                            ?: ArrayList(), liveRank?.data!!.city ?: "", liveRank?.data!!.autoType,
                            UserInfoHelper.instance().uid == (mRoomInfo?.owner?.owner_id
                                    ?: ""), mRoomInfo?.owner?.owner_id ?: "", mRoomInfo?.owner?.user_name ?: "")
                    ShenCeUtil.instance.handBuyingPoint("popularityListClick", Pair("room_id", streamId), Pair("room_name", ""), Pair("player_id", userAnchorID), Pair("player_name", liveUserName))
                } else {
                    getRankInfo()
                }

            }
            R.id.tv_in__intimacy -> {
                // The dialog receives the cached intimacy data, which may be null after a failed
                // request.
                mIntimacyView=  DialogPopCareScore.showDialog(context as FragmentActivity,streamId,mIntimacy)
            }

            R.id.rpl_red_packet_list -> {
                // giftInfoBean!! requires that a gift-info result has arrived. A positive
                // luck_count opens the draw dialog, and a successful draw refreshes gift info,
                // which in turn updates the badge.
                giftInfoBean!!.data.let {
                    if (it.luck_count > 0) {
                        DialogRedPacketFragment.showDialog(context!! as FragmentActivity, it.luck_count)
                                .setRedPacketListener(object : DialogRedPacketFragment.RedPacketListener {
                                    override fun getRedSuccess(lucks: Int) { getGiftInfo(false) }
                                    override fun share(boolean: Boolean) {}
                                })
                    } else {
                        ToastCommonUtils.showCommonToast(it.msg2)
                    }
                }

            }

            R.id.iv_full_screen -> {
                // Rotates the screen and resets AutoSize density with a design width of 375 for
                // landscape or 812 for portrait. onConfigurationChanged later applies the same
                // layout mode again.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    AutoSize.autoConvertDensityBaseOnWidth(context as Activity, 375f)
                    isFullScreen(true)
                } else {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    AutoSize.autoConvertDensityBaseOnWidth(context as Activity, 812f)
                    isFullScreen(false)
                }
            }

            R.id.ll_activity -> {
                // activityUrl is non-empty only after the INT_HTTP_NINETEEN branch for a joined
                // user in a room whose init_room_id is "0".
                if (!strUtils.isEmpty(activityUrl)) {
                    CustomHtmlActivity.startTitle(context!!, activityUrl!!, "百团大战")
                }
            }

        }
        // Common exit for every branch that does not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    // 卡片信息展示
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?){
        // A null card or any status_display other than 1 hides the card. Otherwise CardInfoUtils
        // fills the card and moves the drag container to cardInfo.site.
        if(cardInfo == null){
            findViewById<ConstraintLayout>(R.id.view_card_control)?.visibility = View.GONE
            return
        }
        if(cardInfo.status_display != 1){
            findViewById<ConstraintLayout>(R.id.view_card_control)?.visibility = View.GONE
            return
        }
        CardInfoUtils.initCardInfo(activity!!,findViewById<ConstraintLayout>(R.id.view_card_control),cardInfo)
        CardInfoUtils.setSite(findViewById<DragerViewLayout>(R.id.view_card_drager),cardInfo.site)
    }

    private fun changeFollow(isFollow: Boolean) {
        // The follow button is visible only while the user does not follow.
        if (!isFollow) {
            findViewById<TextView>(R.id.tv_follow).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_follow).visibility = View.GONE
        }
    }

    private fun changeFollowIntimacy(is_follow : Boolean){
        // Sends intimacy action 1 after a follow and action 2 after an unfollow.
        if(is_follow){
            intimacyLook(Int_ONE)
        }else{
            intimacyLook(Int_TWO)
        }
    }

    /**
     * Posts user, room, anchor and token values to the intimacy endpoint chosen by optTag: 0
     * viewing, 1 follow, 2 unfollow, 3 share, 4 message, 5 cart. Blank values are left out of the
     * map. The answer arrives as INT_HTTP_SIXTY in onMsgResult or onFail.
     */
    fun intimacyLook(optTag: Int) {
        val map = HashMap<String, String>()
        if (!strUtils.isEmpty(UserInfoHelper.instance().uid)) {
            map["userId"] = UserInfoHelper.instance().uid
        }
        if (!strUtils.isEmpty(streamId)) {
            map["roomId"] = streamId
        }
        if (!strUtils.isEmpty(mRoomInfo.owner.owner_id)) {
            map["playerId"] = mRoomInfo.owner.owner_id
        }
        if (!strUtils.isEmpty(BaseApplication.USERTOKEN)) {
            map["tbb_user_token"] = BaseApplication.USERTOKEN
        }

        var url = ""

        //直播间观看心动值
        if (optTag == 0) {
            url = UrlUtil.URL_INTIMACY_LOOK_LIVE
            //关注
        } else if (optTag == 1) {
            url = UrlUtil.URL_INTIMACY_CARE_LIVER
        } else if (optTag == 2) {
            url = UrlUtil.URL_INTIMACY_CANCEL_CARE_LIVER
        } else if (optTag == 3) {
            url = UrlUtil.URL_INTIMACY_SHARE
        } else if (optTag == 4) {
            url = UrlUtil.URL_INTIMACY_SEND_MSG
        } else if (optTag == 5) {
            url = UrlUtil.URL_INTIMACY_GOODS_CAR
        }

        mJavaPresenter!!.doPostHttp(context!!,url,map,INT_HTTP_SIXTY)

        // Stored after posting. The INT_HTTP_SIXTY handler passes it to the score view together
        // with the data.
        mOptTag = optTag
    }

    //加入购物车
    private fun addToCar(goods_id : String){
        // Requests goods details with code INT_HTTP_ONE. That result opens the spec popup, and the
        // popup's check callback calls getNoticeCar.
        val map = HashMap<String, String>()
        map[STR_GOODS_ID] = goods_id
        presenter!!.doHttp(context!!, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, map, INT_HTTP_ONE)
    }

    // 关注 、取消关注 作比较 0 关注 1 取消关注
    private fun setFollowLiveUser(isFollow : Boolean) {
        // Sends the intimacy update first, then the follow or unfollow request with code Int_TWO.
        // The button only changes when the Int_TWO result succeeds. A follow sends both the anchor
        // and room ids; an unfollow sends only the anchor id.
        if(!isFollow){
            // 关注
            intimacyLook(Int_ONE)

            val map = HashMap<String, String>()
            map[STR_F_USER_ID] = userAnchorID
            map[STR_LIVE_ROOM_ID] = streamId
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, map, Int_TWO)
        } else {
            //取消关注
            intimacyLook(Int_TWO)

            val map = HashMap<String, String>()
            map[STR_UF_USER_ID] = userAnchorID
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, map, Int_TWO)

        }

        ShenCeUtil.instance.handBuyingPoint("followOrCancelFollow",
            Pair("operation_type",if (!isFollow)"关注" else "取消关注"),
            Pair("page","直播间"),
            Pair("enter_source","主页"),
            Pair("room_id",streamId),
            Pair("room_name",""),
            Pair("player_id",userAnchorID),
            Pair("player_name",liveUserName),
            Pair("anchor_type","直播"),
            Pair("is_follow_anchor",isFollow.toString())
        )

    }


    // 赠送钻石
    fun setDiamond(count : Int){
        // Sends the amount given (a tap sends 1) and records it in mLastDiamondCount. A null
        // init_room_id is sent as "". The answer is code INT_HTTP_TWENTY_ONE.
        mLastDiamondCount = count
        val map = HashMap<String, String>()
        map["diamond_sum"] = "$count"
        map["room_id"] = streamId

        val init_room_id = if(mRoomInfo.init_room_id == null ){ "" } else{ mRoomInfo.init_room_id }
        map["init_room_id"] = init_room_id
        presenter?.doHttp(context!!, UrlUtil.URL_SEND_DIAMOND, map, INT_HTTP_TWENTY_ONE)
    }

    // 点赞
    fun clikLike() {
        // Reports dowmLikeItem as the praise count with code Int_THREE. The init room and group
        // ids are added only when init_room_id is non-empty and not "0".
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        map[STR_ROOM_GROUP_ID] = groupID

        if (!TextUtils.isEmpty(mRoomInfo.init_room_id)) {
            if (mRoomInfo.init_room_id != "0") {
                map[STR_INIT_ROOM_GROUP_ID] = mRoomInfo.init_group_id
                map[STR_INIT_ROOM_ID] = mRoomInfo.init_room_id
            }
        }

        map[STR_PRAISE_COUNT] = dowmLikeItem.toString()
        presenter!!.doHttp(context!!, UrlUtil.URL_LV_ROOM_PRAISE, map, Int_THREE)
    }


    /**
     * Uses userAnchorID, which setingInfo fills, so the rank is fetched only after setingInfo has
     * run. The answer is code INT_HTTP_TWENTY_TWO.
     */
    private fun getRankInfo(){
        val map = HashMap<String, String>()
        map["shopId"] = userAnchorID
        map["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter?.doPostHttp(context!!, UrlUtil.URL_GET_USER_ROOM_RANK, map, INT_HTTP_TWENTY_TWO)
    }

    //推荐商品
    private fun getRecommendGoods(){
        // The INT_HTTP_SEVENTY answer picks the recommend card and the explain card from the goods
        // list.
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_GOODS_RECOMMEND, map, INT_HTTP_SEVENTY)
    }

    private fun getDiamondCount(){
        // The INT_HTTP_TWENTY answer fills the user's own diamond balance label.
        apiNewPresenter?.doHttp(activity!!, UrlUtil.URL_GET_USER_SELF_DIAMOND, HashMap(), INT_HTTP_TWENTY)
    }


    //获取消息列表
    fun getMsgList(){
        // Fetches only page 0. The Int_FIVE answer replaces the chat list with that page.
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        map[PAGE] = Int_ZREO.toString()
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, map, Int_FIVE)
    }


    //获取分享地址
    private fun getShareInfo(){
        // Two requests go to the same URL, the second with the activity flag "1". They return
        // under different codes, so shareBean and giftShareBean are filled separately.
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, map, INT_HTTP_FOUR)

        val mapActivity = HashMap<String, String>()
        mapActivity[STR_ROOM_ID] = streamId
        mapActivity[STR_IS_ACTIVITY] = "1"
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, mapActivity, Int_Eleven)
    }


    // 直播间商品列表
    fun getGoods() {
        // The loading popup stays up until any result or failure arrives. The Int_ZREO answer
        // updates the goods count and opens the buy list.
        mPopLoadingView?.show()
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, map, Int_ZREO)

        //神策
        ShenCeUtil.instance.handBuyingPoint("clickShoppingBag",
                Pair("room_id",streamId),
                Pair("room_name",""),
                Pair("player_id",userAnchorID),
                Pair("player_name",liveUserName),
                Pair("oa_level",""),
                Pair("anchor_type","直播"))
    }

    fun isFullScreen(isFull: Boolean) {
        // Full screen makes the video match its parent and hides v_full_sc. Otherwise the video
        // takes the screen width with a 0.56 height ratio under a 120 dp top margin. For example,
        // mScWidth 1080 gives height 604 px, and v_full_sc's top margin becomes 604 px plus 120 dp
        // minus 30 dp.
        if (isFull) {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mVideoView?.layoutParams = layoutParams
            findViewById<ImageView>(R.id.v_full_sc).visibility = View.GONE
        } else {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, Utils.dp2px(context, 120F), 0, 0)
            layoutParams.width = mScWidth
            layoutParams.height = (mScWidth * 0.56F).toInt()
            // 设置 视频播放窗口
            mVideoView?.layoutParams = layoutParams
            findViewById<ImageView>(R.id.v_full_sc).visibility = View.VISIBLE
            var layoutParams1 = findViewById<ImageView>(R.id.v_full_sc).layoutParams
            val i = layoutParams.height + layoutParams.topMargin
            if (layoutParams1 != null) {
                layoutParams1 = layoutParams1 as ConstraintLayout.LayoutParams
                layoutParams1.topMargin = i - Utils.dp2px(context, 30F)

            } else {
                layoutParams1 = ConstraintLayout.LayoutParams(CommonUtils.dp2px(context, 30F), CommonUtils.dp2px(context, 30F))
            }
            LogHelper.e("x->y-> | ${layoutParams1.width} |  ${findViewById<ImageView>(R.id.v_full_sc).x} | ${findViewById<ImageView>(R.id.v_full_sc).y}")
        }
    }

    fun hintAccountInvalid() {
    }
    //通过在布局文件中定义FrameLayout标签生成

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * 判断是否显示红包
     */
    internal fun isShowRedPacket(luckyCom: Int) {
        // A room gift_rank of -1 hides the red-packet entry whatever the count. Otherwise the
        // entry is shown, and the number badge appears only for a positive count, such as "3" for
        // luckyCom 3.
        if (mRoomInfo.gift_rank == -1) {
            findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = false
        } else {
            findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = true
            //是否有红包
            if (luckyCom > 0) {
                findViewById<EasyTextView>(R.id.etv_red_packet_num).text = luckyCom.toString()
                findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility = View.VISIBLE
            } else {
                findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility = View.GONE
            }
        }
    }

    /**
     * 获取赠送礼物信息
     * //isClick 是否是点击发送调此接口
     */
    private fun getGiftInfo(isClick: Boolean) {
        // Both calls fetch the same gift info. The code decides the follow-up: INT_TWELVE opens
        // the send dialog, while INT_THIRTY only refreshes the red-packet badge.
        val headparmas = HashMap<String, String>()
        if (isClick) {
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_GIFT_SEND_INFO, headparmas, INT_TWELVE)
        } else {
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_GIFT_SEND_INFO, headparmas, INT_THIRTY)
        }
    }

    fun onSuccessString(str: String?, requestCode: Int) {

        // Both listed codes go to an empty branch, so no code causes any action here.
        when (requestCode) {
            INT_TWELVE, INT_ZERO -> {
            }
        }
    }


    fun getNoticeCar() {
        // Sends the current user's name from liveUtil and the group id with code Int_SEVEN. It is
        // called from the spec popup's check callback.
        val parmas: MutableMap<String, String> = HashMap()
        parmas[STR_ROOM_ID] = streamId
        parmas[STR_NICK_NAME] = liveUtil.username
        parmas[STR_GROUP_ID] = groupID
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR, parmas, Int_SEVEN)
    }

    /**
     * 接口请求买家的订单信息
     */
    fun httpCutScreenOrder() {
        // The INT_HTTP_EIGHTEEN answer decides whether the buyer order card or the pay card is
        // shown.
        val parmas: MutableMap<String, String> = HashMap()
        parmas[STR_ROOM_ID] = streamId
        presenter?.doHttp(context!!, UrlUtil.URL_LIVE_USER_GOODS_FIND, parmas, INT_HTTP_EIGHTEEN)
    }

    /**
     * 初始或更新买家支付商品的订单信息
     */
    fun initLivingGoodsOrder() {
        // Requires mLiveingGoodsBean to be set, since it is read with !!. It draws nothing for
        // another room or another user. Type 1 shows the goods card with its timer, type 2 shows
        // the pay card with its timer, and each card hides itself when its timer reaches zero. Any
        // other type hides both cards. For example, type "2" with time "600" sets 600 on
        // gtv_order_timer.
        if (mLiveingGoodsBean!!.room_id != streamId) {
            return
        }
        //只有购买者才能正常显示
        if (mLiveingGoodsBean!!.user_id != UserInfoHelper.instance().uid) {
            return
        }
        when (String2IntUtil.toInt(mLiveingGoodsBean!!.type)) {
            1 -> {
                findViewById<View>(R.id.layout_user_order)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_goods_name).text = mLiveingGoodsBean!!.goods_name
                findViewById<TextView>(R.id.tv_goods_price).text =
                    stringUtils.changPricesize("¥" + mLiveingGoodsBean!!.shop_price)
                findViewById<GoodsTimerView>(R.id.goods_timer)?.setTime(mLiveingGoodsBean!!.time?.toLong() ?: 0)
                findViewById<GoodsTimerView>(R.id.goods_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                    override fun downZero() {
                        //时间到了隐藏
                        findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    }
                })
                //加载图片
                Glide.with(context!!).load(mLiveingGoodsBean!!.goods_img)
                    .apply(RequestOptionsUtil.getRequestOptionsLeftBottom(context!!))
                    .into(findViewById<ImageView>(R.id.iv_goods_img))
                //放大图片
                findViewById<ImageView>(R.id.iv_goods_img).setOnClickListener {
                    XPopup
                        .Builder(context)
                        .dismissOnBackPressed(true)
                        .asImageViewer(
                            findViewById<ImageView>(R.id.iv_goods_img), mLiveingGoodsBean!!.goods_img ?: "",
                            ImageLoader()
                        )
                        .show()
                }
            }
            2 -> {
                //未支付
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.VISIBLE
                findViewById<GoodsTimerView>(R.id.gtv_order_timer).setTime(String2IntUtil.toInt(mLiveingGoodsBean!!.time).toLong())
                findViewById<GoodsTimerView>(R.id.gtv_order_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                    override fun downZero() {
                        findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                    }
                })
            }
            else -> {
                //隐藏
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }
        }
    }

    /**
     * Handles a server result; [item] tells which request it answers.
     */
    override fun onMsgResult(item: Int, result: String) {
        // Dismissed for every result code, not only for the goods list that showed it.
        if (mPopLoadingView != null) mPopLoadingView?.dismiss()
        if (item == Int_ZREO) {
            val data1 = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
            // The label shows the list size, for example "12件商品" for 12 goods.
            findViewById<TextView>(R.id.tv_live_goods_car).text = "${data1.data.goods.size}件商品"
            goodDialog = DialogBuyListFragment.showDialog(activity!! as FragmentActivity, streamId, result, mRoomInfo.init_room_id)
            goodDialog!!.setActivityPresenter(presenter!!)
        } else if (item == INT_HTTP_ONE) {
            //商品详情(商品弹窗)
            val data1 = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
            // Opens the spec popup only when the code matches Code_New_OK and no goods popup is
            // already showing.
            if (data1.code == Code_New_OK) {
                GoodSizePopupwindow.type = Int_TWO
                if (goodsHelper != null && data1 != null) {
                    if (goodsHelper.window != null && goodsHelper.window!!.isShowing) {
                        return
                    } else {
                        goodsHelper.shareDilog(
                            activity!! as Activity,
                            findViewById(R.id.layout_seting_live_goods_car),
                            data1,
                            streamId,
                            mRoomInfo.init_room_id
                        )
                        goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                            override fun clikChildCheck() {
                                getNoticeCar()
                            }
                        })
                    }
                }
            }

        } else if (item == Int_TWO) {
            //关注
            val liveReturnBean = gson.fromJson(result, LiveReturnBean::class.java)
            // The follow tip is hidden whether the request succeeded or failed.
            findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
            when (liveReturnBean.code) {
                LIVE_OK_CODE -> {
                    // On success the state flips from its current value, and the intimacy follow
                    // or unfollow update is sent again.
                    mRoomInfo.is_follow = !mRoomInfo.is_follow
                    changeFollow(mRoomInfo.is_follow)
                    changeFollowIntimacy(mRoomInfo.is_follow)
                }

                else -> {
                    ToastCommonUtils.showCommonToast(activity!!, "请求失败")
                }
            }
        } else if (item == INT_HTTP_FOUR) {
            shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == Int_FIVE) {
            //加入历史消息
            val historyMagBean = gson.fromJson(result, HistoryMagBean.MainData::class.java)
            // An empty itemType Int_ZREO entry that is added as the last row in every case,
            // whether the history is loaded, empty or failed.
            val data =
                LiveIMBean.Data(
                    Int_ZREO,
                    LiveIMBean.Message(),
                    streamId,
                    ""
                )
            if (historyMagBean.code == LIVE_OK_CODE) {
                if (historyMagBean.data.size > Int_ZREO) {
                    // Builds the history list on the UI thread, then replaces the adapter data and
                    // scrolls to the last row.
                    activity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            val msgData: MutableList<LiveIMBean.Data> = mutableListOf()
                            for (i in historyMagBean.data) {
                                // An empty is_anchor marks a viewer message. Otherwise the message
                                // is the anchor's only when is_anchor equals "1".
                                if (stringUtils.isEmpty(i.is_anchor)) {
                                    msgData.add(
                                        LiveIMBean.createNewData(
                                            i.user_id, i.nickname, i.headimg, false, i.time,
                                            streamId, i.message, i.level ?: "", i.moile_phone ?: ""
                                        )
                                    )
                                } else {
                                    msgData.add(
                                        LiveIMBean.createNewData(
                                            i.user_id,
                                            i.nickname,
                                            i.headimg,
                                            Int_ONE.toString().equals(i.is_anchor),
                                            i.time,
                                            streamId, i.message, i.level ?: "", i.moile_phone ?: ""
                                        )
                                    )
                                }
                            }
                            msgData.add(data)
                            msgAdapter?.replaceData(msgData)
                            findViewById<MsgRecyclerView>(R.id.list_chat)
                                .smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
                        }
                    })
                } else {
                    msgAdapter?.addData(data)
                    findViewById<MsgRecyclerView>(R.id.list_chat)
                        .smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
                }
            } else {
                msgAdapter?.addData(data)
                findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
            }

        } else if (item == INT_HTTP_SIX) {
            // 不处理
        } else if (item == INT_HTTP_SEVEN) {
            //                    热门商品加入购物车
            val baseResult = gson.fromJson(result, BaseResult::class.java)
            // The code is compared with the string form of Code_New_OK. On success a toast is
            // shown and the cart intimacy update (Int_FIVE) is sent.
            if (baseResult.code == Code_New_OK.toString()) {
                ToastCommonUtils.showCommonToast("加购成功")
                intimacyLook(Int_FIVE)
            }
        } else if (item == Int_TEN) {
            // 不处理
        } else if (item == INT_ELEVEN) {
            giftShareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == INT_TWELVE) {
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean !== null) {
                // When both sun_count and star_count are 0, a toast is shown instead of the
                // dialog. In both cases the red-packet badge is refreshed, and the dialog's
                // listener keeps luck_count and the badge up to date after each gift.
                if (giftInfoBean!!.data.sun_count == 0 && giftInfoBean!!.data.star_count == 0) {
                    ToastCommonUtils.showCommonToast("你已用完了送礼次数")
                } else {
                    val dialog = DialogSendGiftFragment.showDialog(
                        activity!!,
                        mRoomInfo.owner!!.owner_id.toString(), giftInfoBean!!.data
                    )
                    dialog.setSendGiftListener(object : DialogSendGiftFragment.SendGiftListener {
                        override fun sendGift(luckCount: Int) {
                            giftInfoBean!!.data.luck_count = luckCount
                            isShowRedPacket(luckCount)
                        }
                    })
                }
                isShowRedPacket(giftInfoBean!!.data.luck_count)
            }

        } else if (item == INT_THIRTY) {
            // A refresh that also opens the red-packet entry once when notifyRedPacket asked for
            // it.
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            giftInfoBean?.let {
                isShowRedPacket(giftInfoBean!!.data.luck_count)
            }
            if (isOpenRedDialog) {
                findViewById<ConstraintLayout>(R.id.view_red_packet).performClick()
                isOpenRedDialog = false
            }
        } else if (item == INT_HTTP_FIVETY) {
            // Sends the returned message text to the IM group. The intimacy level is attached only
            // when intimacy data exists and the user follows. The message then also appears as a
            // local chat row, and as danmaku in landscape.
            val data1 = gson.fromJson(result, MessageFiltBean.MainData::class.java)
            var level = ""
            if (mIntimacy != null) {
                if (mRoomInfo.is_follow) {
                    level = mIntimacy!!.level
                }
            }
            // The flag passed to sendMessageInLive is 1 when the current IM user is the room's
            // anchor, and 0 otherwise.
            if (userAnchorID == liveUtil.TXIMUserid) {
                TXIMUtil.instance
                    .sendMessageInLive(data1.data.message, 1, groupID, level)
            } else {
                TXIMUtil.instance
                    .sendMessageInLive(data1.data.message, 0, groupID, level)
            }
            if (!isPortrait) {
                findViewById<DanmuView>(R.id.danmu)?.addDanmu(data1.data.message, true)
            }
            val isBValue = LiveIMBean.Message()
            isBValue.headimg = liveUtil.headImage
            isBValue.show_message = data1.data.message
            isBValue.nick_name = liveUtil.username
            isBValue.user_id = liveUtil.TXIMUserid
            isBValue.userIdentity = 1
            if (!strUtils.isEmpty(level)) {
                isBValue.level = mIntimacy!!.level
            }
            isBValue.phone = UserInfoHelper.instance().phone
            val dataIsB = LiveIMBean.Data(Int_ONE, isBValue, streamId, "")
            msgAdapter?.addData(dataIsB)
            findViewById<MsgRecyclerView>(R.id.list_chat)
                .smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
            //                    数据上报
            intimacyLook(Int_FOUR)
            ShenCeUtil.instance.handBuyingPoint(
                "barrage",
                Pair("enter_source", "主页"),
                Pair("room_id", streamId),
                Pair("player_id", userAnchorID),
                Pair("player_name", liveUserName),
                Pair("room_category", "直播"),
                Pair("barrage_content", data1.data.message)
            )
        } else if (item == INT_HTTP_SIXTY) {
            var t = FastJsonUtils.toBean<IntimacyLookBean>(result, IntimacyLookBean::class.java)
            // Success here is the string form of Int_OK, not Code_New_OK. On any failure
            // mIntimacy is cleared, so later messages carry no level.
            if (t.code == Int_OK.toString() && t.obj != null) {
                mIntimacy = t.obj
                findViewById<IntimacyCountView>(R.id.tvCareScore).setData(t.obj, mOptTag)
                findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.VISIBLE
            } else {
                findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
                mIntimacy = null
            }
            LogHelper.e(result)
        } else if (item == INT_HTTP_SEVENTY) {
            // The recommend card uses the first good with is_recommend() == 1, and the explain
            // card uses the first good whose introducing is "1". An empty or missing list hides
            // only the recommend card and leaves the explain card as it was.
            val liveGoodsBean = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
            if (liveGoodsBean != null && liveGoodsBean.data.goods.size > 0) {
                var item: LiveGoodsBean.Good? = null
                for (good in liveGoodsBean.data.goods) {
                    if (good!!.is_recommend() == 1) {
                        item = good
                        break
                    } else {
                        continue
                    }
                }
                if (item == null) {
                    findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.GONE
                    mRecommendGoodsId=""
                } else {
                    mRecommendGoodsId=item?.goods_id.toString()
                    findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.VISIBLE
                    EasyGlide.loadRoundCornerImage(
                        context,
                        item?.goods_img,
                        4,
                        findViewById<ImageView>(R.id.iv_recommend_img)
                    )
                    findViewById<TextView>(R.id.tv_recommend_price).text =
                        "\u00A5${item?.promote_price}"
                }

                item = null

                for (good in liveGoodsBean.data.goods) {

                    if (good.introducing.equals(Int_ONE.toString())) {
                        item = good
                        break
                    } else {
                        continue
                    }
                }
                if (item == null) {
                    // INVISIBLE instead of GONE, so the explain card keeps its space in the
                    // layout.
                    findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_explain_price).text = item.promote_price
                    Glide.with(context!!)
                        .load(item.goods_img)
                        .apply(RequestOptionsUtil.getRequestOptionsTop(context!!))
                        .into(findViewById<ImageView>(R.id.iv_explain_img))
                    mExplainGoodsId=item.goods_id.toString()
                }
            } else {
                findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.GONE
            }
        } else if (item == INT_HTTP_EIGHTEEN) {
            val screenShotBean = (FastJsonUtils.toBean<ScreenShotBean>(
                result,
                ScreenShotBean::class.java
            ))
            if (screenShotBean.code == Code_New_OK && screenShotBean.data != null) {
                // A missing order_status counts as "0", so the order card is drawn from the
                // result. Any other status hides both cards.
                if ((screenShotBean.data?.order_status ?: "0") == Int_ZREO.toString()) {
                    mLiveingGoodsBean = screenShotBean.data
                    //展示主播上架的商品
                    initLivingGoodsOrder()
                } else {
                    findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                }
            } else {
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }
        } else if (item == INT_HTTP_EIGHTEEN) {
            val screenShotBean = (FastJsonUtils.toBean<ScreenShotBean>(
                result,
                ScreenShotBean::class.java
            ))
            if (screenShotBean.code == Code_New_OK && screenShotBean.data != null) {
                if ((screenShotBean.data?.order_status ?: "0") == Int_ZREO.toString()) {
                    mLiveingGoodsBean = screenShotBean.data
                    initLivingGoodsOrder()
                } else {
                    findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                }
            } else {
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }
        } else if (item == INT_HTTP_NINETEEN) {
            val bean = FastJsonUtils.toBean<UserDiamondCountBean>(
                result,
                UserDiamondCountBean::class.java
            )
            if (bean.code == Code_New_OK.toString() && bean.data != null) {
                // A joined user in a room whose init_room_id is "0" gets the diamond button, the
                // level panel and the activity URL with the session id appended. A joined user in
                // a room whose init_room_id is "1" gets the button only. Every other case hides
                // both.
                if ((bean.data?.isJoin ?: "0") == "1" && mRoomInfo.init_room_id == "0") {
                    mDiamondBean = bean.data
                    activityUrl =
                        bean.data!!.activityUrl + UserInfoHelper.instance().sid
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(bean.data)
                } else if ((bean.data?.isJoin ?: "0") == "1" && mRoomInfo.init_room_id == "1") {
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
                } else {
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.GONE
                }
            } else {
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.GONE
            }
        } else if (item == INT_HTTP_TWENTY) {
            val bean = FastJsonUtils.toBean<UserSlefDiamondCountBean>(
                result,
                UserSlefDiamondCountBean::class.java
            )
            // A missing sum shows "0", whatever the result code.
            if (bean.code == Code_New_OK) {
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text =
                    bean.data.sum ?: "0"
            } else {
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text =
                    bean.data?.sum ?: "0"
            }
        } else if (item == INT_HTTP_TWENTY_ONE) {
            val bean = FastJsonUtils.toBean<BaseResult>(
                result,
                BaseResult::class.java
            )
            // Rolls back the optimistic decrement from the diamond tap by adding 1 to the shown
            // balance.
            if (bean.code != Code_New_OK.toString()) {
                val sum = String2IntUtil.toInt(findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text =
                    (sum + 1).toString()
            }
        } else if (item == INT_HTTP_TWENTY_TWO) {
            val bean =
                FastJsonUtils.toBean<LiveRankBean.MainData>(
                    result,
                    LiveRankBean.MainData::class.java
                )
            // Only successful results are cached. Example: an empty rowNumTitle with rownum 8
            // shows "热度榜 8", and if rownum is also missing it shows "热度榜 >". A non-empty title is
            // shown as it is.
            if (bean.code == Code_New_OK.toString()) {
                liveRank = bean
                if (strUtils.isEmpty(bean.data?.rowNumTitle)) {
                    findViewById<TextView>(R.id.tv_hot_rank).text =
                        "热度榜 ${bean.data?.rownum ?: ">"}"
                } else {
                    findViewById<TextView>(R.id.tv_hot_rank).text =
                        bean.data?.rowNumTitle ?: ""
                }
            }
        } else if (item == INT_HTTP_TWENTY_THREE) {
            fragment?.setDissProgress()
            val redStaBus =
                FastJsonUtils.toBean<RedStatusBean>(result, RedStatusBean::class.java)
            // With an OK code and data, types 0, 1 and 3 open the user red-packet popup, and any
            // other type shows the server message as a toast. An OK code without data also shows
            // the toast. A non-OK code shows nothing; only the progress is cleared.
            if (redStaBus.code == Code_New_OK) {
                if (redStaBus.data != null) {
                    when (String2IntUtil.toInt(redStaBus.data?.type)) {
                        0, 1, 3 -> {
                            redPacketDialog = DialogRedPacketUser(
                                context,
                                streamId,
                                String2IntUtil.toInt(redStaBus.data?.type),
                                redStaBus.message ?: "",
                                redStaBus.data?.drawPrice ?: "0",
                                mRoomInfo.owner?.headimg ?: "",
                                mRoomInfo.owner?.user_name ?: ""
                            )
                            XPopup.Builder(context)
                                .hasStatusBarShadow(false)
                                .hasShadowBg(false)
                                .asCustom(redPacketDialog)
                                .show()
                        }
                        else -> {
                            ToastCommonUtils.showCommonToast(redStaBus.message)
                        }
                    }

                } else {
                    ToastCommonUtils.showCommonToast(redStaBus.message)
                }

            }
        }
    }


    /**
     * Handles failed requests by code. Every branch that clears intimacy sets mIntimacy to null.
     * For the other listed codes it hides the order cards, restores one diamond or hides the level
     * panel.
     */
    override fun onFail(item: Int, result: String) {
        if (item == INT_HTTP_SIXTY) { //直播间亲密度
            val interest: IntimacyLookBean = FastJsonUtils.toBean(result, IntimacyLookBean::class.java)
            // The score view stays visible only when the failure body still carries the OK code
            // and an obj. mIntimacy is cleared in all three cases.
            if (interest.code == Int_OK.toString()) {
                if (interest.obj != null) {
                    findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.VISIBLE
                    mIntimacy = null
                } else {
                    findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
                    mIntimacy = null
                }
            } else {
                findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
                mIntimacy = null
            }
            LogHelper.e(result)
        }else if (item == INT_HTTP_EIGHTEEN){
            findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
        }else if (item == INT_HTTP_TWENTY_ONE){
            var num = String2IntUtil.toInt(findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
            findViewById<TextView>(R.id.tv_user_self_diamond)?.text = (++num).toString()
        }else if (item == INT_HTTP_NINETEEN){
            findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
        }else if (item == INT_HTTP_TWENTY_THREE){
            //请求失败隐藏进度条
            fragment?.setDissProgress()
        }
        // Runs for every failure code, so the loading popup and the fragment progress do not stay
        // up. Exceptions from setDissProgress are logged and dropped.
        mPopLoadingView?.dismiss()
        try {
            fragment?.setDissProgress()
        }catch (e:Exception){
            LogHelper.e(e.message.toString())
        }

    }

    /**
     * 新消息返回
     */
    override fun returnMsgView(bean: LiveIMBean.Data) {
        LogHelper.e("item-显示returnMsgView-> ${bean.message.nick_name}|${bean.message.show_message}|type：${bean.itemType}|currStreamid -> $streamId |streamid->${bean.room_id}")
        // Messages from other rooms are dropped. In portrait, item types 3 to 6 go to the entry
        // ticker and everything else is added to the chat list. In landscape, those four types are
        // dropped and the rest become danmaku.
        if(streamId != bean.room_id){
            return
        }
        if(isPortrait){//竖屏
            //这几类消息单独显示
            if(bean.itemType==Int_FOUR || bean.itemType==Int_THREE
                || bean.itemType==Int_FIVE|| bean.itemType==Int_SIX){
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.addMsg(bean)
                return
            }else{
                msgAdapter?.addData(bean)
            }
            // Keeps the list bounded. For example, 3001 rows become the newest 1501, taken from
            // index 1500 to the end.
            if ((msgAdapter?.data?.size ?: 0) > 3000) {
                msgAdapter?.setNewData(ArrayList(msgAdapter!!.data.subList(1500, msgAdapter!!.data.size)))
            }
            //是否需要通知更新
            if( liveUtil.canNotifyChat){
                findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
            }

        }else{
            if(bean.itemType==Int_FOUR || bean.itemType==Int_THREE
                || bean.itemType==Int_FIVE|| bean.itemType==Int_SIX){
                return
            }
            findViewById<DanmuView>(R.id.danmu)?.addDanmu(bean.message.show_message)


        }



    }

    /**
     * 显示观看人数和点赞数
     */
    override fun returnLikeSee(member_num: Int, praise_count: Int) {

        // Uses the same formatting as setingInfo. For example, 25000 viewers pass 2.5 to
        // getDoubleOne before "w观看" is added.
        this.member_num = member_num
        this.praise_count = praise_count
        if (member_num > 10000) {
            findViewById<TextView>(R.id.tv_live_watch_no)?.text =
                NumberUtils.getDoubleOne(member_num.toDouble() / 10000) + "w" + "观看"
        } else {
            findViewById<TextView>(R.id.tv_live_watch_no)?.text = member_num.toString() + "观看"
        }
        if (!TextUtils.isEmpty(mRoomInfo.city)) {
            findViewById<TextView>(R.id.tv_live_watch_no)?.text = findViewById<TextView>(R.id.tv_live_watch_no).text.toString() + "  |  " + mRoomInfo.city + "  "
        }
        if (praise_count > 10000) {
            findViewById<TextView>(R.id.tv_live_like_no)?.text = NumberUtils.getDoubleOne(praise_count.toDouble() / 10000) + "w"
        } else {
            findViewById<TextView>(R.id.tv_live_like_no)?.text = praise_count.toString()
        }
        // 播放新增点赞的动画，最多10个
        if (activity != null && AppManager.getAppManager().currentActivity() == this.activity) {
            // One heart per new like, at most 10, and only while this page's activity is in front.
            // For example, going from 100 to 104 likes plays 4 hearts, and going from 100 to 130
            // plays 10. A drop in likes gives an empty range and plays none. The stored count is
            // then updated so the next delta starts from here.
            for (i in 0 until if (praise_count - mRoomInfo.praise_count <= 10) {
                    praise_count - mRoomInfo.praise_count
                } else {
                    10
                }
            ) {
                findViewById<HeartHonorLayout>(R.id.view_diverg)?.addLike()
            }
        }
        mRoomInfo.praise_count = praise_count
        this.praise_count = praise_count

    }

    /**
     * 管理员禁言 该用户被禁言
     */
    override fun noSpeaking(username: String, userid: String) {
        // Only a mute aimed at the current IM user locks the input bar. Other users' mutes are
        // ignored here.
        if (userid == liveUtil.TXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = false
            findViewById<TextView>(R.id.tv_no_speak).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_speak).visibility = View.GONE
        }

    }

    //取消禁言
    override fun cancelSpeaking(username: String, userid: String) {
        // Only an unmute aimed at the current IM user unlocks the input bar.
        if (userid == liveUtil.TXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = true
            findViewById<TextView>(R.id.tv_no_speak).visibility = View.GONE
            findViewById<TextView>(R.id.tv_speak).visibility = View.VISIBLE

        }
    }

    //用户退出直播间
    override fun outRoom(message: String, userid: String) {
        // The out-room dialog is shown only when the current IM user is the one removed.
        if (userid == liveUtil.TXIMUserid) {
            liveUtil.showOutRoomDialog(message)
        }
    }

    //直播结束
    override fun liveOver(returninfo: String) {
        // Marks the live as over before the closing dialog is shown, so a later disConnect does
        // not show the waiting overlay. The dialog receives the last viewer and like counts.
        isLiveOver = true
        txPlayerUtils.onDestory()
        LiveClossSetingDilog.showDialog(activity as FragmentActivity, returninfo, mRoomInfo.owner.user_name, mRoomInfo.owner.headimg, member_num.toString(), praise_count.toString())//直播结束时展示消息
        findViewById<RelativeLayout>(R.id.layout_wait).visibility = View.GONE
    }

    //榜单通知
    override fun rankNotice(bean: LiveIMBean.Message) {
       // The room gift_rank of -1 still overrides the rank pushed here.
       initRankActivity(bean.rank)
    }

    //优惠券抢购
    override fun couponRush(bean: LiveIMBean.Message) {
        DialogCouponRushFragment.showDialog(activity as FragmentActivity,bean)
    }

    //编辑卡片
    override fun editInfoCard(bean: LiveIMBean.Message) {
        // Only a status_display of 1 keeps the card, and then it is only moved to bean.site. Its
        // contents are not reloaded, and a card that is hidden is not shown again here.
        if (bean.status_display != 1) {
            findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            return
        }
        CardInfoUtils.setSite(findViewById<DragerViewLayout>(R.id.view_card_drager),bean.site)
    }
    //直播间红包
    override fun notifyRedPacket() {
        // The flag makes the INT_THIRTY result open the red-packet entry once.
        isOpenRedDialog = true
        getGiftInfo(false)
    }
    //直播间断线
    override fun disConnect(bean: LiveIMBean.Message) {
        // The waiting overlay appears only while the live has not ended.
        if (findViewById<RelativeLayout>(R.id.layout_wait) != null) {
            if (!isLiveOver ){
                findViewById<RelativeLayout>(R.id.layout_wait).visibility = View.VISIBLE
            }
        }
    }
    //直播间重连
    override fun reConnect(bean: LiveIMBean.Message) {
        // Hides the overlay with INVISIBLE and resumes the player.
        if (findViewById<RelativeLayout>(R.id.layout_wait) != null) {
            findViewById<RelativeLayout>(R.id.layout_wait).visibility = View.INVISIBLE
        }
        txPlayerUtils.onResume()
    }


    override fun recommendGoods(bean: LiveIMBean.Message) {
        // Returns while the host activity is missing or destroyed, so the image load does not
        // start against a dead screen.
        if (activity == null || activity!!.isDestroyed) return
        findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_recommend_price).text = "¥" + bean.promote_price
        EasyGlide.loadRoundCornerImage(context, bean.goodsImage, 4, findViewById(R.id.iv_recommend_img))
        mRecommendGoodsId = bean.product_id
    }


    override fun startExplain(bean: LiveIMBean.Message) {
        // Fills the explain card from the message and makes it the target of the explain tap.
        findViewById<TextView>(R.id.tv_goods_index).text = bean.index
        findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_explain_price).text = bean.goods_price
        Glide.with(context).load(bean.goods_img)
            .apply(RequestOptionsUtil.getRequestOptionsTop(context)).into(findViewById<ImageView>(R.id.iv_explain_img))
        mExplainGoodsId = bean.goods_id
    }


    override fun cancelExplain(bean: LiveIMBean.Message) {
        // Hides the card but keeps mExplainGoodsId until a later result or message replaces it.
        findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
    }

    override fun cancelRecommendGoods(bean: LiveIMBean.Message) {
        // Hides the card. mRecommendGoodsId keeps its last value.
        findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.GONE
    }


    override fun toLookingUserGoods(bean: LiveIMBean.Message) {
        // Types "1" and "2" carry a goods order; anything else is a diamond gift
        when (bean.type) {
            "1", "2" -> {
                // Builds order-card data from the IM message. initLivingGoodsOrder then shows it
                // only to the buyer in this room.
                mLiveingGoodsBean = ScreenShotBean.DataBean().apply {
                    this.user_id = bean.user_id
                    this.room_id = bean.room_id
                    this.goods_id = bean.goods_id
                    this.goods_name = bean.goods_name
                    this.goods_img = bean.goods_img
                    this.shop_price = bean.shop_price
                    this.time = bean.time.toString()
                    this.type = bean.type
                }
                initLivingGoodsOrder()
            }
            else -> {
                // The gift row is always added. Totals change only when diamond activity data is
                // cached: for example, cumulativeDiamond "120" plus diamond_sum "5" becomes "125",
                // and the panel is redrawn.
                val userDiamond = GiftDiamondBean(bean.user_id, bean.nick_name, bean.diamond_sum, bean.headimg)
                findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)?.let {
                    it.addOne(userDiamond)
                }
                mDiamondBean?.let {
                    this.mDiamondBean?.cumulativeDiamond =
                        String2IntUtil.toInt(it.cumulativeDiamond).plus(String2IntUtil.toInt(bean.diamond_sum))
                            .toString() + ""
                    this.mDiamondBean?.diamond =
                        String2IntUtil.toInt(it.diamond).plus(String2IntUtil.toInt(bean.diamond_sum)).toString() + ""
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.let { t ->
                        t.setData(it)
                    }
                }
            }
        }
    }

    override fun lianMaiRequest(bean: LiveIMBean.Message, type: ConstansTypeValue.LIANMAI) {
        // Only LIANMAI_CUT is handled, and it hides the other user's info panel. All other types
        // are ignored.
        when (type) {
            ConstansTypeValue.LIANMAI.LIANMAI_CUT -> {
                liveUtil?.showOtherUserInfo(false, findViewById(R.id.ll_lianmai_other_user), null)
            }
            else -> {}
        }
    }

    override fun redRoomPacket(bean: LiveIMBean.Message, redType: ConstansTypeValue.RED_PACKET_NOTIFY) {
        // Example: time "30" starts a 30 countdown on the entry, while time "5", "0" or a value
        // that does not parse to a positive int opens it at once. Any open user red-packet popup
        // is closed. Other notify types are ignored.
        when (redType) {
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_ANCHOR,
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_COUNT_TIME -> {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                if (String2IntUtil.toInt(bean.time) > 0 && String2IntUtil.toInt(bean.time) != 5) {
                    findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
                } else {
                    findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                }
                redPacketDialog?.dismiss()
            }
            else -> {}

        }
    }

    override fun liveCreateRedPacket(bean: LiveIMBean.Message) {
        // Uses the same time rule as redRoomPacket and also closes any open user red-packet popup.
        findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
        if (String2IntUtil.toInt(bean.time) > 0 && String2IntUtil.toInt(bean.time) != 5) {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
        } else {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
        }
        redPacketDialog?.dismiss()
    }

    override fun liveRoomEliminate(bean: LiveIMBean.Message) {
        // A null show_message is passed as an empty string.
        findViewById<OutPlayerView>(R.id.v_out_player)?.addNewMsg(bean.show_message ?: "")
    }

    override fun liveRoomCloudArrow(bean: LiveIMBean.Message) {
        // Returns when there is no host activity or no animation view. A running animation is
        // paused, set to one loop, and the new one is fired 2000 ms later, after any level tip has
        // been closed.
        if (activity == null || findViewById<SVGAImageView>(R.id.iv_chuanyunjian) == null) {
            return
        }
        if (findViewById<SVGAImageView>(R.id.iv_chuanyunjian).isAnimating) {
            // Stop the running animation and fire the new one a little later
            findViewById<SVGAImageView>(R.id.iv_chuanyunjian).pauseAnimation()
            findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
            findViewById<SVGAImageView>(R.id.iv_chuanyunjian).postDelayed({
                upLevelDialog?.dismiss()
                fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
            }, 2000)
        } else {
            fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
        }
    }


    /**
     * An empty url returns before anything changes. Otherwise it vibrates, decodes the animation
     * from the URL and plays it once, writing msg into the drawable. A decoding error is ignored.
     */
    fun fireCloudArrow(msg: String, url: String, alertUrl: String) {
        if (strUtils.isEmpty(url)) return
        upLevelDialog?.dismiss()
        findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.VISIBLE
        val parser = SVGAParser(context)
        TipHelper.Vibrate(activity!!, 600)
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.fillMode = SVGAImageView.FillMode.Forward
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.stepToFrame(2, true)
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.setOnAnimKeyClickListener(object :
                    SVGAImageView.clickedOn {
                    override fun onLayerClicked(clickedKey: String) {
                    }
                }
                )
                val drawable = SVGADrawable(videoItem)
                drawable?.setsNewStr(msg)
                drawable?.setsMode(2)
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).setImageDrawable(drawable)
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.startAnimation()
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).callback =
                    object : SVGACallback {
                        override fun onPause() {
                        }

                        override fun onFinished() {
                            findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.GONE
                            upLevelDialog?.dismiss()
                        }

                        override fun onRepeat() {
                            upLevelDialog?.dismiss()
                            findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.GONE
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                            // At frame 75, while the shop view is not clickable, an empty alertUrl
                            // hides the shop view. A non-empty alertUrl opens the level tip, whose
                            // tap URL-encodes alertUrl as UTF-8 before jumping, and then shows the
                            // shop view.
                            if (frame == 75) {
                                if (!findViewById<View>(R.id.sb_cloudArrow_shop).isClickable) {
                                    if (TextUtils.isEmpty(alertUrl)) {
                                        findViewById<View>(R.id.sb_cloudArrow_shop).visibility = View.GONE
                                    } else {
                                        upLevelDialog = DialogUpLevelTip(context, msg, alertUrl).apply { show() }
                                        upLevelDialog?.setLinearLayoutOnClickLister {
                                            try {
                                                val path = URLEncoder.encode(alertUrl, "UTF-8")
                                                DialogUpLevel()
                                                    .jump(
                                                        context,
                                                        activity,
                                                        DialogUpLevel.UPLEVEL_MY_LEVEL,
                                                        path,
                                                        ConstansTypeValue.INTENT_TYPE.INTENT_TYPE_CLOUDARROW_ALERT
                                                    )
                                                upLevelDialog?.dismiss()
                                            } catch (e: UnsupportedEncodingException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        findViewById<View>(R.id.sb_cloudArrow_shop)?.visibility = View.VISIBLE
                                    }

                                }
                            }
                            // Frame 0 hides a visible shop view. Every frame is also forwarded to
                            // the level tip, if one is open.
                            if (frame == 0 && findViewById<View>(R.id.sb_cloudArrow_shop).visibility == View.VISIBLE)
                                findViewById<View>(R.id.sb_cloudArrow_shop)?.visibility = View.GONE
                            upLevelDialog?.onStep(frame, percentage)
                        }
                    }

            }

            override fun onError() {}
        })
    }


    /**
     * Landscape stops list scrolling, fills the screen with video, hides chat, the ticker and the
     * app bar, and starts danmaku. Portrait destroys danmaku and restores everything else.
     * isPortrait set here routes returnMsgView and sent messages. newConfig!! throws for a null
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        when (newConfig!!.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                fragment?.isCanScroll(false)
                isFullScreen(true)
                isPortrait = false
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.visibility = View.GONE
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.stopPlay()
                findViewById<MsgRecyclerView>(R.id.list_chat)?.visibility = View.GONE
                findViewById<TextView>(R.id.view_appbar)?.visibility = View.GONE
                LogHelper.e("onConfigurationChanged11->ORIENTATION_LANDSCAPE")
                findViewById<DanmuView>(R.id.danmu).visibility = View.VISIBLE
                findViewById<DanmuView>(R.id.danmu).init()
                findViewById<DanmuView>(R.id.danmu).onResume()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                isFullScreen(false)
                isPortrait = true
                LogHelper.e("onConfigurationChanged11->ORIENTATION_PORTRAIT")
                findViewById<DanmuView>(R.id.danmu).onPause()
                findViewById<DanmuView>(R.id.danmu).onDestroy()
                findViewById<DanmuView>(R.id.danmu).visibility = View.GONE
                findViewById<MsgRecyclerView>(R.id.list_chat)?.visibility = View.VISIBLE
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.view_appbar)?.visibility = View.VISIBLE
                fragment?.isCanScroll(true)
            }
            else -> LogHelper.e("onConfigurationChanged-orientation->${newConfig.orientation}")
        }
    }

    /**
     * Leaves IM and cancels the follow countdown, so no follow prompt appears after the room is
     * left.
     */
    fun outIM() {
        TXIMUtil.instance.outIM()
        mTimerCare?.cancel()
    }

    /**
     * 设置关注倒计时
     */
    fun shutdownCare() {
        // Example: the timer runs 300000 ms with a tick every 10000 ms. The second onTick shows
        // the follow tip, and the end of the timer calls showCareDialog. Users who already follow
        // get no timer.
        if (mRoomInfo.is_follow)
            return
        mTimerCare = object : CountDownTimer(30 * 10000, 1000 * 10) {
            var times = 0
            override fun onFinish() {
                //计时结束后弹出框
                showCareDialog()
            }

            override fun onTick(millisUntilFinished: Long) {
                times++
                if (times == 2) {//两次触发
                    isShowTip(true)//显示关注TIP
                }
            }
        }
        mTimerCare?.start()//开始计时
    }

    private fun showCareDialog() {
        // The stored value is the day from TimeUtil.getFormatYMD followed by comma-separated
        // anchor ids. For example, with a value of today plus ",A", anchor B is shown the dialog
        // and the value becomes today plus ",A,B". On a new day the value restarts with only today
        // and B. A repeat for A on the same day returns early.
        val preCurrDayShowed = SPUtils.get().getString(STR_LIVE_CURRDAY_SHOWED, "")
        val isShowed = if (!strUtils.isEmpty(preCurrDayShowed)) {//不为空
            if (preCurrDayShowed.startsWith(TimeUtil.getFormatYMD())) {//是同一天
                preCurrDayShowed.contains(mRoomInfo.owner?.owner_id!!)
            } else
                false
        } else {
            false
        }
        if (isShowed)//如果不是同一天,或者没有包含当前ID，就显示，否则不显示
            return
        // Skips the dialog when the activity has been destroyed. owner_id!! above throws for a
        // room without an owner.
        if (null != activity && activity!!.isDestroyed)//判断窗体是否摧毁
            return
        DialogCareLiveFragment.instance(activity!! as FragmentActivity, liveUserHead, mRoomInfo.fans_count, liveUserName, userAnchorID, streamId).show(fragment?.childFragmentManager, "LiveListPlayActivity")
        if (!strUtils.isEmpty(preCurrDayShowed)) {//不为空
            val currTime = TimeUtil.getFormatYMD()
            if (preCurrDayShowed.startsWith(currTime)) {//是同一天
                if (!preCurrDayShowed.contains(userAnchorID)) {
                    SPUtils.get().put(STR_LIVE_CURRDAY_SHOWED, "$preCurrDayShowed,$userAnchorID")
                }
            } else {
                SPUtils.get().put(STR_LIVE_CURRDAY_SHOWED, "$currTime,$userAnchorID")
            }
        } else {
            SPUtils.get().put(STR_LIVE_CURRDAY_SHOWED, "${TimeUtil.getFormatYMD()},$userAnchorID")
        }
    }

    /**
     * 设置是否显示关注TIP
     *
     * @param isShow 是否显示关注TIP
     */
    fun isShowTip(isShow: Boolean) {
        // Shows the follow tip only to non-followers and hides it after 5000 ms, as long as the
        // activity is still alive. Any other call hides it at once.
        if (isShow && !mRoomInfo.is_follow) {
            // 未关注的时候才能显示TIP
            findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_live_care)?.postDelayed({
                if (null != activity && !activity!!.isDestroyed) {
                    findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
                }
            }, 5 * 1000)
        } else
            findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
    }

    fun getRoomInfo() {

    }

    override fun hintBeautyView() {

    }

    override fun showBeautyView() {

    }

    override fun hintEdtView() {

    }

    override fun returnTime(timeStr: String) {
    }

    /**
     * 赠送礼物界面
     */
    override fun giftNotice(bean: LiveIMBean.Message) {
    }

    /**
     * 直播间发送星钻通知界面
     */
    override fun liveSendDiamondNotify(bean: LiveIMBean.Message) {
    }
}
