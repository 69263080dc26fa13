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

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener,
        IReturnHttpListener, ITXLivePlayListener {
    var apiNewPresenter: APINewInfoPresenter? = null
    private var commentPow: CommentPopWindow? = null
    var cv_recommend_goods: View? = null
    private var diamondClickTime: Long = 0
    var dowmLikeItem: Int = 0
    var giftInfoBean: GiftInfoBean.MainData? = null
    var giftShareBean: LiveShareBean.MainData? = null
    var goodDialog: DialogBuyListFragment? = null
    private var isFirstItem = false
    var isLiveOver = false
    var isOpenRedDialog = false
    var isWidgetVisible = false
    var ivBlur: AppCompatImageView? = null
    var iv_live_care: ImageView? = null
    private var lastClickTime: Long = 0
    var layout_edt_msg: View? = null
    var liveRank: LiveRankBean.MainData? = null
    lateinit var liveUtil: LiveHelperUtil
    var ll_chat_master: LinearLayout? = null
    private var mClickDiamondCount: Int = 0
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    private var mDiamondClickHelper: DiamondClickHelper? = null
    var mDisposable: Disposable? = null
    private var mIndexInList: Int = 0
    var mIntimacy: IntimacyLookBean.Obj? = null
    var mIntimacyView: DialogPopCareScore? = null
    var mJavaPresenter: APIJavaPresenter? = null
    private var mLastDiamondCount: Int = 0
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    var mMsgEnterView: MsgEnterView? = null
    var mOptTag: Int = 0
    var mPopLoadingView: LoadingPopupView? = null
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    private var mScWidth: Int = 0
    var member_num: Int = 0
    lateinit var msgAdapter: LiveMsgAdpter
    var playData: PlayLiveListBean.Data? = null
    var praise_count: Int = 0
    var presenter: APINewPresenter? = null
    var redPacketCountDown: ScheduledExecutorService? = null
    var redPacketDialog: DialogRedPacketUser? = null
    var shareBean: LiveShareBean.MainData? = null
    var timer: Timer? = null
    var tvCareScore: IntimacyCountView? = null
    private var upLevelDialog: DialogUpLevelTip? = null
    private var view_diverg: HeartHonorLayout? = null
    var goodsHelper = GoodsHelper()
    /**
     * Starts at 9; any value at or below zero makes Int_FOUR switch the label and enable the red
     * packet.
     */
    var redCountDown = 9
    var stringUtils = StringUtils()
    var txPlayerUtils = TXPlayerUtils()
    var imUtil: TXIMUtil = TXIMUtil.instance
    var streamId = ""
    var groupID = ""
    var userAnchorID = ""
    var liveUserName = ""
    var liveUserHead = ""
    var firstLoad = true
    var TAG = javaClass.simpleName
    var waitTime = 1000L
    private var mRecommendGoodsId = ""
    private var mExplainGoodsId = ""
    private var activityUrl = ""
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the view updates below run on that thread and need it to be the main thread.
     */
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // These message codes are received but deliberately do nothing.
                Int_ZREO, Int_ONE, Int_TWO -> {
                }
                Int_THREE -> {
                    // 累加本轮点赞数并刷新显示，超过一万时以“w”为单位
                    praise_count += dowmLikeItem
                    // The check is strict, so exactly 10000 still shows the raw count. Above it,
                    // the total is divided by 10000 before formatting, e.g. 12345 gives 1.2345,
                    // which NumberUtils.getDoubleOne formats and "w" is appended.
                    if (praise_count > 10000) {
                        // Messages must only be handled while the fragment's view exists, since
                        // view!! throws otherwise.
                        val likeView = view!!.findViewById<TextView>(R.id.tv_live_like_no)
                        likeView?.text = "${NumberUtils.getDoubleOne(praise_count.toDouble() / 10000)}w"
                    } else {
                        val likeView = view!!.findViewById<TextView>(R.id.tv_live_like_no)
                        likeView?.text = praise_count.toString()
                    }
                    // clikLike runs before dowmLikeItem is cleared, so it still sees this round's
                    // tap count.
                    clikLike()
                    // Clearing the batch makes the next message add only taps made since this one,
                    // so none are counted twice.
                    dowmLikeItem = 0
                }
                Int_FOUR -> {
                    // 红包倒计时结束后允许拆红包
                    if (redCountDown <= 0) {
                        val countDownView = view!!.findViewById<TextView>(R.id.tv_count_down)
                        countDownView.text = "拆"
                        // redPacketCountDown must be non-null once the countdown reaches zero;
                        // shutting it down stops any further ticks from overwriting the label.
                        redPacketCountDown!!.shutdownNow()
                        val redPacketView = view!!.findViewById<ConstraintLayout>(R.id.view_red_packet)
                        // The red packet only becomes clickable here, after the countdown has
                        // finished.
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

}
