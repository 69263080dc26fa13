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

/**
 * Item view of the live room list. It is its own click, HTTP-result and message listener, so all
 * three kinds of callback arrive on this one instance.
 */
@NBSInstrumented
class LiveRoomItemView : FrameLayout, ConstantIntValue, ConstantStringValue, View.OnClickListener, IReturnHttpListener, TXMessageListener {
    /**
     * Must be assigned before first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRoomInfo: UserIntoLiveBean.Data


    /**
     * The presenters start null and are only usable once assigned.
     */
    private var presenter: APINewPresenter? = null
    private var apiNewPresenter: APINewInfoPresenter? = null
    private var mJavaPresenter: APIJavaPresenter? = null
    //红包/秒杀 view
    private var redPacketDialog: DialogRedPacketUser? = null
    private var activity: PlayerNewActivity? = null
    private var fragment: NewLivePlayListFragment? = null
    private var isOpenRedDialog: Boolean = false
    //秒杀时间
    private var redPacketCountDown: ScheduledExecutorService? = null
    private var isLiveOver: Boolean = false
    private var member_num: Int = 0
    private var praise_count: Int = 0
    private var strUtils = StringUtils()


    /**
     * Same lateinit rule as mRoomInfo: assign before any use.
     */
    lateinit var liveUtil: LiveHelperUtil
    /**
     * Same lateinit rule: the video view must be assigned before any playback call touches it.
     */
    private lateinit var mVideoView: TXCloudVideoView

    //listview的适配器
    private var msgAdapter: LiveMsgAdpter? = null
    private var commentPow: CommentPopWindow? = null


    private var mOptTag: Int = 0
    private var mPopLoadingView: LoadingPopupView? = null
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    private var mRecommendGoodsId: String = ""
    private var mExplainGoodsId: String = ""
    private var userAnchorID:String = ""  //主播自用ID
    private var groupID: String = "" //主播群组ID
    private var activityUrl: String = ""     //当前界面，跳转界面的url
    private var liveUserName: String = ""
    private var liveUserHead: String = ""
    private var streamId: String = ""

    private var goodsHelper: GoodsHelper = GoodsHelper()
    //当前红包计时倒计时
    private var redCountDown: Int = 9
    private var stringUtils: StringUtils = StringUtils()
    private var txPlayerUtils: TXPlayerUtils =TXPlayerUtils()

    private var giftInfoBean: GiftInfoBean.MainData? = null
    private var giftShareBean: LiveShareBean.MainData? = null
    private var shareBean: LiveShareBean.MainData? = null
    private var liveRank: LiveRankBean.MainData? = null
    private var goodDialog: DialogBuyListFragment? = null
    private var upLevelDialog: DialogUpLevelTip? = null
    private var mIntimacy: IntimacyLookBean.Obj? = null
    private var mIntimacyView: DialogPopCareScore? = null
    private var mTimerCare: CountDownTimer? = null
    private var timer: Timer? = null
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    private var mDiamondClickHelper: DiamondClickHelper? = null
    private var mClickDiamondCount: Int = 0
    private var mLastDiamondCount: Int = 0
    private var diamondClickTime: Long = 0L
    private var lastClickTime: Long = 0L
    private var dowmLikeItem: Int = 0
    private var mIndexInList: Int = 0
    private var mScWidth: Int = 0
    private var waitTime: Long = 1000L
    /**
     * The class is not open, so this is always "LiveRoomItemView".
     */
    private var TAG: String = javaClass.simpleName
    private var gson = Gson()
    //是否是竖屏
    private var isPortrait: Boolean = true
    /**
     * Handler() with no argument binds to the Looper of the thread that builds this view, so
     * building it on a thread without a Looper throws.
     */
    private var hander: Handler = object : Handler() {}

}
