/*
 * Runs one page of a swipeable list of live rooms: it plays the room's stream, joins the room's
 * chat group and draws chat, likes, gifts, red packets, goods and ranking panels over the video.
 * Setup flows from the fragment arguments through initView, then into loadIMMsgShareGift, which
 * starts the player, builds the chat list and fires a batch of HTTP requests. The first item calls
 * loadIMMsgShareGift directly; other pages reach it through loadLiveRoomInfo and its
 * INT_HTTP_FOURTY response. Every request carries a code that onMsgResult and onFail dispatch on,
 * chat pushes arrive through the TXMessageListener callbacks, and player events arrive through
 * onPlayEvent. mRoomInfo, streamId, liveUtil and msgAdapter are shared by nearly every method, and
 * liveUtil and msgAdapter exist only once loadIMMsgShareGift has run. changeRoom tears down the
 * timers, player and helpers, then reloads the same page for another stream.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.model.GiftInfoBean
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.PlayLiveListBean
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
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.utils.DiamondClickHelper
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.widget.CommentPopWindow
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.concurrent.ScheduledExecutorService
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.sunchen.netbus.NetStatusBus
import com.tbblib.easyglide.transformation.BlurTransformation
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.DialogCareLive
import com.elvofen.vip.model.event.ChangeFollowEvent
import com.elvofen.vip.model.event.IntimacyEvent
import com.elvofen.vip.model.event.IntimacyFollowEvent
import com.elvofen.vip.model.event.LiveInfoUpdateEvent
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.widget.LiveSlideView
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.support.v7.widget.LinearLayoutManager
import com.sunchen.netbus.annotation.NetSubscribe
import com.sunchen.netbus.type.Mode
import com.sunchen.netbus.type.NetType
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import com.elvofen.vip.utils.widget.UpLevelView
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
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
import kotlin.TypeCastException
import me.jessyan.autosize.AutoSize
import android.widget.RelativeLayout
import com.tbblib.easyglide.EasyGlide
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.elvofen.vip.AppManager
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.ui.dialog.DialogCouponRushFragment
import com.elvofen.vip.utils.view.pupuwindow.LiveClossSetingDilog
import com.elvofen.vip.utils.widget.DanmuView
import kotlinx.android.synthetic.main.fragment_player_live_item.*
import com.example.customprogress.OutPlayerView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.elvofen.vip.model.GiftDiamondBean
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.tool.TipHelper
import com.elvofen.vip.utils.widget.GiftDiamondShowView
import java.net.URL
import com.elvofen.vip.utils.widget.GoodsTimerView
import com.elvofen.vip.utils.widget.ImageLoader
import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.HistoryMagBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.MessageFiltBean
import com.elvofen.vip.model.RedStatusBean
import com.elvofen.vip.model.UserSlefDiamondCountBean
import com.elvofen.vip.ui.dialog.DialogSendGiftFragment
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.ui.dialog.DialogCareLiveFragment
import com.elvofen.vip.utils.tool.TimeUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import android.view.ViewGroup
import com.tbblib.easyglide.util.Utils
import com.elvofen.vip.utils.tool.CommonUtils
import kotlinx.android.synthetic.main.fragment_tx_player_live.*

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener,
        IReturnHttpListener, ITXLivePlayListener {

    // Used only for the diamond balance request, whose INT_HTTP_TWENTY result fills
    // tv_user_self_diamond.
    var apiNewPresenter: APINewInfoPresenter? = null
    // Comment popup opened from tv_speak; non-empty text it returns goes to liveUtil.saveMessage.
    private var commentPow: CommentPopWindow? = null
    // Recommended-goods card. The recommendGoods push or the INT_HTTP_SEVENTY response shows it,
    // and cancelRecommendGoods or changeRoom hides it.
    var cv_recommend_goods: View? = null
    // Time of the previous diamond tap in ms. A new tap within 3000 ms of it shows the combo view;
    // 0 means no tap yet.
    private var diamondClickTime: Long = 0
    // Likes tapped since the last batch was sent. clikLike reads it as the praise count, and the
    // Int_THREE handler then resets it to 0.
    var dowmLikeItem: Int = 0
    // Last gift info from the INT_TWELVE or INT_THIRTY response. The gv_luck_level_home tap
    // dereferences it, so it must be loaded first; getGiftInfo(false) in loadIMMsgShareGift does
    // that.
    var giftInfoBean: GiftInfoBean.MainData? = null
    // Share data from the second getShareInfo request, the one sent with is_activity set to "1".
    var giftShareBean: LiveShareBean.MainData? = null
    // Goods list dialog opened by the Int_ZREO response; onDestroy destroys it with the fragment.
    var goodDialog: DialogBuyListFragment? = null
    // Read from the arguments. Only the first item starts playback from initView and hides the
    // host's background image on its first 2003 event.
    private var isFirstItem = false
    // Set by liveOver. After that, disConnect and event 2004 no longer change layout_wait.
    var isLiveOver = false
    // Raised by notifyRedPacket. The next INT_THIRTY response clicks view_red_packet once and
    // clears it.
    var isOpenRedDialog = false
    var isWidgetVisible = false
    // Blurred cover over the video. It is hidden on player event 2003 and shown again in
    // onInvisible, so a page that returns shows the cover until its first frame.
    var ivBlur: AppCompatImageView? = null
    // Follow hint. isShowTip shows it for 5 s while the user does not follow the anchor, and the
    // follow response hides it.
    var iv_live_care: ImageView? = null
    // Start of the current like batching window; only a tap that comes more than waitTime after it
    // resets it.
    private var lastClickTime: Long = 0
    var layout_edt_msg: View? = null
    var liveRank: LiveRankBean.MainData? = null
    // Created in loadIMMsgShareGift for the current streamId. Any click or callback that uses it
    // needs that call to have run; onDestroy and changeRoom check isInitialized first.
    lateinit var liveUtil: LiveHelperUtil
    var ll_chat_master: LinearLayout? = null
    // Counts diamond taps.
    private var mClickDiamondCount: Int = 0
    // Campaign diamond data from INT_HTTP_NINETEEN, kept only when isJoin is "1" and init_room_id
    // is "0". toLookingUserGoods adds incoming diamond_sum values to its totals.
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    // Created on the first diamond tap. At that moment v_lianjie_view is placed 20 px right of
    // iv_live_blue_diamon's x.
    private var mDiamondClickHelper: DiamondClickHelper? = null
    // The 10-second follow-hint countdown from startCutdown. It is disposed before a restart, on
    // invisibility, on room change and on destroy.
    var mDisposable: Disposable? = null
    // This page's position in the parent list. It is compared with the parent's currentIndex so
    // that room switches act only on the visible page.
    private var mIndexInList: Int = 0
    // Latest intimacy data from INT_HTTP_SIXTY. Its level is attached to sent messages only while
    // the user follows the anchor.
    var mIntimacy: IntimacyLookBean.Obj? = null
    var mIntimacyView: DialogPopCareScore? = null
    var mJavaPresenter: APIJavaPresenter? = null
    // Diamond count passed to the most recent setDiamond call.
    private var mLastDiamondCount: Int = 0
    // The user's pending goods order in this room, set by the toLookingUserGoods push or the
    // INT_HTTP_EIGHTEEN response. It drives the order and pay panels and the two order buttons.
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    var mMsgEnterView: MsgEnterView? = null
    // optTag of the most recent intimacyLook call. It is handed to tvCareScore together with the
    // next INT_HTTP_SIXTY response.
    var mOptTag: Int = 0
    // Loading popup that only getGoods shows. onFail always dismisses it; onMsgResult dismisses it
    // only while the fragment is visible.
    var mPopLoadingView: LoadingPopupView? = null
    // Set in initView from the "liveData" argument, then replaced by loadIMMsgShareGift and the
    // INT_HTTP_FOURTY response. Its is_follow field is the follow state every follow handler
    // toggles or reads.
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    // Window width in px, read in initView. In portrait mode the video frame is 0.56 times this
    // tall.
    private var mScWidth: Int = 0
    // Viewer count. Above 10000 it is shown in units of "w", and it is passed to the live-over
    // dialog.
    var member_num: Int = 0
    // Chat list adapter. It is rebuilt whenever the room owner differs from msgAdapterOwnerId.
    lateinit var msgAdapter: LiveMsgAdpter
    var playData: PlayLiveListBean.Data? = null
    // Running like total, shown in units of "w" above 10000 and updated by local batches and
    // returnLikeSee.
    var praise_count: Int = 0
    var presenter: APINewPresenter? = null
    // Executor behind the red packet countdown. It is shut down when the Int_FOUR handler reaches
    // zero, on room change and in onDestroy.
    var redPacketCountDown: ScheduledExecutorService? = null
    var redPacketDialog: DialogRedPacketUser? = null
    var shareBean: LiveShareBean.MainData? = null
    // Schedules the follow dialog in carDialogCutDown. It is cancelled before each reschedule, on
    // invisibility, on room change and on destroy.
    var timer: Timer? = null
    var tvCareScore: IntimacyCountView? = null
    private var upLevelDialog: DialogUpLevelTip? = null
    private var view_diverg: HeartHonorLayout? = null
    var goodsHelper = GoodsHelper()
    // Seconds shown by the Int_FOUR handler. At 0 or below the view shows "拆" and becomes
    // clickable.
    var redCountDown = 9
    var stringUtils = StringUtils()
    var txPlayerUtils = TXPlayerUtils()
    // Taken from TXIMUtil.instance. loadIMMsgShareGift joins the room group with it, and outIm or
    // stopPlay leave through it.
    var imUtil: TXIMUtil = TXIMUtil.instance
    // Changed only by initView and changeRoom. Chat pushes whose room_id differs from it are
    // dropped, and most requests send it as the room id.
    var streamId = ""
        private set
    // Set by setingInfo from mRoomInfo.group_id. It is sent with likes, cart notices and outgoing
    // chat messages.
    var groupID = ""
    // Room owner id from setingInfo. Follow requests target it, and a message sent while it equals
    // the chat user id goes out with flag 1.
    var userAnchorID = ""
    var liveUserName = ""
    var liveUserHead = ""
    // Makes sure hideImageBg runs only on the first 2003 event of the first item.
    var firstLoad = true
    var TAG = javaClass.simpleName
    // Like batching window in ms, also used to compute the delay of the queued Int_THREE message.
    var waitTime = 1000L
    // Goods id that the recommended card adds to the cart; empty when no goods is recommended.
    private var mRecommendGoodsId = ""
    // Goods id shown in the explain panel and added by tv_goods.
    private var mExplainGoodsId = ""
    // Campaign page URL, built in INT_HTTP_NINETEEN from activityUrl plus the session id;
    // tv_titile_btn opens it only when it is not empty.
    private var activityUrl = ""
    // Owner id that msgAdapter was built for, so loadIMMsgShareGift can tell when a new adapter is
    // needed.
    private var msgAdapterOwnerId = ""
    // Created with the no-argument Handler constructor, so it uses the looper of the thread that
    // builds the fragment. It is also called directly through handleMessage from onClick.
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // These codes are accepted and ignored.
                Int_ZREO, Int_ONE, Int_TWO -> {
                }
                Int_THREE -> {
                    // 累加本轮点赞数并刷新显示，超过一万时以“w”为单位
                    praise_count += dowmLikeItem
                    // Example: a total of 12345 becomes 1.2345, which NumberUtils.getDoubleOne
                    // formats before "w" is appended; a total of 900 shows as "900".
                    if (praise_count > 10000) {
                        val likeView = view!!.findViewById<TextView>(R.id.tv_live_like_no)
                        likeView?.text = "${NumberUtils.getDoubleOne(praise_count.toDouble() / 10000)}w"
                    } else {
                        val likeView = view!!.findViewById<TextView>(R.id.tv_live_like_no)
                        likeView?.text = praise_count.toString()
                    }
                    // clikLike must run before the reset, because it sends dowmLikeItem as the
                    // batch size.
                    clikLike()
                    dowmLikeItem = 0
                }
                Int_FOUR -> {
                    // 红包倒计时结束后允许拆红包
                    if (redCountDown <= 0) {
                        val countDownView = view!!.findViewById<TextView>(R.id.tv_count_down)
                        countDownView.text = "拆"
                        redPacketCountDown!!.shutdownNow()
                        val redPacketView = view!!.findViewById<ConstraintLayout>(R.id.view_red_packet)
                        redPacketView.isClickable = true
                    } else {
                        val countDownView = view!!.findViewById<TextView>(R.id.tv_count_down)
                        countDownView.text = redCountDown.toString()
                    }
                }
            }
        }
    }
    /**
     * 是否竖屏
     */
    private var isPortrait = true

    // Registering here and unregistering in onDestroy keeps the subscribers active while the page
    // is off screen.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.d(TAG + " -> onCreate -> streamId -> "+streamId)
        EventBusManager.register(this)
    }


    // Every page of this class receives the event, and any one of them finishes the shared host
    // activity.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: UISingleEvent) {
        if (event.className == javaClass.simpleName) {
            activity!!.finish()
        }
    }

    // A room update switches rooms only on the page the parent currently shows; the hot rank popup
    // is closed first.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveInfoUpdate(event: LiveInfoUpdateEvent) {
        if (strUtils.isEmpty(event.steamId)) return
        // The cast throws if the parent is not a PlayerLiveListFragment, so this page must live
        // inside one.
        val parentFragment = parentFragment as PlayerLiveListFragment
        // 不在当前页面，忽略
        if (mIndexInList == parentFragment.currentIndex) {
            liveUtil.dismissHotRank()
            changeRoom(event.steamId ?: "", userid = event.userId ?: "")
        }
    }

    // Applied to every page regardless of room: it sets is_follow and the follow button from the
    // event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: ChangeFollowEvent) {
        mRoomInfo.is_follow = event.follow
        changeFollow(event.follow)
    }


    // Matched on the anchor's user name rather than the room. It also sends the care or
    // cancel-care intimacy request.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: IntimacyFollowEvent) {
        if (event.name == liveUserName) {
            mRoomInfo.is_follow = event.follow
            changeFollowIntimacy(event.follow)
        }
    }

    // Toggles rather than sets the follow state, for the page whose streamId the event names.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: DialogCareLive) {
        if (event.streamId == streamId) {
            mRoomInfo.is_follow = !mRoomInfo.is_follow
            changeFollow(mRoomInfo.is_follow)
        }
    }

    // Replays a tap on this page's own controls. It runs only when the page is visible, is the
    // host's current stream and is the stream the event names.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: IntimacyEvent) {
        if (!isVisible) {
            return
        }
        val activity = activity as PlayerNewActivity
        if (activity.currentStreamId == streamId) {
            if (event.streamId == streamId) {
                // optTag 1 taps follow, 3 taps share, 30 sends the intimacy request built for tag
                // Int_THREE, 4 opens the message input and 5 opens the goods cart. Other tags do
                // nothing.
                if (event.optTag == 1) {
                    onClick(view!!.findViewById<TextView>(R.id.tv_follow))
                } else if (event.optTag == 3) {
                    onClick(view!!.findViewById<LinearLayout>(R.id.iv_seting_share))
                } else if (event.optTag == 30) {
                    intimacyLook(Int_THREE)
                } else if (event.optTag == 4) {
                    onClick(view!!.findViewById<ConstraintLayout>(R.id.constraintLayout_edt))
                } else if (event.optTag == 5) {
                    onClick(view!!.findViewById<LinearLayout>(R.id.layout_seting_live_goods_car))
                }
            }
        }
    }

    // Releases the presenters, player, helper, chat group, countdown, hint timer and care timer.
    // liveUtil is released only if it was created, because reading an unset lateinit field throws.
    override fun onDestroy() {
        goodDialog?.onDestroy()
        presenter?.onDestory()
        mJavaPresenter?.onDestory()
        apiNewPresenter?.onDestory()
        LogHelper.d(TAG + "-> onDestroy -> " + streamId)
        txPlayerUtils.onDestory()
        if (this::liveUtil.isInitialized) {
            liveUtil.onDestory()
        }
        outIm()
        redPacketCountDown?.shutdownNow()
        mDisposable?.dispose()
        timer?.cancel()
        // Drops any queued like batch, so handleMessage cannot run against a destroyed view.
        hander.removeMessages(Int_THREE)
        EventBusManager.unregister(this)
        super.onDestroy()
    }


    // Leaves the room's chat group through imUtil and logs the stream id.
    fun outIm() {
        LogHelper.e("outIm-> $streamId")
        imUtil?.run {
            outIM()
        } ?: kotlin.run {
            LogHelper.e("outIm-> isNull")
        }
    }


    // Reads the "playData", "liveData", "isFirstItem" and "index" arguments that newInstance
    // writes. "liveData" and playData must be present, because both are dereferenced with !!.
    override fun initView() {
        LogHelper.d(TAG + " -> currTime:" + SystemClock.currentThreadTimeMillis() + " | index:arguments=" + arguments!!.getInt("index"))
        playData = arguments?.getParcelable("playData")
        mRoomInfo = arguments!!.getParcelable("liveData")
        isFirstItem = arguments?.getBoolean("isFirstItem", false) ?: false
        mIndexInList = arguments?.getInt("index", 0) ?: 0
        mScWidth = this.activity?.windowManager?.defaultDisplay?.width ?: 0
        streamId = playData!!.streamId
        // All three presenters report back to this fragment, which is why onMsgResult and onFail
        // receive every response code.
        presenter = APINewPresenter(this, activity!!)
        mJavaPresenter = APIJavaPresenter(this, context!!)
        apiNewPresenter = APINewInfoPresenter(this, activity!!)

        commentPow = CommentPopWindow()
        // Text from the comment popup is stored through liveUtil, which exists only after
        // loadIMMsgShareGift.
        commentPow!!.setListener(object : CommentPopWindow.IClickListener {
            override fun click(str: String?) {
                if (!strUtils.isEmpty(str)) {
                    liveUtil.saveMessage(str!!, false)
                }
            }
        })

        iv_live_care = mRootView!!.findViewById(R.id.iv_live_care)

        //加模糊效果
        ivBlur = mRootView!!.findViewById(R.id.ivBlur)
        ivBlur!!.visibility = View.VISIBLE

        layout_edt_msg = mRootView!!.findViewById(R.id.layout_edt_msg)
        view_diverg = mRootView!!.findViewById(R.id.view_diverg)
        ll_chat_master = mRootView!!.findViewById(R.id.ll_chat_master)

        tvCareScore = mRootView!!.findViewById(R.id.tv_care_score)
        mMsgEnterView = mRootView!!.findViewById(R.id.mMsgEnterView)
        cv_recommend_goods = mRootView!!.findViewById(R.id.cv_recommend_goods)

        // The blurred cover goes up before playback so the page never shows an empty video frame.
        loadCover()

        // Only the first item starts the stream right away; other pages wait for loadLiveRoomInfo
        // when they become current.
        if (isFirstItem && !TextUtils.isEmpty(streamId)) {
            loadIMMsgShareGift(mRoomInfo)
        }
        // Built once here and shown only by getGoods.
        mPopLoadingView = XPopup.Builder(context).dismissOnTouchOutside(false).hasShadowBg(false).asLoading("加载中...")

        val scrollView = view!!.findViewById<LiveSlideView>(R.id.hscrollview)
        // A horizontal slide to the recommend side is handled as a tap on v_recommend_player.
        scrollView?.setSlideViewListener(object : LiveSlideView.ISlideViewListener {
            override fun showRecommend() {
                onClick(view!!.findViewById<LinearLayout>(R.id.v_recommend_player))
            }
        })
    }


    // Loads the room cover into ivBlur, center-cropped and blurred, with no animation. It does
    // nothing when playData or ivBlur is missing.
    private fun loadCover() {
        if (playData != null && ivBlur != null) {
            ivBlur!!.visibility = View.VISIBLE
            val options = RequestOptions()
                    .transforms(CenterCrop(), BlurTransformation(30, 3))
                    .dontAnimate()
            Glide.with(activity!!)
                    .load(playData!!.cover)
                    .apply(options)
                    .into(ivBlur!!)
        }
    }


    // Asks the parent to close the other pages, then requests the room's play data. The
    // INT_HTTP_FOURTY branch of onMsgResult feeds the reply into loadIMMsgShareGift.
    fun loadLiveRoomInfo() {
        LogHelper.d(TAG + " -> " + streamId + " -> loadLiveRoomInfo -> index=" + arguments!!.getInt("index") + "}")
        val parentFragment = parentFragment as PlayerLiveListFragment
        parentFragment.closeOtherLive(mIndexInList)
        if (presenter != null) {
            val post = HashMap<String, String>()
            post[STR_STREAMID] = streamId
            presenter!!.doHttp(this.activity!!, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, post, INT_HTTP_FOURTY)
        }
    }


    // Network status events reach lostNet only between onStart and onStop.
    override fun onStart() {
        super.onStart()
        NetStatusBus.getInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        NetStatusBus.getInstance().unregister(this)
    }

    // Starts the room. It stores liveData, starts the player, tells the host the current room,
    // fills the header, joins the chat group and fires the gift, share, history, rank, diamond,
    // goods and order requests. It does nothing if the video view or the activity is missing.
    fun loadIMMsgShareGift(liveData: UserIntoLiveBean.Data) {
        if (view!!.findViewById<TXCloudVideoView>(R.id.mVideoView) != null && activity != null) {
            LogHelper.d(TAG + "  -> loadIMMsgShareGift -> $streamId mVideoView null? -> ${view!!.findViewById<TXCloudVideoView>(R.id.mVideoView) == null}")
            mRoomInfo = liveData
            // When live_room_screen equals Int_ONE as a string, the video is shown as a framed
            // 16:9-style strip; the host is told about the same choice through setCurrentRoom's
            // last argument.
            if (mRoomInfo.live_room_screen == Int_ONE.toString()) {
                isFullScreen(false)
            }
            txPlayerUtils.initPlayer(activity!!, this, view!!.findViewById<TXCloudVideoView>(R.id.mVideoView)!!)
            txPlayerUtils.startPlay(mRoomInfo.url)
            (activity as PlayerNewActivity).setCurrentRoom(playData!!.cover, streamId, liveData.url, mRoomInfo.live_room_screen != Int_ONE.toString())
            // setingInfo must run before the requests below, because it sets groupID and
            // userAnchorID, which they send.
            setingInfo()
            KeyValue.setLiveBuyROOMID(streamId)

            // The adapter is created on the first call and again whenever the room owner changes,
            // so its owner_id always matches the current room.
            if (!this::msgAdapter.isInitialized || msgAdapterOwnerId != mRoomInfo.owner!!.owner_id) {
                msgAdapterOwnerId = mRoomInfo.owner!!.owner_id
                msgAdapter = LiveMsgAdpter(mRoomInfo.owner!!.owner_id, activity!!)
                msgAdapter.setOnItemClickListener(LoadIMMsgShareGiftListener(this))

                val layoutManager = LinearLayoutManager(activity!!)
                // 列表内容超出屏幕会依次从下往上填充
                layoutManager.stackFromEnd = true
                view!!.findViewById<MsgRecyclerView>(R.id.list_chat).layoutManager = layoutManager
                view!!.findViewById<MsgRecyclerView>(R.id.list_chat).adapter = msgAdapter
            }


            // A new helper is built for every room load; changeRoom destroys the old one before it
            // reloads.
            liveUtil = LiveHelperUtil(activity!!, activity!!.supportFragmentManager, streamId)
            LogHelper.e("直播间id：streamId->$streamId  | groupId ->${mRoomInfo.group_id}")
            // Joins the chat group named by group_id; a null group_id throws here.
            imUtil.initTxImWithGroup(activity!!, mRoomInfo.group_id!!, strUtils)
            liveUtil.setHttp(presenter!!)
            liveUtil.setImReturn(imUtil, this)
            liveUtil.setkeyCard()
            liveUtil.initGiftModule(view!!.findViewById<LinearLayout>(R.id.view_gift))
            liveUtil.setChatScrollListener(view!!.findViewById<MsgRecyclerView>(R.id.list_chat))


            // The responses to these three calls are handled later in onMsgResult, matched by
            // their request codes.
            getMsgList()
            getShareInfo()
            getGiftInfo(false)

            Glide.with(this).load(R.mipmap.ic_for_call).into(view!!.findViewById<ImageView>(R.id.img_for_call))

            setCardInfo(mRoomInfo.info_card)//卡片信息设置

            setHscollView()
            intimacyLook(Int_ZREO)

            // Checks whether the user already has a pending goods order in this room
            // (INT_HTTP_EIGHTEEN).
            httpCutScreenOrder()

            // Tags the anchor as personal or company; an anchor without a supplier keeps the tag's
            // space but hides it.
            when (liveData.owner_supplier_status) {
                ConstansTypeValue.TBB_NO_SUPPLIER -> view!!.findViewById<TextView>(R.id.tv_anchor_type).visibility = View.INVISIBLE
                ConstansTypeValue.TBB_SINGLE_SUPPLIER -> {
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_single_bg)
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setText("个人")
                }
                ConstansTypeValue.TBB_COMPANY_SUPPLIER -> {
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_supplier_bg)
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setText("企业")
                }
            }

            // The private-chat entry appears only when the room has a chat_owner_id.
            if (strUtils.isEmpty(liveData.chat_owner_id)) {
                ll_chat_master?.visibility = View.GONE
            } else {
                ll_chat_master?.visibility = View.VISIBLE
            }

            getRecommendGoods()

            getDiamondCount()
            getRankInfo()

            (parentFragment as PlayerLiveListFragment)?.closeOtherLive(mIndexInList)

            //连麦配置
            if(mRoomInfo.lian_mai_owner!=null && !mRoomInfo.lian_mai_owner!!.room_id.isNullOrEmpty()){
                liveUtil.showOtherUserInfo(true,view!!.findViewById<LinearLayout>(R.id.ll_lianmai_other_user),mRoomInfo.lian_mai_owner)
            }else{
                liveUtil.showOtherUserInfo(false,view!!.findViewById<LinearLayout>(R.id.ll_lianmai_other_user),null)
            }
            //判断是否有红包信息
            if (liveData.red_paper_data != null) {
                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                val llocl = String2IntUtil.toInt(liveData.red_paper_data?.type)
                val I_status = String2IntUtil.toInt(liveData.red_paper_data?.status)
                val ida = String2IntUtil.toInt(liveData.red_paper_data?.cha)
                // 按红包类型和状态，开始倒计时或直接打开红包
                if (llocl == 1 && I_status == 3 && ida > 0) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(ida)
                } else if (llocl == 1 && (I_status == 1 || I_status == 2)) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                } else if (llocl == 2 && ida > 0) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(ida)
                } else if (llocl == 2) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                } else {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
                }
            } else {
                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
            }
        }
    }


    // Shows a toast whenever the network is lost while the fragment is started.
    @NetSubscribe(mode = Mode.NONE)
    fun lostNet(netType: NetType) {
        ToastCommonUtils.showCommonToast("似乎断开网络连接～")
    }


    /**
     * 获取钻石余额
     */
    private fun getDiamondCount() {
        apiNewPresenter?.doHttp(
            activity!!,
            UrlUtil.URL_GET_USER_SELF_DIAMOND,
            HashMap<String, String>(),
            INT_HTTP_TWENTY
        )
    }


    /**
     * 获取 礼物信息
     */
    private fun getGiftInfo(isClick: Boolean) {
        var params = HashMap<String, String>()
        if (isClick) {
            presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GIFT_SEND_INFO, params, INT_TWELVE)
        } else {
            presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GIFT_SEND_INFO, params, INT_THIRTY)
        }
    }


    /**
     * 添加到 直播间购物车
     */
    fun getNoticeCar() {
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        params.put(STR_NICK_NAME, liveUtil.username)
        params.put(STR_GROUP_ID, groupID)
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR, params, Int_SEVEN)
    }

    /**
     * 获取 聊天数据-里面包含 介绍，购物车
     */
    fun getMsgList() {
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        params.put(PAGE, Int_ZREO.toString())
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, params, INT_FIVE)
    }


    /**
     * 分享主播
     */
    private fun getShareInfo() {
        var params = HashMap<String, String>()
        params[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, params, INT_HTTP_FOUR)

        var paramsShop = HashMap<String, String>()
        paramsShop[STR_ROOM_ID] = streamId
        paramsShop[STR_IS_ACTIVITY] = "1"
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, paramsShop, Int_Eleven)
    }


    /**
     * [getGoods]
     * 获取导购商品
     */
    fun getGoods() {


        // 开始加载
        if (mPopLoadingView != null) {
            mPopLoadingView!!.show()
        }
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, params, Int_ZREO)
    }

    /**
     * 获取推荐商品
     */
    private fun getRecommendGoods() {
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        presenter!!.doHttp(activity!!, UrlUtil.URL_GOODS_RECOMMEND, params, INT_HTTP_SEVENTY)

    }


    /**
     * 获取 用户在直播间的排名
     */

    private fun getRankInfo() {
        val params = HashMap<String, String>()
        val userId = playData?.let {
            it.userId
        } ?: ""
        params["shopId"] = userId
        params["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter?.run {
            doPostHttp(context!!, UrlUtil.URL_GET_USER_ROOM_RANK, params, INT_HTTP_TWENTY_TWO)
        }
    }


    /**
     * 加入购物车
     * @param goods_id goods_id
     */
    private fun addToCar(goods_id: String) {
        val params = HashMap<String, String>()
        params[STR_GOODS_ID] = goods_id

        presenter!!.doHttp(activity!!, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, params, INT_HTTP_ONE)
    }


    // Hides the info card when it is missing or status_display is not 1. Otherwise it fills the
    // card and places its draggable holder at cardInfo.site.
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?) {
        if (cardInfo == null) {
            view!!.findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            return
        }
        when {
            cardInfo.status_display != 1 -> {
                view!!.findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            }
            else -> {
                //设置值
                CardInfoUtils.initCardInfo(
                    activity!!,
                    view!!.findViewById<ConstraintLayout>(R.id.view_card_control),
                    cardInfo
                )
                CardInfoUtils.setSite(view!!.findViewById<DragerViewLayout>(R.id.view_card_drager), cardInfo.site)
            }
        }
    }

    // 判断红包挂件是否显示
    internal fun isShowRedPacket(luckyCount: Int) {
        if (mRoomInfo.gift_rank == -1) {
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.GONE
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = false

        } else {
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = true

            if (luckyCount > 0) {
                view!!.findViewById<EasyTextView>(R.id.etv_red_packet_num).text =
                    luckyCount.toString()
                view!!.findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility =
                    View.VISIBLE
            } else {
                view!!.findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility = View.GONE
            }
        }
    }

    // Only logs.
    override fun dealVisiable() {
        LogHelper.d("$TAG -> dealVisiable -> $streamId")
    }

    // Stops the stream, cancels the follow timer and countdown, and shows the blur again for when
    // the page comes back.
    override fun onInvisible() {
        LogHelper.d("$TAG -> onInvisible -> $streamId")

        if (view!!.findViewById<TXCloudVideoView>(R.id.mVideoView) != null) {
            txPlayerUtils.onPause();
            txPlayerUtils.stopPlay()
        }
        if (timer != null) {
            timer!!.cancel()
        }
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }

        if (ivBlur != null) {
            LogHelper.d("$TAG -> onPause-> ivBlur visiable")
            ivBlur?.visibility = View.VISIBLE
        } else {
            LogHelper.d("$TAG -> onPause-> null")
        }
    }


    // Wires every tap to onClick. ll_chat_master, tvCareScore and cv_recommend_goods are
    // dereferenced with !!, so initView must have found them.
    override fun initData() {


        view!!.findViewById<ImageView>(R.id.iv_live_user).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.constraintLayout_edt).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_live_send_msg).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_follow).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.iv_live_seting_more).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.iv_live_setting_like).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.iv_seting_share).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.view_for_call).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_go_main).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.layout_seting_live_goods_car)
            .setOnClickListener(this)
        ll_chat_master!!.setOnClickListener(this)
        tvCareScore!!.setOnClickListener(this)

        cv_recommend_goods!!.setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.ll_con_explain).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_goods_grab).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_goods_buy).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.v_full_sc).setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.v_recommend_player).setOnClickListener(this)

        view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)
            ?.setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.fl_container_hot_order)?.setOnClickListener(this)

        view!!.findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.setOnClickListener(this)
        // These views may be absent from the layout, hence the null-safe call for each id.
        for (id in intArrayOf(R.id.gv_luck_level_home, R.id.iv_change_orientation, R.id.iv_change_swtich, R.id.iv_close, R.id.iv_intimacy, R.id.iv_live_close, R.id.iv_live_code_text, R.id.iv_live_like_tv, R.id.iv_new_player_share, R.id.iv_recommend_goods, R.id.iv_rediou_dapan_01, R.id.rl_anchor_view, R.id.tv_goods, R.id.tv_live_hot, R.id.tv_titile_btn, R.id.tv_user_attention, R.id.tv_user_self_diamond, R.id.xlj_iv_live_order_fo, R.id.xlj_iv_live_pay_fo)) view!!.findViewById<View>(id)?.setOnClickListener(this)


    }

    // The instrumentation enter and exit calls must pair on every exit path, which is why the
    // early returns below call both before leaving.
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.iv_live_like_tv -> {
                view_diverg?.addLike()
                // Every tap counts and animates. A tap after waitTime (1000 ms) is sent at once;
                // taps inside the window are sent by one queued Int_THREE message when it ends.
                // For taps at t, t+400 and t+1200 ms the count rises by 3 and three batches go out.
                dowmLikeItem++
                if (System.currentTimeMillis() - lastClickTime > waitTime) {
                    hander.removeMessages(Int_THREE)
                    lastClickTime = System.currentTimeMillis()
                    val msg = Message()
                    msg.what = Int_THREE
                    hander.handleMessage(msg)
                } else if (!hander.hasMessages(Int_THREE)) {
                    hander.sendEmptyMessageDelayed(Int_THREE, waitTime - (System.currentTimeMillis() - lastClickTime))
                }
            }
            // Opens a one-to-one chat with the room's chat_owner_id, or "" when there is none.
            R.id.iv_live_code_text -> {
                val chatInfo = ChatInfo()
                chatInfo.id = mRoomInfo?.chat_owner_id ?: ""
                chatInfo.chatName = mRoomInfo.owner.user_name
                chatInfo.type = TIMConversationType.C2C
                TxChatUIActivity.startTxChatUIActivity(activity!!, 0, chatInfo, "{}", true)
            }
            R.id.iv_live_seting_more -> liveUtil.showMorePopuWindow(requireView().findViewById<LinearLayout>(R.id.iv_live_seting_more), "举报")
            R.id.iv_close -> activity!!.finish()
            R.id.iv_live_close -> activity!!.finish()
            R.id.iv_rediou_dapan_01 -> {
                getGiftInfo(true)
            }
            // Passes the current follow state, so a follower sends an unfollow and a non-follower
            // sends a follow.
            R.id.tv_user_attention -> setFollowLiveUser(mRoomInfo.is_follow)
            // With a rank loaded, shows the hot rank and flags whether the user owns the room.
            // Without one, it only requests the rank, and the next tap can show it.
            R.id.tv_live_hot -> if (liveRank != null) {
                liveUtil.showHotRank(liveRank?.data?.title?: arrayListOf(), liveRank?.data!!.city!!, liveRank?.data!!.autoType, (UserInfoHelper.instance().uid == mRoomInfo?.owner?.owner_id?:""), mRoomInfo?.owner?.owner_id ?: "", mRoomInfo?.owner?.user_name ?: "")
            } else {
                getRankInfo()
            }
            R.id.iv_new_player_share -> shareBean?.let {
                liveUtil.showShareDialog(v, it, true)
            }
            // Flips the requested orientation and resets AutoSize's base width (375 for landscape,
            // 812 for portrait); onConfigurationChanged then swaps chat for danmaku.
            R.id.iv_change_orientation -> {
                val mConfiguration = this.resources //获取设置的配置信息
                val ori = mConfiguration.configuration.orientation //获取屏幕方向
                if (ori == Configuration.ORIENTATION_PORTRAIT) { //切换为横屏
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    AutoSize.autoConvertDensityBaseOnWidth(activity, 375f)
                    isFullScreen(true)
                } else {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    AutoSize.autoConvertDensityBaseOnWidth(activity, 812f)
                    isFullScreen(false)
                }
            }
            R.id.rl_anchor_view -> AnchorInfoActivity.start(activity!!, mRoomInfo.owner.owner_id, mRoomInfo.owner)
            R.id.iv_recommend_goods -> {
                LogHelper.d("购物车点击")
                getGoods()
            }
            R.id.tv_speak -> {
                if (requireView().findViewById<TextView>(R.id.tv_speak)?.visibility == View.VISIBLE) {
                    commentPow!!.showPopupcomment(activity)
                    strUtils.himeInput(activity!!)
                }
            }
            // Sends one diamond per tap and lowers the balance on screen at once. Example: "5"
            // shows "4" and sends diamond_sum 1; if INT_HTTP_TWENTY_ONE fails, the text goes back
            // to "5". A balance of 0 or less ignores the tap.
            R.id.tv_user_self_diamond -> {
                val tvDiamondCount = requireView().findViewById<TextView>(R.id.tv_user_self_diamond)
                val userDiamond = String2IntUtil.toInt(tvDiamondCount?.text.toString())
                if (userDiamond <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                mClickDiamondCount++
                tvDiamondCount?.text = "${userDiamond - 1}"
                if (mDiamondClickHelper == null) {
                    mDiamondClickHelper = DiamondClickHelper()
                    val params = (requireView().findViewById<View>(R.id.v_lianjie_view)?.layoutParams
                            ?: run {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                NBSActionInstrumentation.onClickEventExit()
                                throw TypeCastException("null cannot be cast to non-null type android.support.constraint.ConstraintLayout.LayoutParams")
                            }) as ConstraintLayout.LayoutParams
                    params.marginStart = requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon).x.toInt() + 20
                    requireView().findViewById<View>(R.id.v_lianjie_view)?.layoutParams = params
                }
                // Example: taps at t and t+2000 ms show the combo view on the second tap; a tap at
                // t+4000 ms hides it.
                if (diamondClickTime > 0 && System.currentTimeMillis() - diamondClickTime <= 3000) {
                    requireView().findViewById<View>(R.id.v_lianjie_view).visibility = View.VISIBLE
                    mDiamondClickHelper?.clickDiamond(requireView().findViewById<View>(R.id.v_lianjie_view))
                } else {
                    requireView().findViewById<View>(R.id.v_lianjie_view).visibility = View.INVISIBLE
                }
                setDiamond(1)
                diamondClickTime = System.currentTimeMillis()
            }
            // Opens payment for the pending order, but only when it has an order_id.
            R.id.xlj_iv_live_pay_fo -> {
                if (mLiveingGoodsBean != null) {
                    if (!strUtils.isEmpty(mLiveingGoodsBean?.order_id ?: "")) {
                        val intent = Intent(mContext, PayOrderActivity::class.java)
                        intent.putExtra(STR_ORDER_ID, mLiveingGoodsBean!!.order_id)
                        intent.putExtra(STR_ORDER_SN, mLiveingGoodsBean!!.order_sn ?: "")
                        startActivity(intent)
                    }
                }
            }
            // Reorders the pending goods: quantity "1", empty spec and the live pay-record flag.
            R.id.xlj_iv_live_order_fo -> {
                if (mLiveingGoodsBean != null) {
                    if (!strUtils.isEmpty(mLiveingGoodsBean?.goods_id ?: "")) {
                        val intent = Intent(mContext, CommitOrderNewActivity::class.java)
                        intent.putExtra(STR_FLAG, Int_TWO)
                        intent.putExtra(STR_GOODS_ID, mLiveingGoodsBean?.goods_id)
                        intent.putExtra(STR_NUMBER, "1")
                        intent.putExtra(STR_SPEC, "")
                        //判断是从直播间购买还是从支付记录购买
                        intent.putExtra(STR_ISLIVEPAYRECORD, true)
                        startActivity(intent)
                    }
                }
            }
            // 推荐商品加入购物车
            2131296617 -> addToCar(mRecommendGoodsId ?: "")
            // Adds the goods being explained to the cart through the goods detail popup.
            R.id.tv_goods -> addToCar(mExplainGoodsId ?: "")
            // Asks for the red packet status only when the pendant reports it can open. The
            // progress shown here is dismissed by the INT_HTTP_TWENTY_THREE result or failure.
            R.id.lurv_red_packet -> {
                val redView = requireView().findViewById<LiveUserRedView>(R.id.lurv_red_packet)
                if (redView != null && redView.isCanOpen) {
                    val params = HashMap<String, String>()
                    params["roomId"] = streamId
                    presenter!!.doYangHttp(activity!! as Context, UrlUtil.URL_RED_PACKET_STATUS, params, INT_HTTP_TWENTY_THREE)
                    setShowProgress()
                }
            }
            R.id.iv_intimacy -> {
                mIntimacyView = DialogPopCareScore.showDialog(activity!!, streamId, mIntimacy)
            }
            // With lucky chances left, opens the red packet dialog for that count; otherwise shows
            // the server's msg2 text.
            R.id.gv_luck_level_home -> {
                if (giftInfoBean!!.data.luck_count > 0) {
                    DialogRedPacketFragment.showDialog(activity!!, giftInfoBean!!.data.luck_count).setRedPacketListener(object : DialogRedPacketFragment.RedPacketListener {
                        override fun getRedSuccess(lucks: Int) {
                        }

                        override fun share(boolean: Boolean) {
                        }

                        fun openRedPacket() {
                            requireView().findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.run {
                                if (isCanOpen) {
                                    val params = HashMap<String, String>()
                                    params["roomId"] = streamId
                                    presenter!!.doYangHttp(activity!! as Context, UrlUtil.URL_RED_PACKET_STATUS, params, INT_HTTP_TWENTY_THREE)
                                    setShowProgress()
                                }
                            }
                        }

                        fun closeRedPacket() {
                        }

                        fun onJumpGiftLight() {
                        }
                    })
                } else {
                    ToastCommonUtils.showCommonToast(giftInfoBean!!.data.msg2)
                }
            }
            // Shows a side panel of other rooms; picking one closes it and switches this page to
            // that room.
            R.id.iv_change_swtich -> {
                val player = DialogRecommendPlayer(context!!, streamId, mRoomInfo.owner?.owner_id ?: "")
                player.onItemClick = { _: Int, dataBean: RecommendPlayerItemBean.DataBean.NewRoomBean ->
                    player.dismiss()
                    changeRoom(dataBean.roomId, dataBean.cover, dataBean.userId)
                }
                XPopup.Builder(context).popupPosition(PopupPosition.Right).hasStatusBarShadow(false)
                        .hasShadowBg(false).asCustom(player).show()
            }
            // activityUrl is filled only by a campaign-joined INT_HTTP_NINETEEN response.
            R.id.tv_titile_btn -> if (!strUtils.isEmpty(activityUrl)) {
                CustomHtmlActivity.startTitle(context!!, activityUrl!!, "百团大战")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * isFollow is the current state, so false sends a follow request and true sends an unfollow
     * request. Both use request code Int_TWO, so the response handler cannot tell them apart by
     * code.
     */
    private fun setFollowLiveUser(isFollow: Boolean) {
        // The intimacy care or cancel-care request goes out before the relationship request,
        // whatever that request's outcome.
        if (!isFollow) {
            intimacyLook(Int_ONE)
            val map = HashMap<String, String>()
            map[STR_F_USER_ID] = userAnchorID
            map[STR_LIVE_ROOM_ID] = streamId

            presenter!!.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, map, Int_TWO)

        } else {
            intimacyLook(Int_TWO)
            val map = HashMap<String, String>()

            map[STR_UF_USER_ID] = userAnchorID

            presenter!!.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, map, Int_TWO)
        }
    }


    // Sends count diamonds to this room with init_room_id, or "" when it is null. The
    // INT_HTTP_TWENTY_ONE result restores the balance on failure.
    fun setDiamond(count: Int) {
              //钻石
        mLastDiamondCount = count

        var map = HashMap<String,String>()
        map["diamond_sum"] = count.toString()
        map["room_id"] = streamId
        map["init_room_id"] = mRoomInfo.init_room_id?:""

        presenter?.doHttp(context!!, UrlUtil.getURL_SEND_DIAMOND(),map, INT_HTTP_TWENTY_ONE)

    }

    // Sends the pending like batch. The init room ids are added only when init_room_id is set and
    // is not "0".
    fun clikLike() {
        //点赞
        var map = HashMap<String, String>()
        map.put(STR_ROOM_ID, streamId)
        map.put(STR_ROOM_GROUP_ID, groupID)

        if (!TextUtils.isEmpty(mRoomInfo.init_room_id) && mRoomInfo.init_room_id != "0"){
            map.put(STR_INIT_ROOM_GROUP_ID, mRoomInfo.init_group_id)
            map.put(STR_INIT_ROOM_ID, mRoomInfo.init_room_id)
        }

        map.put(STR_PRAISE_COUNT, dowmLikeItem.toString())

        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_PRAISE, map, Int_THREE)
    }

    // Copies the owner and room fields into the header and into groupID, userAnchorID and
    // liveUserName. It needs a non-null group_id and owner.
    private fun setingInfo() {

        groupID = mRoomInfo.group_id!!


        userAnchorID = mRoomInfo.owner!!.owner_id

        liveUserName = mRoomInfo.owner!!.user_name
        view!!.findViewById<TextView>(R.id.tv_live_user_name).text = mRoomInfo.owner!!.user_name

        view!!.findViewById<TextView>(R.id.tv_live_goods_car).text = mRoomInfo.count_product.toString() + "件商品"

        changeFollow(mRoomInfo.is_follow)
        member_num = mRoomInfo.member_num
        // Example: 23456 viewers shows getDoubleOne(2.3456) + "w观看"; 800 shows "800观看". A city,
        // when present, is appended after "  |  ".
        if (member_num > 10000) {
            view!!.findViewById<TextView>(R.id.tv_live_watch_no).takeIf {
                it != null
            }?.let {
                it.text = NumberUtils.getDoubleOne(mRoomInfo.member_num.toDouble() / 10000) + "w" + "观看"
            }
        } else {
            view!!.findViewById<TextView>(R.id.tv_live_watch_no).takeIf {
                it != null
            }?.let {
                it.text = mRoomInfo.member_num.toString() + "观看"
            }

        }
        if (!TextUtils.isEmpty(mRoomInfo.city))
            view!!.findViewById<TextView>(R.id.tv_live_watch_no).takeIf { it != null }?.let {
                it.text = view!!.findViewById<TextView>(R.id.tv_live_watch_no).text.toString() + "  |  " + mRoomInfo.city + "  "
            }



        // A praise_count of 0 or less keeps the previous total and label.
        if (mRoomInfo.praise_count > Int_ZREO) {
            praise_count = mRoomInfo.praise_count

            if (praise_count > 10000) {
                view!!.findViewById<TextView>(R.id.tv_live_like_no).takeIf { it != null }?.let {
                    it.text = NumberUtils.getDoubleOne(praise_count.toDouble() / 10000) + "w"
                }

            } else {
                view!!.findViewById<TextView>(R.id.tv_live_like_no).takeIf { it != null }?.let {
                    it.text = praise_count.toString()
                }

            }

        }
        view!!.findViewById<TextView>(R.id.tv_live_id).text = "直播ID:" + streamId
        if (strUtils.isEmpty(mRoomInfo.owner?.owner_id)) {
            view!!.findViewById<TextView>(R.id.tv_live_baobao_id).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tv_live_baobao_id).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_live_baobao_id).text = "示例LiveID:" + mRoomInfo.owner?.owner_id
        }

        liveUserHead = mRoomInfo.owner!!.headimg
        if (!strUtils.isEmpty(liveUserHead))
            EasyGlide.loadCircleImage(context!!, liveUserHead, view!!.findViewById<ImageView>(R.id.iv_live_user))
        initRankActivity(mRoomInfo.gift_rank)
        //禁言
        if (mRoomInfo.is_mute==1) {
            view!!.findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable=false
            view!!.findViewById<TextView>(R.id.tv_no_speak).visibility=View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_speak).visibility=View.GONE
        }

    }

    // The follow button is visible only while the user does not follow.
    private fun changeFollow(isFollow: Boolean) {

        if (!isFollow) {
            view!!.findViewById<TextView>(R.id.tv_follow).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_follow).visibility = View.GONE
        }
    }

    /**
     * 修改关注小心
     */
    private fun changeFollowIntimacy(is_follow : Boolean){

        if (is_follow){
            intimacyLook(Int_ONE)
        }else{
            intimacyLook(Int_TWO)
        }
    }

    // Makes the info panel exactly one screen wide so it fills one page of the horizontal slide.
    fun setHscollView() {
        isWidgetVisible = true
        //设置宽度
        var width = ScreenUtil.getScreenWidth(context)

        var layoutParams = RelativeLayout.LayoutParams(
            width,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        view!!.findViewById<ConstraintLayout>(R.id.cs_setting_info).setLayoutParams(layoutParams)
        view!!.findViewById<MsgRecyclerView>(R.id.list_chat).setOnTouchListener { v, _ ->
            // keep the chat list's touches from being taken by the horizontal scroll parent
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    override fun hintEdtView() {
        layout_edt_msg!!.visibility = View.GONE
    }

    /**
     * 即时显示消息
     */
    @Synchronized
    override fun returnMsgView(bean: LiveIMBean.Data) {
        LogHelper.e("item-显示returnMsgView-> " + bean.message.nick_name + "|" + bean.message.show_message + "|type：" +
                bean.getItemType() + "|currStreamid -> " + streamId + " |streamid->" + bean.room_id)
        if (streamId != bean.room_id) {
            return
        }
        if (isPortrait) {
            if (bean.getItemType() == Int_FOUR || bean.getItemType() == Int_THREE || bean.getItemType() == Int_FIVE || bean.getItemType() == Int_SIX) {
                mMsgEnterView?.addMsg(bean)
                return
            }
            msgAdapter.addData(bean)
            // Example: when the 3001st row arrives, rows from index 1500 on are kept, which leaves
            // 1501 rows.
            if (msgAdapter.data.size > 3000) {
                msgAdapter.setNewData(ArrayList(msgAdapter.data.subList(1500, msgAdapter.data.size)))
            }
            // Autoscroll happens only while liveUtil allows it.
            if (liveUtil.canNotifyChat) {
                list_chat.smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
            }
        } else {
            if (bean.getItemType() == Int_FOUR || bean.getItemType() == Int_THREE || bean.getItemType() == Int_FIVE || bean.getItemType() == Int_SIX) {
                return
            }
            danmu?.addDanmu(bean.message.show_message)
        }
    }

    /**
     * 在线人数和点赞人数
     */
    override fun returnLikeSee(member_num: Int, praise_count: Int) {
        this.member_num = member_num
        this.praise_count = praise_count
        if (member_num > 10000) {
            tv_live_watch_no?.text = NumberUtils.getDoubleOne(member_num.toDouble().div(10000.0)) + "w观看"
        } else {
            tv_live_watch_no?.text = member_num.toString() + "观看"
        }
        if (!TextUtils.isEmpty(mRoomInfo.city)) {
            tv_live_watch_no?.text = tv_live_watch_no.text.toString() + "  |  "+ mRoomInfo.city + "  "
        }
        if (praise_count > 10000) {
            tv_live_like_no?.text = NumberUtils.getDoubleOne(praise_count.toDouble().div(10000.0)) + "w"
        } else {
            tv_live_like_no?.text = praise_count.toString()
        }
        if (activity != null && AppManager.getAppManager().currentActivity() == activity) {
            var num = praise_count - mRoomInfo.praise_count
            if (praise_count - mRoomInfo.praise_count > 10) {
                num = 10
            }
            for (index in 0 until num) {
                view_diverg?.addLike()
            }
        }
        mRoomInfo.praise_count = praise_count
        this.praise_count = praise_count
    }

    /**
     * 禁言
     */
    override fun noSpeaking(username: String, userid: String) {
        if (userid == liveUtil.TXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            constraintLayout_edt.isClickable = false
            tv_no_speak.visibility = View.VISIBLE
            tv_speak.visibility = View.GONE
        }
    }

    /**
     * 取消禁言
     */
    override fun cancelSpeaking(username: String, userid: String) {

        // Reverses noSpeaking for the current chat user.
        if (userid == liveUtil.TXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            constraintLayout_edt.isClickable = true
            tv_no_speak.visibility = View.GONE
            tv_speak.visibility = View.VISIBLE
        }
    }

    override fun outRoom(message: String, userid: String) {
        // Only the removed user sees the removal dialog.
        if (userid == liveUtil.TXIMUserid) {
            liveUtil.showOutRoomDialog(message)
        }
    }

    /**
     * 直播结束
     */
    override fun liveOver(returninfo: String) {
        isLiveOver = true
        txPlayerUtils.onDestory()
        LiveClossSetingDilog.showDialog(activity!!, returninfo, mRoomInfo.owner.user_name, mRoomInfo.owner.headimg,
                member_num.toString(), praise_count.toString())
        layout_wait.visibility = View.GONE
    }

    /**
     * 排名通知
     */
    override fun rankNotice(bean: LiveIMBean.Message) {
        initRankActivity(bean.rank)
    }

    // gift_rank -1 turns the rank badge off. A rank of -1 hides it, 1 to 100 shows the number, and
    // anything else, such as 0 or 150, shows "100+".
    private fun initRankActivity(rank: Int) {
        if (mRoomInfo.gift_rank == -1) {
            view_for_call.visibility = View.GONE
            view_for_call.isClickable = false
            return
        }
        when {
            rank == -1 -> {
                view_for_call.visibility = View.GONE
                view_for_call.isClickable = false
            }
            1 <= rank && 100 >= rank -> {
                view_for_call.visibility = View.VISIBLE
                etv_popularity_count.text = rank.toString()
                view_for_call.isClickable = true
            }
            else -> {
                view_for_call.visibility = View.VISIBLE
                etv_popularity_count.text = "100+"
                view_for_call.isClickable = true
            }
        }
    }

    /**
     * 优惠券刷屏
     */
    override fun couponRush(message: LiveIMBean.Message) {
        DialogCouponRushFragment.showDialog(activity!!, message)
    }

    /**
     * 编辑信息卡eidt_info_card
     */
    override fun editInfoCard(message: LiveIMBean.Message) {
        if (message.status_display != 1) {
            view_card_control.visibility = View.GONE
            return
        }
        CardInfoUtils.setSite(view_card_drager as View, message.site)
    }

    // Refreshes gift info quietly; the INT_THIRTY response then opens the red packet because
    // isOpenRedDialog is set.
    override fun notifyRedPacket() {
        isOpenRedDialog = true
        getGiftInfo(false)
    }

    /**
     * 腾讯底层 断开连接
     */
    override fun disConnect(bean: LiveIMBean.Message) {
        if (layout_wait != null && !isLiveOver) {
            layout_wait.visibility = View.VISIBLE
        }
    }

    /**
     * 腾讯底层 重连
     */
    override fun reConnect(bean: LiveIMBean.Message) {
        if (layout_wait != null) {
            layout_wait.visibility = View.INVISIBLE
        }
        txPlayerUtils.onResume()
    }

    // Shows the pushed goods on the recommended card and makes it the goods the card adds to the
    // cart.
    override fun recommendGoods(bean: LiveIMBean.Message) {
        cv_recommend_goods!!.visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_recommend_price).text = "¥" + bean.promote_price
        EasyGlide.loadRoundCornerImage(context!!, bean.goodsImage, 4, view!!.findViewById<ImageView>(R.id.iv_recommend_img))
        mRecommendGoodsId = bean.product_id

    }

    // Shows the pushed goods in the explain panel and makes it the goods tv_goods adds.
    override fun startExplain(bean: LiveIMBean.Message) {
        view!!.findViewById<TextView>(R.id.tv_goods_index).text = bean.index
        view!!.findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_explain_price).text = bean.goods_price
        Glide.with(context!!).load(bean.goods_img)
            .apply(RequestOptionsUtil.getRequestOptionsTop(context!!))
            .into(view!!.findViewById<ImageView>(R.id.iv_explain_img))
        mExplainGoodsId = bean.goods_id
    }

    override fun cancelExplain(bean: LiveIMBean.Message) {
        view!!.findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
    }

    override fun cancelRecommendGoods(bean: LiveIMBean.Message) {
        cv_recommend_goods!!.visibility = View.GONE
    }

    /**
     * @param type 连麦请求类型
     */
    override fun lianMaiRequest(bean: LiveIMBean.Message, type: ConstansTypeValue.LIANMAI) {
        when (type) {
            ConstansTypeValue.LIANMAI.LIANMAI_CUT -> {
                liveUtil.showOtherUserInfo(false, view!!.findViewById<LinearLayout>(R.id.ll_lianmai_other_user), null)
            }
            else -> {}
        }
    }

    // For both handled types, a time above 0 other than 5 starts that many seconds of countdown,
    // and any other time opens the packet at once. Example: "8" counts 8 s, "5" or "0" opens. Any
    // open user dialog is closed.
    override fun redRoomPacket(bean: LiveIMBean.Message, redType: ConstansTypeValue.RED_PACKET_NOTIFY) {
        when (redType) {
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_ANCHOR -> {

                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                if ((String2IntUtil.toInt(bean.time) > 0) && (String2IntUtil.toInt(bean.time) != 5)) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
                } else {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                }
                redPacketDialog?.dismiss()
            }
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_COUNT_TIME -> {

                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                if ((String2IntUtil.toInt(bean.time) > 0) && (String2IntUtil.toInt(bean.time) != 5)) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
                } else {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                }
                redPacketDialog?.dismiss()
            }
            else -> {}
        }
    }

    // Same timing rule as redRoomPacket: "8" counts down 8 s, while "5" or "0" opens at once.
    override fun liveCreateRedPacket(bean: LiveIMBean.Message) {
        view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
        if ((String2IntUtil.toInt(bean.time) > 0) && (String2IntUtil.toInt(bean.time) != 5)) {
            view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
        } else {
            view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
        }
        redPacketDialog?.dismiss()
    }

    // Types "1" and "2" are order notices turned into mLiveingGoodsBean; any other type is a
    // diamond gift. Example: a diamond total of "10" plus an incoming "3" becomes "13".
    override fun toLookingUserGoods(bean: LiveIMBean.Message) {
        if (bean.type == "1" || bean.type == "2") {
            mLiveingGoodsBean = ScreenShotBean.DataBean()
            mLiveingGoodsBean?.user_id = bean.user_id
            mLiveingGoodsBean?.room_id = bean.room_id
            mLiveingGoodsBean?.goods_id = bean.goods_id
            mLiveingGoodsBean?.goods_name = bean.goods_name
            mLiveingGoodsBean?.goods_img = bean.goods_img
            mLiveingGoodsBean?.shop_price = bean.shop_price
            mLiveingGoodsBean?.time = bean.time.toString()
            mLiveingGoodsBean?.type = bean.type
            initLivingGoodsOrder()
        } else {
            val giftBean = GiftDiamondBean(
                bean.user_id,
                bean.nick_name, bean.diamond_sum, bean.headimg
            )
            view!!.findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)?.addOne(giftBean)
            mDiamondBean?.let {
                it.cumulativeDiamond =
                    (String2IntUtil.toInt(it.cumulativeDiamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                it.diamond = (String2IntUtil.toInt(it.diamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                view!!.findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(it)
            }
        }
    }

    // Adds the message text, or "" when it is null, to the out-player ticker.
    override fun liveRoomEliminate(bean: LiveIMBean.Message) {
        view!!.findViewById<OutPlayerView>(R.id.v_out_player)?.addNewMsg(bean.show_message ?: "")
    }

    // While an animation is playing, it stops after one more loop, and the new one starts 2000 ms
    // later after closing the old tip dialog.
    override fun liveRoomCloudArrow(bean: LiveIMBean.Message) {
        if (activity == null) {
            return
        }
        if (view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian) == null) {
            return
        }
        if (view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).isAnimating) {
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).pauseAnimation()
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).postDelayed(Runnable {
                upLevelDialog?.dismiss()
                fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
            }, 2000)
        } else {
            fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
        }
    }

    // Called by SVGAParser once the animation file is decoded. It plays the animation, shows the
    // tip dialog and makes the dialog the animation's callback. It returns early if the fragment
    // has lost its context, and decode errors are ignored.
    internal inner class FireCloudArrowCompletion constructor(msg: String, alertUrl: String) :
        SVGAParser.ParseCompletion {
        private var msg: String = ""
        private var alertUrl: String = ""

        init {
            this.msg = msg
            this.alertUrl = alertUrl
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (context == null) {
                return
            }
            val dexDrawable = SVGADrawable(videoItem)
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).setImageDrawable(dexDrawable)
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).startAnimation()
            upLevelDialog = DialogUpLevelTip(context!!, msg, alertUrl)
            upLevelDialog?.show()
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).callback = upLevelDialog
        }

        override fun onError() {

        }
    }

    // An empty url does nothing. Otherwise it closes any tip, vibrates for 600 ms and decodes the
    // animation from the URL, continuing in FireCloudArrowCompletion.
    fun fireCloudArrow(msg: String, url: String, alertUrl: String) {

        if (strUtils.isEmpty(url)) {
            return
        }
        upLevelDialog?.dismiss()
        view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.VISIBLE
        val parser = SVGAParser(context)
        TipHelper.Vibrate(activity!!, 600)
        parser.decodeFromURL(URL(url), FireCloudArrowCompletion(msg, alertUrl))
    }

    // Shows the order panel (type 1) or the pay panel (type 2) when the current goods order
    // belongs to this room and to the logged-in user; otherwise hides both.
    fun initLivingGoodsOrder() {
        // Callers must set mLiveingGoodsBean first; both toLookingUserGoods and INT_HTTP_EIGHTEEN
        // do.
        if (null == mLiveingGoodsBean) {
            throw NullPointerException()
        }
        if (mLiveingGoodsBean!!.room_id == streamId) {
            if (mLiveingGoodsBean!!.user_id == UserInfoHelper.instance().uid) {
                if (String2IntUtil.toInt(mLiveingGoodsBean!!.type) == 1) {
                    requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_goods_name).text = mLiveingGoodsBean!!.goods_name
                    requireView().findViewById<TextView>(R.id.tv_goods_price).text = stringUtils.changPricesize("¥" + mLiveingGoodsBean!!.shop_price)

                    // A null time counts as 0. When either timer reaches zero, its panel hides
                    // itself.
                    requireView().findViewById<GoodsTimerView>(R.id.goods_timer)?.setTime(if (mLiveingGoodsBean!!.time == null) 0L else mLiveingGoodsBean!!.time!!.toLong())
                    requireView().findViewById<GoodsTimerView>(R.id.goods_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                        override fun downZero() {
                            requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                        }

                    })
                    Glide.with(context!!).load(mLiveingGoodsBean!!.goods_img).apply(RequestOptionsUtil.getRequestOptionsLeftBottom(context!!)).into(requireView().findViewById<ImageView>(R.id.iv_goods_img))
                    requireView().findViewById<ImageView>(R.id.iv_goods_img).setOnClickListener {
                        XPopup.Builder(context).dismissOnBackPressed(true).asImageViewer(requireView().findViewById<ImageView>(R.id.iv_goods_img), mLiveingGoodsBean!!.goods_img
                                ?: "", ImageLoader()).show()
                    }
                } else if (String2IntUtil.toInt(mLiveingGoodsBean!!.type) == 2) {
                    requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.VISIBLE
                    requireView().findViewById<GoodsTimerView>(R.id.gtv_order_timer).setTime(String2IntUtil.toInt(mLiveingGoodsBean!!.time).toLong())
                    requireView().findViewById<GoodsTimerView>(R.id.gtv_order_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                        override fun downZero() {
                            requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                        }
                    })
                } else {
                    requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * 接受 直播间所有的回执
     */
    override fun onMsgResult(item: Int, result: String) {
        if (!isVisible)
            return
        if (mPopLoadingView != null) {
            mPopLoadingView!!.dismiss()
        }
        if (item == Int_ZREO) {
            val liveGoodsData = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
            requireView().findViewById<TextView>(R.id.tv_live_goods_car).text = liveGoodsData.data.goods.size.toString() + "件商品"
            goodDialog = DialogBuyListFragment.showDialog(requireActivity(), streamId, result,mRoomInfo.init_room_id)
            goodDialog!!.setActivityPresenter(presenter!!)
        } else if (item == INT_HTTP_ONE) {            //获取到当前商品详情，用于弹框
            val goodsData = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
            if (goodsData.code == Code_New_OK) {
                //得到商品list且展示购物产商品front弹框
                GoodSizePopupwindow.type = Int_TWO
                // An existing goods popup that is already showing makes this tap do nothing;
                // otherwise the popup opens and its cart check calls getNoticeCar.
                if (goodsHelper != null && goodsData != null) {
                    if (goodsHelper.window != null) {
                        if (!goodsHelper.window!!.isShowing()) {
                            goodsHelper.shareDilog(requireActivity() as Activity, requireView().findViewById<View>(R.id.layout_seting_live_goods_car), goodsData, streamId,mRoomInfo.init_room_id)
                            goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                                override fun clikChildCheck() {
                                    //跳转购物车弹框
                                    getNoticeCar()
                                }
                            })
                        }
                    } else {
                        goodsHelper.shareDilog(requireActivity() as Activity, requireView().findViewById<View>(R.id.layout_seting_live_goods_car), goodsData, streamId,mRoomInfo.init_room_id)
                        goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                            override fun clikChildCheck() {
                                //跳转购物车弹框
                                getNoticeCar()
                            }
                        })
                    }
                }
            }
        } else if (item == Int_TWO) {            //关注跟取关
            // A successful response toggles is_follow, because setFollowLiveUser always requests
            // the opposite of the current state.
            val bean = gson.fromJson(result, LiveReturnBean::class.java)
            iv_live_care!!.visibility = View.INVISIBLE
            if (bean.code == LIVE_OK_CODE) {
                mRoomInfo.is_follow = !mRoomInfo.is_follow
                changeFollow(mRoomInfo.is_follow)
                changeFollowIntimacy(mRoomInfo.is_follow)
            } else {
                ToastCommonUtils.showCommonToast(requireActivity(), "请求失败")
            }
        } else if (item == INT_HTTP_FOUR) {            //直播 分享
            shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == Int_FIVE) {            //获取 直播间聊天数据
            // History rows become chat rows, with the anchor flag set when is_anchor is "1". One
            // empty row of type Int_ZREO is always appended, even when the history is empty or the
            // request failed.
            val historyArry = gson.fromJson(result, HistoryMagBean.MainData::class.java)
            val data = LiveIMBean.Data(Int_ZREO, LiveIMBean.Message(), streamId, "")
            if (historyArry.code == LIVE_OK_CODE) {            //上课前需要展示的信息
                if (historyArry.data.size > Int_ZREO) {
                    requireActivity().runOnUiThread(Runnable {
                        val temp = java.util.ArrayList<LiveIMBean.Data>()
                        for (datas in historyArry.data) {
                            if (!stringUtils.isEmpty(datas.is_anchor)) {
                                temp.add(LiveIMBean.Companion.createNewData(datas.user_id, datas.nickname, datas.headimg,
                                        Int_ONE.toString().equals(datas.is_anchor), datas.time, streamId,
                                        datas.message, datas.level?:"", datas.moile_phone?:""))
                            } else {
                                temp.add(LiveIMBean.Companion.createNewData(datas.user_id, datas.nickname, datas.headimg,
                                        false, datas.time, streamId, datas.message, datas.level?:"", datas.moile_phone?:""))
                            }
                        }
                        temp.add(data)
                        msgAdapter.replaceData(temp)
                        requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
                    })
                } else {
                    msgAdapter.addData(data)
                    requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
                }
            } else {
                msgAdapter.addData(data)
                requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
            }
        } else if (item == INT_HTTP_SIX) {
        } else if (item == INT_HTTP_SEVEN) {            //加购成功 弹出免单弹窗
            val baseH = gson.fromJson(result, BaseResult::class.java)
            if (baseH.code == Code_New_OK.toString()) {
                ToastCommonUtils.showCommonToast("加购成功");
                intimacyLook(Int_FIVE)
            }
        } else if (item == Int_TEN) {
        } else if (item == INT_ELEVEN) {
            giftShareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == INT_TWELVE) {
            // When both sun_count and star_count are 0, no dialog opens and only the red packet
            // badge is refreshed.
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean == null) {
                return
            }
            if (giftInfoBean!!.data.sun_count == 0
                    && giftInfoBean!!.data.star_count == 0) {
                ToastCommonUtils.showCommonToast("你已用完了送礼次数")
                isShowRedPacket(giftInfoBean!!.data.luck_count)
                return
            }
            DialogSendGiftFragment.showDialog(requireActivity(), mRoomInfo.owner.owner_id.toString(), giftInfoBean!!.data).setSendGiftListener(object : DialogSendGiftFragment.SendGiftListener{
                override fun sendGift(luckCount:Int) {
                    giftInfoBean!!.data.luck_count = luckCount
                    isShowRedPacket(luckCount)
                }
            })
            isShowRedPacket(giftInfoBean!!.data.luck_count)
        } else if (item == INT_THIRTY) {            //这里是获取更新送礼次数跟红包雨状况
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean != null) {
                isShowRedPacket(giftInfoBean!!.data.luck_count)
            }
            if (isOpenRedDialog) {
                requireView().findViewById<ConstraintLayout>(R.id.view_red_packet).performClick()
                isOpenRedDialog = false
            }
        } else if (item == INT_HTTP_FOURTY) {            //获取主播+直播间信息 进入直播信息
            if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                ToastCommonUtils.showCommonToast("请登录")
                return
            }
            val data = gson.fromJson(result, UserIntoLiveBean.MainData::class.java)
            if (data.code == LIVE_OK_CODE) {
                mRoomInfo = data.data
                loadIMMsgShareGift(data.data)
            }
        } else if (item == INT_HTTP_FIVETY) {            //用户发送消息
            val data = gson.fromJson(result, MessageFiltBean.MainData::class.java)
            var levelStr: String? = ""
            if (mIntimacy != null && mRoomInfo.is_follow)
                levelStr = mIntimacy!!.level
            if (userAnchorID == liveUtil!!.TXIMUserid) {
                imUtil.sendMessageInLive(data.data.message, 1, groupID, levelStr ?: "")
            } else {
                imUtil.sendMessageInLive(data.data.message, 0, groupID, levelStr ?: "")
            }
            if (!isPortrait) {
                requireView().findViewById<DanmuView>(R.id.danmu)?.addDanmu(data.data.message, true)
            }
            val mess = LiveIMBean.Message()
            mess.headimg = liveUtil!!.headImage
            mess.show_message = data.data.message
            mess.nick_name = liveUtil!!.username
            mess.user_id = liveUtil!!.TXIMUserid
            mess.userIdentity = 1
            if (!strUtils.isEmpty(levelStr))
                mess.level = mIntimacy!!.level
            mess.phone = UserInfoHelper.instance().phone
            val mUserIntoLiveBean = LiveIMBean.Data(Int_ONE, mess, streamId, "")
            msgAdapter.addData(mUserIntoLiveBean)
            requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
            intimacyLook(Int_FOUR)
        } else if (item == INT_HTTP_SIXTY) {
            val bean = FastJsonUtils.toBean(result, IntimacyLookBean::class.java)
            if (bean.code == Int_OK.toString() && bean.obj != null) {
                this@PlayerLiveItemFragment.mIntimacy = bean.obj
                tvCareScore!!.setData(bean.obj, mOptTag)
                tvCareScore?.visibility = View.VISIBLE
            } else {
                tvCareScore?.visibility = View.GONE
                mIntimacy = null
            }
            LogHelper.e(result)
        } else if (item == INT_HTTP_SEVENTY) {
            val data = gson.fromJson(result, LiveGoodsBean.MainData::class.java)

            //默认选中
            if (data == null || data.data.goods.size <= 0) {
                cv_recommend_goods!!.visibility = View.GONE
                return
            }
            var defaultSelectGoods: LiveGoodsBean.Good? = null
            //默认推荐商品
            for (goods_result_ in data.data.goods) {
                if (goods_result_.is_recommend == 1) {
                    defaultSelectGoods = goods_result_
                    break
                }
            }
            if (defaultSelectGoods == null) {
                cv_recommend_goods!!.visibility = View.GONE
                mRecommendGoodsId = ""
            } else {
                mRecommendGoodsId = defaultSelectGoods.goods_id.toString()
                cv_recommend_goods!!.visibility = View.VISIBLE
                EasyGlide.loadRoundCornerImage(requireContext(), defaultSelectGoods.goods_img, 4,
                        requireView().findViewById<ImageView>(R.id.iv_recommend_img))
                requireView().findViewById<TextView>(R.id.tv_recommend_price).text = "¥" + defaultSelectGoods.promote_price
            }

            //讲解商品
            defaultSelectGoods = null
            for (goods_result_ in data.data.goods) {
                if (goods_result_.introducing == Int_ONE.toString()) {
                    defaultSelectGoods = goods_result_
                    break
                }
            }
            if (defaultSelectGoods != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_explain_price).text = defaultSelectGoods.promote_price

                Glide.with(requireContext())
                        .load(defaultSelectGoods.goods_img)
                        .apply(RequestOptionsUtil.getRequestOptionsTop(requireContext()))
                        .into(requireView().findViewById<ImageView>(R.id.iv_explain_img))
                mExplainGoodsId = defaultSelectGoods.goods_id.toString()
                return
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
            }

        } else if (item == INT_HTTP_EIGHTEEN) {
            var bean = FastJsonUtils.toBean(result, ScreenShotBean::class.java)
            if (bean.code == Code_New_OK && bean.data != null && (bean.data.order_status ?: "0").equals(Int_ZREO.toString())) {
                mLiveingGoodsBean = bean.data
                initLivingGoodsOrder()
                return
            }
            requireView().findViewById<View>(R.id.layout_user_order)?.setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.setVisibility(View.GONE)
        } else if (item == INT_HTTP_EIGHTEEN) {
            var bean = FastJsonUtils.toBean(result, ScreenShotBean::class.java)
            if (bean.code == Code_New_OK && bean.data != null && (bean.data.order_status ?: "0").equals(Int_ZREO.toString())) {
                mLiveingGoodsBean = bean.data
                initLivingGoodsOrder()
                return
            }
            requireView().findViewById<View>(R.id.layout_user_order)?.setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.setVisibility(View.GONE)

        } else if (item == INT_HTTP_NINETEEN) {
            var bean = FastJsonUtils.toBean(result, UserDiamondCountBean::class.java)
            if (bean.code == Code_New_OK.toString() && bean.data != null && (bean.data.isJoin ?: "0").equals("1")&& mRoomInfo.init_room_id == "0") {
                mDiamondBean = bean.data
                activityUrl = bean.data.activityUrl + UserInfoHelper.instance().sid
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(bean.data)
            } else if (bean.code == Code_New_OK.toString() && bean.data != null && (bean.data.isJoin ?: "0").equals("1") && mRoomInfo.init_room_id == "1") {
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.GONE
            }
        } else if (item == INT_HTTP_TWENTY) {
            var bean = FastJsonUtils.toBean(result, UserSlefDiamondCountBean::class.java)
            if (bean.code == Code_New_OK) {
                requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text = bean.data.sum ?: "0"
            } else {
                requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text = bean.data?.sum ?: "0"
            }
        } else if (item == INT_HTTP_TWENTY_ONE) {
            var bean = FastJsonUtils.toBean(result, BaseResult::class.java)
            if (bean.code != Code_New_OK.toString()) {
                val count = String2IntUtil.toInt(requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
                requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text = (count + 1).toString()
            }
        } else if (item == INT_HTTP_TWENTY_TWO) {
            var bean = FastJsonUtils.toBean(result, LiveRankBean.MainData::class.java)
            if (bean.code == Code_New_OK.toString()) {
                this.liveRank = bean
                var data = liveRank?.data
                requireView().findViewById<TextView>(R.id.tv_hot_rank).text = (data?.rownum ?: ">").toString()
            }
        } else if (item == INT_HTTP_TWENTY_THREE){
            setDissProgress()
            var bean = FastJsonUtils.toBean(result, RedStatusBean::class.java)
            if (bean.code == Code_New_OK){
                if (bean.data != null ){
                    var type = String2IntUtil.toInt(bean.data.type)
                    when (type){
                        0, 1, 3 -> {
                            redPacketDialog = DialogRedPacketUser(requireContext(), streamId, type, bean.message ?:"", bean.data?.drawPrice ?: "0",mRoomInfo.owner?.headimg ?: "",mRoomInfo.owner?.user_name?: "")
                            XPopup.Builder(context).hasStatusBarShadow(false).hasShadowBg(false).asCustom(redPacketDialog).show()
                        }
                        else -> {
                            ToastCommonUtils.showCommonToast(bean.message)
                        }
                    }
                }else{
                    ToastCommonUtils.showCommonToast(bean.message)
                }
            }
        }
    }

    // Logs the failure and undoes the UI for the codes it knows. It always dismisses the loading
    // popup and the host's progress; the cast inside the try must succeed for the host's progress
    // to be dismissed.
    override fun onFail(item: Int, result: String) {
        LogHelper.d(result)
            if (item == INT_HTTP_SIXTY) {
                val bean: IntimacyLookBean = FastJsonUtils.toBean(result, IntimacyLookBean::class.java)
                if (bean.code == Int_OK.toString()) {
                    if (bean.obj != null) {
                        tvCareScore?.visibility = View.VISIBLE
                        mIntimacy = null
                    }else{
                        tvCareScore?.visibility = View.GONE
                        mIntimacy = null
                    }
                }else{
                    tvCareScore?.visibility = View.GONE
                    mIntimacy = null
                }
                LogHelper.e(result)
            }else if (item == INT_HTTP_EIGHTEEN) {
                view!!.findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                view!!.findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }else if (item == INT_HTTP_TWENTY_ONE) {
                // Gives back the diamond taken off on screen by the failed send.
                var score = String2IntUtil.toInt(view!!.findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
                score ++
                view!!.findViewById<TextView>(R.id.tv_user_self_diamond)?.text = score.toString()
            }else if (item == INT_HTTP_NINETEEN) {
                view!!.findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
            }else if (item == INT_HTTP_TWENTY_THREE){
                setDissProgress()
            }
            mPopLoadingView?.dismiss()
        try {
            (activity as BaseActivity).setDissProgress()
        }catch (e: Exception){
            LogHelper.e(e.message.toString())
        }

    }
    // Shows the follow hint for 5000 ms only when isShow is true and the user does not follow;
    // otherwise hides it.
    fun isShowTip(isShow: Boolean){
        try {
            if (iv_live_care == null) {
                return
            }
            if (isShow && !mRoomInfo.is_follow) {
                iv_live_care?.visibility = View.VISIBLE
                iv_live_care?.postDelayed({
                    iv_live_care!!.visibility = View.INVISIBLE
                }, 5000)
                iv_live_care?.invalidate()
            } else {
                iv_live_care?.visibility = View.INVISIBLE
            }
        }catch (e: Exception){

        }
    }
    // Restarts the follow-hint countdown for non-followers. With a count of 0, intervalRange emits
    // nothing and completes after the 10-second initial delay, and completion shows the hint.
    fun startCutdown() {
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        if (mRoomInfo != null) {
            if (mRoomInfo.is_follow) {
                return
            }
            mDisposable = Flowable.intervalRange(
                0, 0, 10, 1, TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<Long> { })
                .doOnComplete(Action {
                    if (streamId == streamId) {
                        isShowTip(true)
                    }
                    LogHelper.d("doOnComplete")
                })
                .subscribe()
        }
    }

    // The preference holds today's date followed by comma-separated user ids, for example
    // "<today>,u1,u2". If today's entry already lists this user, no dialog is scheduled; otherwise
    // it runs after TIME_CARE_DIALOG.
    fun carDialogCutDown(data: PlayLiveListBean.Data, ownerId: String, fansCount: String = "") {
        if (timer != null)
            timer!!.cancel()
        val ps = mPreferenceDelegates.preference(
            BaseApplication.context,
            STR_LIVE_CURRDAY_SHOWED,
            ""
        )
        val showed: String = ps.findPreference(STR_LIVE_CURRDAY_SHOWED, "")
        var showed2 = false
        if (!strUtils.isEmpty(showed)) {
            val time = TimeUtil.getFormatYMD()
            if (showed.startsWith(time)) {
                showed2 = showed.contains(data.userId)
            }
        }
        if (showed2) return
        timer = Timer()
        // The task runs on the Timer's own thread after TIME_CARE_DIALOG and hands the dialog to
        // the main thread through hander.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                hander.post { showCareDialog(data, ownerId, fansCount) }
            }
        },TIME_CARE_DIALOG)

    }

    // Shows the follow dialog only to non-followers and records the user for today. A record from
    // today gets this user appended if missing, and an older or empty record is replaced by today
    // plus this user.
    fun showCareDialog(data: PlayLiveListBean.Data, ownerId: String, fansCount: String) {
        if (activity == null) return
        if (mRoomInfo == null) return
        if (!mRoomInfo.is_follow) {
            val fragment = DialogCareLiveFragment.instance(activity!!,data.userPortrait,fansCount,data.userName,ownerId,data.streamId)
            fragment?.show(childFragmentManager, "LiveListPlayActivity")
            val ps = mPreferenceDelegates.preference(
                BaseApplication.context,
                STR_LIVE_CURRDAY_SHOWED,
                ""
            )
            val showed: String = ps.findPreference(STR_LIVE_CURRDAY_SHOWED, "")
            if (!strUtils.isEmpty(showed)) {
                val time = TimeUtil.getFormatYMD()
                if (showed.startsWith(time)) {
                    if (!showed.contains(data.userId)) {
                        val newDays = "$showed,${data.userId}"
                        ps.putPreference(STR_LIVE_CURRDAY_SHOWED, newDays)
                    }
                }else{
                    val newDays = "$time,${data.userId}"
                    ps.putPreference(STR_LIVE_CURRDAY_SHOWED, newDays)
                }
            }else{
                val newDays = "${TimeUtil.getFormatYMD()},${data.userId}"
                ps.putPreference(STR_LIVE_CURRDAY_SHOWED, newDays)
            }
        }
    }
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        LogHelper.d(TAG + " -> onAttach->" + streamId)
    }
    override fun onDetach() {
        super.onDetach()
        LogHelper.d(TAG + " -> onDetach->" + streamId)
    }

    // Resumes the stream and checks again for a pending goods order.
    fun onResumePlay() {
        txPlayerUtils.onResume()
        httpCutScreenOrder()
    }
    // Requests the user's pending goods order in this room; INT_HTTP_EIGHTEEN shows or hides the
    // panels.
    fun httpCutScreenOrder(){
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        if (null != presenter) presenter!!.doHttp(
            context!!,
            UrlUtil.URL_LIVE_USER_GOODS_FIND, map, INT_HTTP_EIGHTEEN
        )
    }
    // Always pauses; the stream is stopped only when the host activity is finishing.
    override fun onPause() {
        txPlayerUtils.onPause()
        if (activity != null && activity!!.isFinishing) {
            txPlayerUtils.stopPlay()
        }
        LogHelper.d(TAG + " -> onPause->" + streamId)
        super.onPause()
    }
    fun pausePlay() {
        txPlayerUtils.onPause()
    }

    fun stopPlay(){
        LogHelper.e("stopPlay->streamid=$streamId")
        txPlayerUtils?.stopPlay()
        imUtil?.outIM()
    }
    //video回调
    override fun onPlayEvent(event: Int, param: Bundle?) {
        LogHelper.d("$TAG onPlayEvent$event")
        when (event) {
            -2307, -2306, -2304, -2303, -2302 -> {
                if (param != null)
                    ToastCommonUtils.showCommonToast(param.getString("EVT_MSG"))
                else
                    ToastCommonUtils.showCommonToast("视频读取错误")
                activity!!.finish()
            }
            -2301, 2006 ->
                txPlayerUtils.stopPlay()
            // On 2003 the page hides the host's progress and blur, starts the follow countdown and
            // care dialog timer, and starts the share animation.
            2003 -> {
                //关闭加载view
                if (activity==null) return
                (activity as PlayerNewActivity).setDissProgress()
                (activity as PlayerNewActivity).hideProgress()
                if (isFirstItem) {
                    if (firstLoad) {
                        firstLoad = false
                        (activity as PlayerNewActivity).hideImageBg()
                    }
                }
                ivBlur!!.visibility = View.INVISIBLE
                startCutdown()
                carDialogCutDown(playData!!,mRoomInfo.owner.owner_id, mRoomInfo.fans_count)
                liveUtil.shareAnim(view!!.findViewById(R.id.v_share_icon1),view!!.findViewById(R.id.v_share_icon2))
            }
            // Hides the waiting layer unless the live has ended.
            2004 -> {
                if (view!!.findViewById<RelativeLayout>(R.id.layout_wait) == null) return
                if (!isLiveOver) {
                    view!!.findViewById<RelativeLayout>(R.id.layout_wait).visibility =View.GONE
                }
            }
            3001 ->
                ToastCommonUtils.showCommonToast("DNS连接失败")
            3002 ->
                ToastCommonUtils.showCommonToast("连接服务器失败")
        }
    }

    // Tags 0 to 5 pick the intimacy URL; any other tag leaves it "". Only non-empty user, room,
    // owner and token values are sent, and the reply comes back as INT_HTTP_SIXTY.
    fun intimacyLook(optTag:Int){
        val map = HashMap<String,String>()
        if(!strUtils.isEmpty(UserInfoHelper.instance().uid))map["userId"] = UserInfoHelper.instance().uid
        if(!strUtils.isEmpty(streamId))map["roomId"] = streamId
        if(!strUtils.isEmpty(mRoomInfo.owner.owner_id))map["playerId"] = mRoomInfo.owner.owner_id
        if(!strUtils.isEmpty(BaseApplication.USERTOKEN))map["tbb_user_token"] = BaseApplication.USERTOKEN

        var strUrl = ""
        if(optTag==0) {
            strUrl = UrlUtil.URL_INTIMACY_LOOK_LIVE
        }else if(optTag==1){
            strUrl = UrlUtil.URL_INTIMACY_CARE_LIVER
        }else if(optTag==2){
            strUrl = UrlUtil.URL_INTIMACY_CANCEL_CARE_LIVER
        }else if(optTag==3){
            strUrl = UrlUtil.URL_INTIMACY_SHARE
        }else if(optTag==4){
            strUrl = UrlUtil.URL_INTIMACY_SEND_MSG
        }else if(optTag==5){
            strUrl = UrlUtil.URL_INTIMACY_GOODS_CAR
        }
        mJavaPresenter!!.doPostHttp(context!!, strUrl, map, INT_HTTP_SIXTY)
        mOptTag = optTag
    }

    // Portrait shows the chat list, stops danmaku and tells the parent isCanSwitch(false).
    // Landscape hides the chat, starts danmaku and tells the parent isCanSwitch(true). isPortrait
    // then routes incoming messages.
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig!!.orientation
        LogHelper.e("mVideoView.width->" + mVideoView.width + "|" + mVideoView.height)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen(false)
            isPortrait = true
            LogHelper.e("onConfigurationChanged11->ORIENTATION_PORTRAIT")
            danmu.onPause()
            danmu.onDestroy()
            danmu.visibility = View.GONE
            list_chat?.visibility = View.VISIBLE
            mMsgEnterView?.visibility = View.VISIBLE
            hideShowAppbarView(true)
            val parent = parentFragment as PlayerLiveListFragment
            parent.isCanSwitch(false)
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val parent = parentFragment as PlayerLiveListFragment
            parent.isCanSwitch(true)
            isFullScreen(true)
            isPortrait = false
            mMsgEnterView?.visibility = View.GONE
            mMsgEnterView?.stopPlay()
            list_chat?.visibility = View.GONE
            hideShowAppbarView(false)
            LogHelper.e("onConfigurationChanged11->ORIENTATION_LANDSCAPE")
            danmu.visibility = View.VISIBLE
            danmu.init()
            danmu.onResume()
        } else {
            LogHelper.e("onConfigurationChanged-orientation->" + orientation)
        }
    }

    // Full screen fills the parent. Otherwise the frame sits 120 dp from the top, mScWidth wide
    // and 0.56 times as tall; for example, 1080 px wide gives 604 px. The full-screen button is
    // then moved to 30 dp above the frame's bottom.
    fun isFullScreen(isFull: Boolean) {
            if (isFull) {
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                mVideoView?.layoutParams = layoutParams
                v_full_sc.visibility = View.GONE
            } else {
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0,Utils.dp2px(context,120f),0,0)
                layoutParams.width = mScWidth
                layoutParams.height = (mScWidth * 0.56f).toInt()
                mVideoView?.layoutParams = layoutParams
                v_full_sc.visibility = View.VISIBLE
                var tparams = v_full_sc.layoutParams
                val top_margin = layoutParams.height+layoutParams.topMargin
                if(tparams!=null){
                    // 全屏按钮贴在视频底部
                    (tparams as ConstraintLayout.LayoutParams).topMargin = top_margin-Utils.dp2px(context,30f)
                }else {
                    tparams = ConstraintLayout.LayoutParams(
                            CommonUtils.dp2px(context, 30f), CommonUtils.dp2px(context, 30f))
                }
                LogHelper.e("x->y->"+mVideoView+" | "+tparams.width+" |  "+v_full_sc.x+" | "+v_full_sc.y)

            }
    }

    // Only the visible page switches. It stops chat, gifts and playback, hides the goods panels,
    // destroys the helper and timers, then builds minimal PlayLiveListBean.Data for the new
    // stream, clears the rank and reloads through loadLiveRoomInfo.
    private fun changeRoom(streamId:String="",cover:String="",userid:String=""){
        // 只有当前显示的条目才切换房间
        if(mIndexInList == (parentFragment as PlayerLiveListFragment).currentIndex){
            mMsgEnterView?.stopPlay()
            mMsgEnterView?.clearMsg()
            gift_diamond_view?.stopPlay()
            gift_diamond_view?.clearMsg()
            stopPlay()
            cv_recommend_goods!!.visibility = View.GONE
            ll_con_explain.visibility = View.INVISIBLE
                iv_live_care!!.visibility = View.INVISIBLE


            if (::liveUtil.isInitialized) {
                liveUtil.onDestory()
            }
            if(redPacketCountDown!=null){
                redPacketCountDown!!.shutdownNow()
            }
            if (mDisposable!=null) {
                mDisposable!!.dispose()
            }

            if (timer != null) {
                timer!!.cancel()
            }

            this.streamId = streamId
            // This local shadows the field, so the field mIndexInList stays as it was.
            val mIndexInList = (parentFragment as PlayerLiveListFragment).currentIndex
            playData = PlayLiveListBean.Data(mIndexInList,cover,"","","","","","","","","","","",streamId,"","",userid,"","",false,null)
            liveRank = null
            loadLiveRoomInfo()
        }
    }

    override fun giftNotice(bean: LiveIMBean.Message) {
    }

    override fun liveSendDiamondNotify(bean: LiveIMBean.Message) {
    }

    override fun hintBeautyView() {
    }

    override fun showBeautyView() {
    }

    override fun onNetStatus(bundle: Bundle?) {
    }

    override fun returnTime(timeStr: String) {
    }


    // Layout inflated for each page.
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_tx_player_live
    }

    companion object {

        /**
         * Packs the four argument keys that initView reads back; the index becomes mIndexInList.
         */
        fun newInstance(isFirstItem:Boolean, playData: PlayLiveListBean.Data, liveData:UserIntoLiveBean.Data, index:Int): PlayerLiveItemFragment{
            LogHelper.e("LivePlayFragment ->  newInstance  "+isFirstItem+"    "+playData.streamId)
            val fragment = PlayerLiveItemFragment()
            val args = Bundle()
            args.putBoolean("isFirstItem",isFirstItem)
            args.putParcelable("playData",playData)
            args.putParcelable("liveData",liveData)
            args.putInt("index",index)
            fragment.arguments = args
            return fragment
        }
    }
}
