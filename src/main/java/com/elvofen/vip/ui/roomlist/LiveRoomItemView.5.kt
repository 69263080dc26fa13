package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.GiftInfoBean
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveShareBean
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
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import kotlinx.android.synthetic.main.layout_live_item.view.*
import java.util.Timer
import java.util.concurrent.ScheduledExecutorService

@NBSInstrumented
class LiveRoomItemView : FrameLayout, IReturnHttpListener, ConstantIntValue, ConstantStringValue, View.OnClickListener, TXMessageListener {

    private var mVideoView: TXCloudVideoView? = null
    /**
     * Set only by setActivity.
     */
    private lateinit var activity: PlayerNewActivity
    private var mScWidth = 0
    lateinit var liveUtil: LiveHelperUtil
    var mPopLoadingView: LoadingPopupView? = null

    var strUtils = StringUtils()
    var mIntimacyView: DialogPopCareScore? = null
    var mIntimacy: IntimacyLookBean.Obj? = null

    var liveUserName: String = ""

    var streamId: String = ""
    var groupID: String = ""
    var userAnchorID: String = ""
    var liveUserHead: String = ""

    var dowmLikeItem = 0

    var waitTime: Long = 1000

    var goodsHelper = GoodsHelper()

    var isLiveOver = false

    var redCountDown = 9 // 下一次红包倒计时

    var member_num = 0
    var praise_count = 0

    /**
     * Has no value until assigned; reading it earlier throws.
     */
    lateinit var mRoomInfo: UserIntoLiveBean.Data

    var mOptTag = 0

    //是否参加了直播间的定时红包
    var isOpenRedDialog = false

    var upLevelDialog: DialogUpLevelTip? = null

    private lateinit var fragment: NewLivePlayListFragment

    var stringUtils = StringUtils()
    var txPlayerUtils = TXPlayerUtils()

    //直播分享bean
    var shareBean: LiveShareBean.MainData? = null

    //商家直播分享bean
    var giftShareBean: LiveShareBean.MainData? = null
    var giftInfoBean: GiftInfoBean.MainData? = null

    //直播间排行
    var liveRank: LiveRankBean.MainData? = null

    //定时红包
    var timer: Timer? = null
    var redPacketCountDown: ScheduledExecutorService? = null
    var msgAdapter: LiveMsgAdpter? = null

    //直播间商品弹框
    var goodDialog: DialogBuyListFragment? = null

    var TAG = javaClass.simpleName

    var gson = Gson()

    var presenter: APINewPresenter? = null
    var apiNewPresenter: APINewInfoPresenter? = null
    var mJavaPresenter: APIJavaPresenter? = null


    /**
     * The handler is created with a reference to this view.
     */
    var hander: Handler = LiveRoomHander(this)

    var redPacketDialog: DialogRedPacketUser? = null


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_live_item, this)
        // Every constructor registers this view with the event bus, so unRegister must be called
        // once the view is discarded, or the bus keeps it reachable.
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

        // Built once per view and reused; it can't be closed by tapping outside, so it must be
        // dismissed in code.
        mPopLoadingView = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asLoading("加载中...")

        // Runs after the inflate above, because it looks up view_appbar inside the inflated
        // layout.
        adapterAppbar()
    }


    /**
     * Must run before anything reads activity or fragment: both are lateinit and throw
     * UninitializedPropertyAccessException until set here.
     */
    fun setActivity(activity: PlayerNewActivity, fragment: NewLivePlayListFragment, videoView: TXCloudVideoView?) {
        this.activity = activity
        this.fragment = fragment
        mVideoView = videoView
        val dm = activity.windowManager?.defaultDisplay
        // Width of the default display in pixels; stays 0 when the activity has no window manager.
        mScWidth = dm?.width ?: 0
    }

    /**
     * Balances the registration done in initView; call it once per constructed view.
     */
    fun unRegister() {
        EventBusManager.unregister(this)
    }

    /**
     * 按状态栏高度设置顶部占位视图的高度
     */
    private fun adapterAppbar() {
        // Only resizes when the inflated layout contains view_appbar; otherwise its height is left
        // as declared.
        if (findViewById<TextView>(R.id.view_appbar) != null) {
            // Fallback in pixels, used when the platform dimension cannot be found.
            var statusBarHeight = 60 //获取不到status_bar_height时的默认值
            // getIdentifier returns 0 when no such resource exists, hence the check below.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) { //根据资源ID获取响应的尺寸值
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            // The params object is modified and assigned back so the new height is applied to the
            // view.
            val linearParams = view_appbar!!.layoutParams
            linearParams.height = statusBarHeight
            view_appbar!!.layoutParams = linearParams
        }
    }
}
