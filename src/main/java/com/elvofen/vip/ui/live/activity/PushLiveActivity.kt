/*
 * Runs the anchor's side of a live broadcast. It builds a push pipeline through LiveHelperUtil,
 * choosing the Qiniu or the Tencent path by pushServer, and drives the chat list, gifts, rank, red
 * packets, info card and network-quality badge. Tapping start sends the open-room request. Its
 * reply, handled in onMsgResult under Int_TWO, starts the one-second timer and the stream, and
 * joins the IM group. Every HTTP reply comes back through onMsgResult, keyed by its integer
 * request code. IM events arrive through the TXMessageListener callbacks, and push-SDK state
 * arrives through onPushEvent, onNetStatus, onStateChanged and notifyStreamStatusChanged. These
 * callbacks share flags such as isHasNetBad, isPushFailByNet and isReliveCount with the buttons.
 */
package com.elvofen.vip.ui.live.activity

import android.view.View
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveSettingBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.model.event.TXIMJoinGroupEvent
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.ui.dialog.DialogUpLevelTip
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.tool.pay.ZFBPayUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.ui.live.utils.qiniu.CameraPreviewFrameView
import com.elvofen.vip.utils.floating.rom.FloatWindowManager
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.widget.LiveAnchorRedView
import android.widget.EditText
import com.lxj.xpopup.XPopup
import com.elvofen.vip.ui.dialog.DialogCardInfoMoveFragment
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomBaseDialog
import android.widget.RelativeLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.sunchen.netbus.NetStatusBus
import com.elvofen.vip.utils.view.pupuwindow.DialogPopLiveGoodList
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import java.util.concurrent.TimeUnit
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.CreateLivePushBean
import com.elvofen.vip.model.LiveClikBean
import com.elvofen.vip.model.LiveManagementUserBean
import com.elvofen.vip.model.MessageFiltBean
import com.elvofen.vip.model.MessageResultBean
import com.elvofen.vip.model.RedStatusBean
import com.elvofen.vip.redpacket.DialogRedPacketUser
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.widget.UpLevelView
import com.example.customprogress.OutPlayerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.elvofen.vip.constans.ConstansTypeValue.LIANMAI
import com.elvofen.vip.constans.ConstansTypeValue.RED_PACKET_NOTIFY
import com.elvofen.vip.model.GiftDiamondBean
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.utils.tool.TipHelper
import com.elvofen.vip.utils.widget.GiftDiamondShowView
import java.net.URL
import android.annotation.SuppressLint
import android.media.MediaCodecList
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import com.qiniu.pili.droid.streaming.StreamingProfile
import com.qiniu.pili.droid.streaming.StreamingState
import com.sunchen.netbus.annotation.NetSubscribe
import com.sunchen.netbus.type.Mode
import com.sunchen.netbus.type.NetType
import com.tencent.rtmp.TXLiveConstants
import com.elvofen.vip.ui.live.utils.NetStatuUtils
import kotlinx.android.synthetic.main.activity_push_live.*
import android.view.KeyEvent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.elvofen.vip.constans.ConstantStringValue

/**
 * The activity acts as its own listener in four roles: HTTP replies (IReturnHttpListener), IM
 * messages (TXMessageListener), Tencent push events (ITXLivePushListener) and Qiniu state and
 * bitrate (StreamingStateChangedListener, StreamStatusCallback). initView hands `this` to the
 * presenters and to liveUtil, cast to each of these interfaces.
 */
@NBSInstrumented
class PushLiveActivity : BaseActivity(),
    StreamingStateChangedListener,
    IReturnHttpListener,
    TXMessageListener,
    ITXLivePushListener,
    StreamStatusCallback {


    /**
     * Only dismissed in this class, before a cloud-arrow animation starts; it is never assigned
     * here.
     */
    var upLevelDialog: DialogUpLevelTip? = null
    /**
     * Starts from the intent extra (false when absent), is replaced by is_open_create_order from
     * the open-room reply, and is passed to bannedOrOrderOpt when a chat row is tapped.
     */
    var createOrder = false
    /**
     * Stays null until the INT_HTTP_THIRTY reply arrives; a hot-rank tap while it is null only
     * refetches.
     */
    var liveRank: LiveRankBean.MainData? = null
    /**
     * Set only when the diamond reply has isJoin "1"; toLookingUserGoods then adds incoming
     * diamond gifts to its counters locally between refreshes.
     */
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    /**
     * Room id sent as STR_ROOM_ID in most requests and used as the key for the history screen.
     */
    var streamId = ""
    var cover = ""
    var groupId: String? = ""
    /**
     * IM helper instance shared with liveUtil; its groupID is read for card edits, the settings
     * dialog and IM reconnects.
     */
    var imUtil = TXIMUtil.instance
    var pushRtmpUrl = ""
    /**
     * True from onResume until onStop; onNetStatus re-pushes automatically only while it is true.
     */
    var isFronDesk = false
    private var shareBean: LiveShareBean.MainData? = null

    lateinit var mPresenter: APINewPresenter
    lateinit var mJavaPresenter: APIJavaPresenter
    lateinit var msgAdapter: LiveMsgAdpter
    lateinit var liveUtil: LiveHelperUtil
    lateinit var mCardInfo: CardInfoBean.CardInfo

    /**
     * Selects the push path by comparison with ConstansTypeValue.TBB_PUSH_QINIU /
     * TBB_PUSH_TENCENT; set in initView and overwritten by push_server from the open-room reply.
     */
    var pushServer = 0
    /**
     * Filled from live_red_paper in the open-room reply ("1" means true) and passed to the
     * settings dialog.
     */
    var isSendRedPacket = false
    private var activityUrl = ""

    /**
     * Remembers the display state sent by postEditCardInfo so the INT_HTTP_TWELVE reply knows
     * whether to hide the card.
     */
    private var isEditCardShow = true
    /**
     * True when live_room_lian_mai in the open-room reply equals 1; passed to the settings dialog.
     */
    var isLianMaiAuth = false

    /**
     * Created on the first reconnect tap and reused afterwards.
     */
    var reconnectTxim: DialogPopSelect? = null

    /**
     * Counts connected onNetStatus callbacks. When it reaches 5 while isPushFailByNet is set, the
     * Tencent push is restarted and the counter is reset to 0.
     */
    var isReliveCount = 0

    /**
     * Starts true and is set true again by setBadNet. While it is true, the next connected speed
     * reading is rated by plain thresholds and clears it, and the reconnect button is active.
     */
    var isHasNetBad = true

    /**
     * Persisted settings JSON (empty by default), parsed once in initView into liveSettingConfig.
     */
    private var liveSettingJson: String by mPreferenceDelegates.preference(UserInfoHelper.context, SP_LIVE_SETTING_INFO, "")
    /**
     * Holds default values unless a stored JSON was parsed; isCompany and clarity are read from
     * it.
     */
    var liveSettingConfig = LiveSettingBean.LiveSettingConfig()

    /**
     * Incremented on each logged-in onNetStatus; every 10th call refreshes the diamond count and
     * resets it to 0.
     */
    private var netCheckCount = 0
    /**
     * Set by the Tencent net-disconnect push event. Cleared by a speed reading above 300, by push
     * event 1002 and by Qiniu READY. While set, the automatic re-push in onNetStatus is armed.
     */
    var isPushFailByNet = false

    /**
     * Reacts to an IM join-group result only while the reconnect button is visible, so a join
     * without that button gives no toast. The button state is then refreshed from
     * KeyValue.isTxImLive().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: TXIMJoinGroupEvent) {
        // Returns early if the layout has no reconnect button.
        if (findViewById<TextView>(R.id.tv_im_connect) == null) return
        val tvImConnect = findViewById<TextView>(R.id.tv_im_connect)
        if (tvImConnect.visibility == View.GONE) return
        if (event.isSuccess) {
            ToastCommonUtils.showCommonToast("聊天系统重连成功")
        } else {
            ToastCommonUtils.showCommonToast("重连失败，请尝试重启app或者更好网络")
        }
        setConnectIMButton()
    }

    /**
     * A red-packet payment event closes the red-packet dialog held by liveUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum){
        if(ue==UserEnum.PAY_FOR_REDPACKET){
            LogHelper.e("618红包支付回调信息->")
            liveUtil.dismissRedDialog()
        }

    }

    /**
     * Passes the event's order id and JSON to ZFBPayUtil, built with mode 4, with this activity as
     * context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: com.elvofen.vip.model.event.PayEvent) {
        ZFBPayUtil(4, "", event.currentOrderId, this@PushLiveActivity).pay(event.jsonInfo)
    }

    /**
     * Sets up in order: EventBus, settings, intent extras, liveUtil, presenters, the push path,
     * IM, gifts, header texts and chat list, then the card and rank requests. liveUtil has to
     * exist before onResume and onPause, which call it without an isInitialized check.
     */
    override fun initView() {
        // Registered first so that join, pay and red-packet events are delivered from the start;
        // onDestroy unregisters.
        EventBusManager.register(this)
        LogHelper.d("PushLiveActivity  initView")
        if (!TextUtils.isEmpty(liveSettingJson)) {
            liveSettingConfig = gson.fromJson(liveSettingJson, LiveSettingBean.LiveSettingConfig::class.java)
        }
        // Set here rather than read from the intent. The branch at 203 picks the push path by
        // comparing it with the two TBB_PUSH constants, and the open-room reply replaces it later.
        pushServer = 2
        // Reads the extras without a null check, so the activity must be started with these extras
        // (see start()).
        pushRtmpUrl = intent.extras.getString(STR_STREAM_PUBLISH_URL)
        streamId = intent.extras.getString(STR_STREAMID)
        cover = intent.extras.getString(STR_COVER_URL)
        createOrder = intent.extras.getBoolean(STR_CREATE_ORDER, false)

        LogHelper.d("推流地址" + pushRtmpUrl)
        //屏幕常亮
        strUtils.setingScreenBright(this@PushLiveActivity as Activity)
        // Must be built before the lines below, which hand it the chat list, the presenters, the
        // IM helper and the gift container.
        liveUtil = LiveHelperUtil(this@PushLiveActivity as FragmentActivity, supportFragmentManager, streamId)
        val RecyclerMsg = findViewById<RecyclerView>(R.id.list_chat)
        liveUtil.setChatScrollListener(RecyclerMsg)
        // Both presenters report back to this activity, so every reply ends in onMsgResult or
        // onFail; mJavaPresenter serves the rank and diamond POSTs.
        mPresenter = APINewPresenter(this@PushLiveActivity as IReturnHttpListener, this@PushLiveActivity as Context)
        mJavaPresenter = APIJavaPresenter(this@PushLiveActivity as IReturnHttpListener, this@PushLiveActivity as Context)

        // When pushServer matches neither constant, no preview or push is set up.
        if (pushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            liveUtil.setQNLiveStart(pushServer, pushRtmpUrl, findViewById<CameraPreviewFrameView>(R.id.qiniu_push_view), findViewById<com.tencent.rtmp.ui.TXCloudVideoView>(R.id.tx_push_view), this@PushLiveActivity as StreamingStateChangedListener, this@PushLiveActivity as StreamStatusCallback)
        } else if (pushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            liveUtil.setTXLiveStart(pushServer, pushRtmpUrl, findViewById<CameraPreviewFrameView>(R.id.qiniu_push_view), findViewById<com.tencent.rtmp.ui.TXCloudVideoView>(R.id.tx_push_view), findViewById<ConstraintLayout>(R.id.root_view) as ViewGroup, this@PushLiveActivity as ITXLivePushListener)
        }
        liveUtil.setkeyCard()
        // Gives liveUtil the same presenter, so requests it sends also answer through onMsgResult.
        liveUtil.setHttp(mPresenter)
        liveUtil.setImReturn(imUtil, this@PushLiveActivity as TXMessageListener)

        liveUtil.initGiftModule(findViewById<LinearLayout>(R.id.view_gift))
        findViewById<android.widget.TextView>(R.id.tv_live_user_name).text = liveUtil.username
        findViewById<android.widget.TextView>(R.id.tv_live_baobao_id).text = "示例ID:${UserInfoHelper.instance().uid}"
        findViewById<android.widget.TextView>(R.id.tv_live_id).text = "直播ID${streamId}"
        findViewById<android.widget.TextView>(R.id.tv_follow).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.constraintLayout_live_info).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_live_time).visibility = View.VISIBLE
        EasyGlide.loadCircleImage(this@PushLiveActivity as Context, UserInfoHelper.instance().headImage, findViewById(R.id.iv_live_user), R.mipmap.head_default)

        // The anchor's own IM user id; the adapter and the click handler use it to tell own rows
        // apart.
        val userId = liveUtil.TXIMUserid
        msgAdapter = LiveMsgAdpter(userId, this@PushLiveActivity as Context)
        //设置线性布局
        val layoutManager = LinearLayoutManager(this@PushLiveActivity as Context)
        // Fills the list from the bottom, so new messages appear at the bottom of the screen.
        layoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.list_chat).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.list_chat).adapter = msgAdapter
        // Only rows of type Int_ONE are handled, and rows sent by the anchor's own IM user id
        // are skipped, so the anchor can't act on their own messages.
        msgAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as LiveIMBean.Data
            if (bean.itemType == Int_ONE) {
                if (bean.message.user_id != liveUtil.TXIMUserid) {
                    dealMessageClick(bean)
                }
            }
        }
        // A first row of type Int_ZREO is added before any chat message, so the list never
        // starts empty. The click handler reacts only to Int_ONE rows, so this row ignores
        // taps.
        val message = LiveIMBean.Message()

        val msgData = LiveIMBean.Data(Int_ZREO, message, streamId, "")

        msgAdapter.addData(msgData)
        initData()
        // Shows zero viewers and zero likes until the first IM count arrives.
        returnLikeSee(0, 0)
        // Removes any floating player window before the anchor goes live.
        FloatWindowManager.getInstance().dismissWindow(this@PushLiveActivity as Context)
        setConnectIMButton()
        // Only the company setting shows the pause button, whose handler copies the push URL.
        if (liveSettingConfig.isCompany) {
            findViewById<TextView>(R.id.tv_live_pause).visibility = View.VISIBLE
        }
        //初始化直播间信息卡片
        getInfoCard()
        //获取主播排行榜信息
        getRankInfo()
        // Red-packet taps on the anchor view go to LiveRedListener, which keeps a reference to
        // this activity.
        findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).setRedListener(LiveRedListener(this))
    }

    /**
     * 获取主播排行榜信息
     */
    private fun getRankInfo() {
        // POSTs with the owner id and session token; the reply comes back as INT_HTTP_THIRTY and
        // fills liveRank and the hot-rank label.
        val par = hashMapOf<String, String>()
        par["shopId"] = UserInfoHelper.instance().uid
        par["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter.doPostHttp(this@PushLiveActivity as Context, UrlUtil.URL_GET_USER_ROOM_RANK, par as MutableMap<String, String>, INT_HTTP_THIRTY)
    }

    /**
     * 根据腾讯IM是否启用设置IM连接按钮的显示
     */
    private fun setConnectIMButton() {
        // The reconnect button shows only while KeyValue.isTxImLive() is false. It is re-evaluated
        // after init, after joining, after each join event and on every onNetStatus.
        if (KeyValue.isTxImLive()) {
            findViewById<TextView>(R.id.tv_im_connect).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_im_connect).visibility = View.VISIBLE
        }
    }

    /**
     * 获取信息卡片信息
     */
    private fun getInfoCard() {
        // Its reply comes back as Int_SEVEN and goes to setCardInfo; a null card leaves mCardInfo
        // unset.
        val hashMap = hashMapOf<String, String>()
        hashMap[STR_ROOM_ID] = streamId
        mPresenter.doHttp(this@PushLiveActivity as Context, UrlUtil.URL_LV_INFO_CARD_INFO_CARD, hashMap as MutableMap<String, String>, Int_SEVEN)
    }

    /**
     * Ignores users already in noSpeakList. For the rest it builds a ban request (STR_IS_CANCEL
     * "0") and lets bannedOrOrderOpt choose the action. Ban replies handled under Int_THREE keep
     * noSpeakList current.
     */
    private fun dealMessageClick(bean: LiveIMBean.Data) {
        //判断是否被禁言
        val isBeJinYan = liveUtil.noSpeakList.any {
            it == bean.message.user_id
        }
        if (!isBeJinYan) {
            val par = hashMapOf<String, String>()
            par[STR_TO_USER_ID] = bean.message.user_id
            par[STR_ROOM_ID] = streamId
            par[STR_IS_CANCEL] = "0"
            liveUtil.bannedOrOrderOpt(createOrder, streamId, bean, par)
        }
    }

    /**
     * 获取分享信息
     */
    private fun getShareInfo() {
        // Its reply is stored as shareBean under Int_ONE. It is also sent after every open-room
        // reply, so the share dialog usually has data.
        val hashMap = hashMapOf<String, String>()
        hashMap[STR_ROOM_ID] = streamId
        mPresenter.doHttp(this@PushLiveActivity as Context, UrlUtil.URL_LV_ROOM_SHARE_LIVE, hashMap as MutableMap<String, String>, Int_ONE)
    }

    /**
     * Dispatches on the clicked view id; a null view throws at v!!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.iv_seting_mirror//反转
            -> liveUtil.setMirror()

            R.id.tv_live_seting_beaty -> {
                liveUtil.setBeautySeting(1)
            }

            R.id.tv_live_setting_paster -> {
                liveUtil.setBeautySeting(2)
            }
            R.id.tv_live_seting_hd//分辨率
            -> {
                val view = findViewById<View>(R.id.v_definition)
                liveUtil.showDefinitionDialog(v, view, liveSettingConfig.isCompany)
            }


            R.id.iv_live_seting_change_camera//反转
            -> liveUtil.switchCamera()

            R.id.rl_hot_rank//打开热度排行
            -> if (liveRank != null) {
                // Opens only with a loaded rank; data and city must be non-null here or the !!
                // throws. A missing title list becomes an empty list.
                liveUtil.showHotRank(liveRank?.data?.title
                        ?: ArrayList(), liveRank?.data!!.city!!, liveRank?.data!!.autoType, true,
                        UserInfoHelper.instance().uid, UserInfoHelper.instance().username)
            } else {
                getRankInfo()
            }
            // Collapses the card edit panel without saving.
            R.id.img_card_close -> CardInfoUtils.editCardMore(findViewById<ConstraintLayout>(R.id.view_card_control), false)
            R.id.tv_card_complete -> {
                // Collapses the panel, then saves the card's current position with display on.
                CardInfoUtils.editCardMore(findViewById<ConstraintLayout>(R.id.view_card_control), false)
                postEditCardInfo(true)
            }
            R.id.iv_live_seting_over//关闭直播
            -> setCloseLive()

            // Leaves without the close-room request; setCloseLive sends that through a confirm
            // dialog.
            R.id.iv_live_seting_close -> finish()

            R.id.iv_btn_msg_live -> {
                //显示文本框
                val layout = findViewById<LinearLayout>(R.id.layout_edt_msg)
                // Shows the input row, focuses it and raises the keyboard; hintEdtView hides it
                // again.
                layout.visibility = View.VISIBLE
                val edtLive = findViewById<EditText>(R.id.edt_live)
                edtLive.requestFocus()
                strUtils.himeInput(this)
            }
            R.id.tv_seting_start_live -> {
                if (pushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
                    // On the Qiniu path the open-room request waits until the SDK has reported its
                    // first ready state; the Tencent path sends it at once.
                    if (liveUtil.qiNiuPushUtil!!.isFirstReady) {
                        clickStartLive()
                    } else
                        ToastCommonUtils.showCommonToast("直播正在准备中")
                } else if (pushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
                    clickStartLive()
                }
            }
            R.id.iv_btn_live_stop -> {
                // Closes any open feature panel and reopens the keyboard if liveUtil records it as
                // showing.
                liveUtil.closeFeature(true)
                //开启键盘输入法
                if (liveUtil.isShowKeyCard) {
                    strUtils.himeForceInput(this, findViewById<EditText>(R.id.edt_live))
                }
            }
            R.id.tv_btn_send_msg -> {
                // Empty input is ignored. A non-empty message is handed to saveMessage, and a
                // filtered reply returns as INT_HTTP_FIVETY.
                if (!strUtils.isEmpty(findViewById<EditText>(R.id.edt_live).text.toString()))
                //显示文本
                    liveUtil.saveMessage(findViewById<EditText>(R.id.edt_live).text.toString(), true)

            }
            R.id.ll_clear_screen//清屏
            -> {
                val dialog = CustomBaseDialog(this)
                dialog.setContent("清屏后所有历史消息都会清除，确认清屏吗？")
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                    override fun setYesOnclick() {
                        // Clears every row, including the first Int_ZREO row added in initView.
                        msgAdapter.data.clear()
                        msgAdapter.notifyDataSetChanged()
                        dialog.dismiss()
                    }

                    override fun setNoOnclick() {
                        dialog.dismiss()
                    }

                })
                dialog.show()
            }
            R.id.iv_live_seting_image_setting//页面设置
            -> {
                val view = findViewById<View>(R.id.v_definition)
                // Opens the settings panel with the current IM group and the flags from the
                // open-room reply.
                liveUtil.showSettingDilog(v, view, imUtil.groupID, isLianMaiAuth, isSendRedPacket)
            }
            R.id.iv_live_seting_open_share//分享
            -> {
                // With no share data yet, the first tap only loads it; the dialog opens on a later
                // tap.
                if (shareBean == null) {
                    getShareInfo()
                } else
                    liveUtil.showShareDialog(v, shareBean!!, true)//分享
            }
            R.id.iv_live_track -> startCar()
            // A reconnect attempt is made only after a disconnect has been seen (isHasNetBad
            // true).
            R.id.ll_network_contect//重新连接
            -> if (isHasNetBad)
                liveUtil.relive()
            R.id.tv_live_pause -> {
                // Toggles between pausing and resuming. Pausing stops the push and the Tencent
                // camera and copies the Tencent push URL to the clipboard; txPushUtils must be
                // non-null.
                if (liveUtil.isLiveStop) {
                    liveUtil.relive()
                } else {
                    val textView = findViewById<TextView>(R.id.tv_live_pause)
                    textView?.text = "继续直播"
                    liveUtil.stopLive()//先停止直播
                    liveUtil.isLiveStop = true
                    liveUtil.txPushUtils!!.stopCamera()
                    //复制推流地址
                    StringUtils().setCopy(this, liveUtil.txPushUtils!!.mRtmpURL)
                    ToastCommonUtils.showCommonToast("推流地址已复制")
                }
            }

            //card info
            R.id.ll_replace -> DialogCardInfoMoveFragment.showDialog(this)
                    .setDialogClickListener(CardInfoClickListener(this))

            //重连IM
            R.id.tv_txim_reconnect -> {

                // Built once; later taps reuse it.
                if (reconnectTxim == null) {
                    reconnectTxim = DialogPopSelect(this, "是否重连聊天系统", "重连聊天", "取消")
                }
                XPopup.Builder(this).enableDrag(true).dismissOnTouchOutside(true)
                        .moveUpToKeyboard(false).asCustom(reconnectTxim).show()
                // The listener is set again on each tap. Confirming re-joins the current group,
                // and the result returns through onUISingleEvent.
                reconnectTxim!!.setDialogSelectClickListener(object : DialogPopSelect.DialogSelectClickListener {

                    override fun positiveClick() {
                        imUtil.initTxImWithGroup(this@PushLiveActivity, imUtil.groupID, strUtils)
                    }

                    override fun passtiveClick() {
                    }
                })
            }
        }
    }

    /**
     * 开始直播
     */
    private fun clickStartLive() {
        // Asks the server to open the room; the reply is handled under Int_TWO, which starts the
        // stream.
        val param = HashMap<String, String>()

        param[STR_ROOM_ID] = streamId
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_OPEN_ROOM, param, Int_TWO)
    }

    /**
     * 卡片编辑修改提交
     */
    fun postEditCardInfo(isShow: Boolean) {
        // mCardInfo must already be set by a card reply, or the lateinit read throws. The card's
        // position comes from the drag layout, and "1"/"0" sets its display state.
        isEditCardShow = isShow
        val map = HashMap<String, String>()
        map[STR_INFO_CARD_ID] = mCardInfo.info_card_id
        map[STR_ROOM_ID] = streamId
        map[STR_GROUP_ID] = imUtil.groupID
        map[STR_SITE] = CardInfoUtils.getSite(findViewById<DragerViewLayout>(R.id.view_card_drager) as View)
        map[STR_ROOM_ID] = streamId
        if (isShow) {
            map[STR_STATUS_DISPLAY] = "1"
        } else {
            map[STR_STATUS_DISPLAY] = "0"
        }

        // The reply comes back as INT_HTTP_TWELVE and hides the card when isShow was false.
        mPresenter.doHttp(this, UrlUtil.URL_LV_INFO_CARD_EDIT, map, INT_HTTP_TWELVE)
    }

    /**
     * Returns true only when a live is running and the close confirmation was shown. The confirmed
     * close answers under Int_ZREO, which opens the history screen.
     */
    private fun setCloseLive(): Boolean {
        if (liveUtil.isStartLive) {
            val map = HashMap<String, String>()
            map[STR_STREAMID] = streamId
            liveUtil.DilogTostLive(Int_ZREO, streamId, "温馨提示", "确认关闭直播吗", map)
            return true
        }
        return false
    }

    /**
     * 弹出购物车列表
     */
    private fun startCar() {
        // Keeps the cart label in step with the product count reported by the goods dialog.
        liveUtil.showGoodListDialog()
                .setNotifyUpProductNumber(object : DialogPopLiveGoodList.NotifyUpProductNumber {
                    override fun notifyUpNumber(number: Int) {
                        findViewById<TextView>(R.id.tv_live_goods_car).text = "${number}件商品"
                    }
                })
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NetStatusBus.getInstance().register(this)
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
        // Cleared before the unregister so onNetStatus stops re-pushing once the screen is hidden.
        isFronDesk = false
        NetStatusBus.getInstance().unregister(this)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        // Resumes the push before marking the screen as foreground.
        liveUtil.resumeLive()
        isFronDesk = true
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        // Pauses the push on every pause, not only when finishing.
        liveUtil.pauseLive()
        super.onPause()
    }

    /**
     * Presenters are released first, then the IM session is left, events are unregistered, and the
     * push is torn down if liveUtil was built.
     */
    override fun onDestroy() {
        if (this::mPresenter.isInitialized && mPresenter != null) {
            mPresenter.onDestory()
        }
        if (this::mJavaPresenter.isInitialized && mJavaPresenter != null) {
            mJavaPresenter.onDestory()
        }


        super.onDestroy()

        imUtil.outIM()

        EventBusManager.unregister(this)

        if (this::liveUtil.isInitialized) {
            liveUtil.onDestory()
            liveUtil.destoryLive()
        }
    }

    /**
     * 开始直播推流
     */
    private fun startStreaming() {
//          开始定时任务
        liveUtil.pool.scheduleWithFixedDelay(liveUtil.runnable, 0, 1,
                TimeUnit.SECONDS)
//        开始 直播
        liveUtil.startLive()
    }

    /**
     * 返回键监听
     */
    override fun onBackPressed() {


        // On the Qiniu path, back first closes any open feature panel; if one was closed, the
        // press is consumed.
        if (liveUtil.qiNiuPushUtil != null) {
            val pushUtil = liveUtil.qiNiuPushUtil!!
            if (pushUtil.closeFeature(true)) {
                return
            }
        }

        // During a live, back asks for confirmation instead of leaving; otherwise it exits
        // normally.
        if (!setCloseLive()) {
            super.onBackPressed()
        }
    }

    /**
     * 显示 美颜布局
     */
    override fun showBeautyView() {
        // Before going live the beauty panel hides the setting layout; while live it hides the
        // info layout. hintBeautyView restores whichever was hidden.
        if (!liveUtil.isStartLive) {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.INVISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_info).visibility = View.GONE
        }
    }

    /**
     * 隐藏美颜布局后 恢复设置布局
     */
    override fun hintBeautyView() {
        if (!liveUtil.isStartLive) {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_info).visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏输入框布局
     */
    override fun hintEdtView() {
        findViewById<LinearLayout>(R.id.layout_edt_msg).visibility = View.GONE
    }


    /**
     * 初始化卡片信息数据
     */
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?) {
        // A null card returns early, so mCardInfo stays uninitialized and later card edits would
        // throw.
        if (cardInfo == null) {
            return
        }
        mCardInfo = cardInfo
        // Fills the card view, places it at the server's saved site, then makes the card row
        // clickable.
        CardInfoUtils.initCardInfo(this, findViewById<ConstraintLayout>(R.id.view_card_control) as View, cardInfo)
        CardInfoUtils.setSite(findViewById<DragerViewLayout>(R.id.view_card_drager) as View, cardInfo.site)
        findViewById<RelativeLayout>(R.id.ll_card_info).setOnClickListener(this)
    }


    /**
     * Every presenter reply arrives here with the request code it was sent with, and each branch
     * parses its own bean type. Codes are compared one after another, so each reply enters at most
     * one branch.
     */
    override fun onMsgResult(item: Int, result: String) {

        // Close-room reply: on LIVE_OK_CODE it sets the result, opens the history screen and
        // finishes. The finishLive tracking point is sent whatever the code was, using the timer
        // text as the duration.
        if (item == Int_ZREO) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == LIVE_OK_CODE) {
                ToastCommonUtils.showCommonToast("关闭成功")
                setResult(Int_OK)
                LiveHistoryInfoActivity.start(this, streamId, cover, "")
                finish()
            } else {
                ToastCommonUtils.showCommonToast(bean.message)
            }
            ShenCeUtil.instance.handBuyingPoint("finishLive", Pair("room_id", streamId),
                    Pair("room_name", ""), Pair("player_name", liveUtil.username), Pair("live_duration", findViewById<TextView>(R.id.tv_live_play_time)?.text?.toString() ?: ""))
        } else if (item == Int_ONE) {//分享
            shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == Int_TWO) {//创建直播
            // Open-room reply: on LIVE_OK_CODE it stores the flags, switches from preview to live
            // layout, starts the timer and push, joins the IM group, and applies rank, red-packet
            // and diamond state.
            val bean = gson.fromJson(result, CreateLivePushBean.MainData::class.java)
            if (bean.code == LIVE_OK_CODE) {
                isLianMaiAuth = bean.data.live_room_lian_mai == 1
                // A missing live_red_paper counts as "0", so the flag is false.
                isSendRedPacket = (bean.data.live_red_paper?:"0") == "1"
                createOrder = String2IntUtil.toInt(bean.data.is_open_create_order) == Int_ONE
                pushServer = bean.data.push_server
                findViewById<TextView>(R.id.tv_live_goods_car).text = "${bean.data.count_product}件商品"
                findViewById<ConstraintLayout>(R.id.constraintLayout_live_info).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.constraintLayout_seting_info).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.constraintLayout_preview_top).visibility = View.GONE
                // Schedules liveUtil.runnable every second with no initial delay, then starts the
                // push; returnTime receives the ticks.
                startStreaming()
                liveUtil?.shareAnim(findViewById<View>(R.id.v_share_icon1), findViewById<View>(R.id.v_share_icon2))
                groupId = bean.data.group_id
                // A null group id is joined as an empty string.
                imUtil.initTxImWithGroup(this, groupId ?: "", strUtils)
                setConnectIMButton()

                // Without gift_info the rank block keeps its space but is hidden.
                if (bean.data.gift_info == null) {
                    findViewById<LinearLayout>(R.id.ll_live_rank).visibility = View.INVISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_live_rank).visibility = View.VISIBLE
                    setActivityRank(bean.data.gift_info.rank, bean.data.gift_info.sun_count, bean.data.gift_info.star_count)
                }
                //是否有抢红包
                val redPaperData = bean.data?.red_paper_data
                // Status 0 with type 1 makes the packet openable, and type 2 counts down from cha;
                // status 1 shows opened, 2 over, 3 a countdown, and any other value hides the
                // view.
                if (redPaperData != null) {
                    val type = String2IntUtil.toInt(redPaperData.type)
                    val status = String2IntUtil.toInt(redPaperData.status)
                    val time = String2IntUtil.toInt(redPaperData.cha)
                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).visibility = View.VISIBLE
                    when (status) {
                        0 -> {
                            when (type) {
                                1 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).setRedCanOpen(true)
                                2 -> {
                                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).setRedCanOpen(false)
                                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.startAnchorTimerDown(time, true)
                                }
                                else -> {
                                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
                                }
                            }
                        }
                        1 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.setRedOpen()
                        2 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.setRedOver()
                        3 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.startAnchorTimerDown(time, true)
                        else -> {
                            findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
                        }
                    }
                }
                getDiamondCount()
                ShenCeUtil.instance.handBuyingPoint("beginLive", Pair("room_id", streamId),
                        Pair("room_name", ""), Pair("player_name", liveUtil.username))
            }
            // Runs for every open-room reply, even when code isn't LIVE_OK_CODE, as does the share
            // fetch.
            liveUtil.setScreenQuality(liveSettingConfig.clarity, findViewById<View>(R.id.v_definition))
            getShareInfo()
        } else if (item == Int_THREE) {//禁言
            val bean = gson.fromJson(result, MessageResultBean.MainData::class.java)
            if (bean.code == Code_New_OK) {
                // is_cancel "1" lifts a ban and removes the id; any other value adds it.
                if (bean.data.is_cancel == "1") {
                    liveUtil.noSpeakList.remove(bean.data.to_user_id)
                    ToastCommonUtils.showCommonToast("撤销禁言成功")
                } else {
                    ToastCommonUtils.showCommonToast("禁言成功")
                    liveUtil.noSpeakList.add(bean.data.to_user_id)
                }
            }
        } else if (item == Int_FOUR) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == Code_New_OK) {
                ToastCommonUtils.showCommonToast(bean.data)
            }
        } else if (item == Int_FIVE) {//房管列表
            // The manager dialog opens only when the parsed list is longer than Int_ZREO;
            // otherwise a toast says there are no managers.
            if (gson.fromJson(result, LiveManagementUserBean.MainData::class.java).data.size > Int_ZREO) {
                liveUtil.showDilogManagementList(result)
            } else {
                ToastCommonUtils.showCommonToast("暂无管理人员")
            }
        } else if (item == Int_SIX) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == Code_New_OK) {
                ToastCommonUtils.showCommonToast(bean.data)
            }
        } else if (item == Int_SEVEN) {//获取名片
            val bean = gson.fromJson(result, CardInfoBean.MainData::class.java)
            setCardInfo(bean.data)
        } else if (item == Int_EIGHT) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == Code_New_OK) {

                ToastCommonUtils.showCommonToast(bean.data)
            }
        } else if (item == Int_TEN) {
            // nothing to handle for this request
        } else if (item == INT_HTTP_TWELVE) {//收缩名片
            // The card is hidden only after saving with display off.
            if (!isEditCardShow) {
                findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            }
        } else if (item == INT_HTTP_THIRTY) {//热度排名
            liveRank = FastJsonUtils.toBean(result, LiveRankBean.MainData::class.java)
            LogHelper.d("排名参数 ${liveRank}")
            // Without rowNumTitle the label shows the row number, or ">" when that is null; a set
            // title replaces the whole text.
            if (strUtils.isEmpty(liveRank?.data?.rowNumTitle)) {
                findViewById<TextView>(R.id.tv_hot_rank).setText("热度榜 ${liveRank?.data?.rownum ?: ">"}")
            } else {
                findViewById<TextView>(R.id.tv_hot_rank).setText(liveRank?.data?.rowNumTitle ?: "")
            }

        } else if (item == INT_HTTP_FIVETY) {//发送过滤消息
            val bean = gson.fromJson(result, MessageFiltBean.MainData::class.java)
            bean.data?.let { data ->
                if (strUtils.isEmpty(groupId)) return
                imUtil.sendMessageInLive(data.message, 1, groupId ?: "")
                // show the sent message in the local chat list as the anchor's own message
                val message = LiveIMBean.Message()
                message.headimg = liveUtil.headImage
                message.show_message = data.message
                message.nick_name = liveUtil.username
                message.userIdentity = 1
                message.user_id = liveUtil.TXIMUserid
                msgAdapter.addData(LiveIMBean.Data(Int_ONE, message, streamId, ""))
                // Scrolls to the new row, reopens the keyboard if it was showing, and clears the
                // input.
                findViewById<RecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
                if (liveUtil.isShowKeyCard) {
                    strUtils.himeForceInput(this, findViewById<EditText>(R.id.edt_live))
                }
                findViewById<EditText>(R.id.edt_live).setText("")
            }

        } else if (item == INT_TWENTY_TWO) {//创建直播具体商品
            val base = FastJsonUtils.toBean(result, BaseResult::class.java)
            // Here code is compared as a string against Code_New_OK.toString().
            if (base.code == Code_New_OK.toString()) {
                ToastCommonUtils.showCommonToast("创建直播商品成功")
            } else {
                ToastCommonUtils.showCommonToast("创建直播商品失败")
            }

        } else if (item == INT_HTTP_NINETEEN) { //升级钻石
            val bean = FastJsonUtils.toBean(result, UserDiamondCountBean::class.java)
            // The diamond view shows only when the call succeeds, data is present and isJoin is
            // "1"; any other reply hides it.
            if (bean.code == Code_New_OK.toString() && bean.data != null && (bean.data.isJoin ?: "") == "1") {
                mDiamondBean = bean.data
                // The activity URL is the server URL with the session token appended.
                activityUrl = bean.data.activityUrl + UserInfoHelper.instance().sid
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.VISIBLE
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(bean.data)
            } else {
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
            }
        } else if (item == INT_HTTP_TWENTY_ONE) {
        } else if (item == INT_HTTP_TWENTY_TWO) {
        } else if (item == INT_HTTP_TWENTY_THREE) { //发起红包

            // Hides the progress first, so it closes on every reply code.
            setDissProgress()
            val bean = FastJsonUtils.toBean(result, RedStatusBean::class.java)
            if (bean.code == Code_New_OK) {
                if (bean.data != null) {
                    val type = String2IntUtil.toInt(bean.data.type)
                    // Types 0, 1 and 3 show no toast. The user dialog still opens for any type
                    // once data is present, with drawPrice defaulting to "0".
                    if (type != 0 && type != 1 && type != 3) {
                        ToastCommonUtils.showCommonToast(bean.message)
                    }

                    val user = DialogRedPacketUser(this, streamId, 4, bean.message ?: "", bean.data.drawPrice
                            ?: "0", UserInfoHelper.instance().headImage, UserInfoHelper.instance().username)
                    XPopup.Builder(this).hasStatusBarShadow(false).hasShadowBg(false).asCustom(user).show()
                } else {
                    ToastCommonUtils.showCommonToast(bean.message)
                }
            }
        }
    }


    /**
     * Sent after the open-room reply and on every 10th onNetStatus; the reply is handled under
     * INT_HTTP_NINETEEN.
     */
    private fun getDiamondCount() {
        val map = HashMap<String, String>()
        map["userId"] = UserInfoHelper.instance().uid
        map["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter.doPostHttp(this, UrlUtil.URL_DIAMOND_COUNT, map, INT_HTTP_NINETEEN)
    }

    /**
     * A failed request only hides the progress; nothing is retried or shown.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }


    private fun setActivityRank(rank: Int, sunCount: Int, startCount: Int) {
        // Ranks outside 1..100 show as 100+. For example rank 0 or 150 gives "第100+名", and rank 37
        // gives "第37名".
        if (1 > rank || 100 < rank) {
            val tv = findViewById<TextView>(R.id.tv_live_player_rank)
            tv.text = "主播人气榜 \n 第100+名"
        } else {
            val tv2 = findViewById<TextView>(R.id.tv_live_player_rank)
            tv2.text = "主播人气榜 \n 第" + rank + "名"
        }
        val starSun = findViewById<TextView>(R.id.tv_live_sun_star)
        starSun.text = "太阳：" + sunCount + " \n星星：" + startCount
    }

    override fun returnTime(timeStr: String) {
        if (pushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
        } else if (pushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
        }
        // Called on every timer tick from liveUtil; the same text is later sent as live_duration.
        val tv = findViewById<TextView>(R.id.tv_live_play_time)
        tv.text = timeStr
    }


    /**
     * Synchronized, so rows from overlapping IM callbacks are appended one at a time.
     */
    @Synchronized
    override fun returnMsgView(bean: LiveIMBean.Data) {
        LogHelper.e("item-显示returnMsgView-> " + bean.message.nick_name + "|" + bean.message.show_message + "|type：" + bean.getItemType())
        // Types Int_THREE to Int_SIX go to the enter banner and never enter the chat list, so they
        // are not counted toward the 3000 limit.
        if (bean.getItemType() == Int_FOUR || bean.getItemType() == Int_THREE ||
                bean.getItemType() == Int_FIVE || bean.getItemType() == Int_SIX
        ) {
            val mev = findViewById<MsgEnterView>(R.id.mev_msg_enter)
            mev?.addMsg(bean)

        } else {
            /*
            限定最大条数为3000条，多的删掉。
             */
            msgAdapter.addData(bean)
            // Above 3000 rows only the newest part is kept. At 3001 rows, subList(1500, 3001)
            // leaves 1501, and the first Int_ZREO row is dropped too.
            if (msgAdapter.data.size > 3000) {
                //说明已经有3000条数据了。
                val oldList = msgAdapter.data
                msgAdapter.setNewData(ArrayList(oldList.subList(1500, msgAdapter.data.size)))
            }
            // Scrolls to the bottom only while liveUtil.canNotifyChat allows it.
            if (liveUtil.canNotifyChat) {
                val lv = findViewById<RecyclerView>(R.id.list_chat)
                lv.smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
            }
        }
    }

    /**
     * Replaces both counters with the IM values; initView calls it with zeros.
     */
    override fun returnLikeSee(member_num: Int, praise_count: Int) {
        val tv_watch_no = findViewById<TextView>(R.id.tv_live_watch_no)
        tv_watch_no.text = member_num.toString() + "人观看"

        val tv_like = findViewById<TextView>(R.id.tv_live_like_no)
        tv_like.text = praise_count.toString() + "点赞"
    }

    override fun rankNotice(bean: LiveIMBean.Message) {
        setActivityRank(bean.rank, bean.sun_count, bean.star_count)
    }

    override fun liveOver(returninfo: String) {
        // A null parse throws at bean!!. Otherwise the punish info goes to the history screen
        // before the push stops and the activity finishes.
        val bean = FastJsonUtils.toBean(returninfo, LiveIMBean.MainData::class.java)
        LiveHistoryInfoActivity.Companion.start(this, streamId, cover, bean!!.data.message.punish_info)
        liveUtil.stopLive()
        finish()
    }

    override fun toLookingUserGoods(bean: LiveIMBean.Message) {
        // Only type "3" messages are handled (a null type counts as ""). Each one is shown in the
        // gift view and its diamond_sum is added to both counters.
        if (bean.type ?: "" == "3") {
            val bean1 = GiftDiamondBean(bean.user_id, bean.nick_name, bean.diamond_sum, bean.headimg)
            val diamondView = findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)
            diamondView.addOne(bean1)
            if (mDiamondBean != null) {
                // For example cumulativeDiamond "120" and diamond_sum "30" give "150"; diamond is
                // increased the same way.
                mDiamondBean?.cumulativeDiamond =
                        (String2IntUtil.toInt(mDiamondBean!!.cumulativeDiamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                mDiamondBean?.diamond = (String2IntUtil.toInt(mDiamondBean!!.diamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                val upLevelView = findViewById<UpLevelView>(R.id.view_up_level_diamond)
                upLevelView?.setData(mDiamondBean!!)
            }
        }
    }

    override fun liveRoomEliminate(bean: LiveIMBean.Message) {
        // Adds the elimination text, with null as "", to the out-player view.
        findViewById<OutPlayerView>(R.id.v_out_player)?.apply {
            addNewMsg(bean.show_message ?: "")
        }

    }

    override fun liveRoomCloudArrow(bean: LiveIMBean.Message) {
        // Skipped after destroy, since the animation is started with a delayed post.
        if (isDestroyed) return
        if (findViewById<SVGAImageView>(R.id.iv_chuanyunjian) != null) {

            // A running animation is paused and set to one loop, and the new arrow starts 2000 ms
            // later; otherwise it starts at once.
            if (findViewById<SVGAImageView>(R.id.iv_chuanyunjian).isAnimating) {
                //等当前动画停下后再播放新的
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).pauseAnimation()
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).postDelayed({

                    upLevelDialog?.dismiss()
                    fireCloudArrow(bean.show_message ?: "", bean.url ?: "", bean.alertUrl ?: "")
                }, 2000)
            } else {
                fireCloudArrow(bean.show_message ?: "", bean.url ?: "", bean.alertUrl ?: "")
            }
        }
    }

    fun fireCloudArrow(msg: String, url: String, alertUrl: String) {
        // Shows the arrow view, closes the level dialog and vibrates for 600 ms before the URL is
        // checked, so this also happens when the URL is malformed.
        findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.let {
            it.visibility = View.VISIBLE
        }
        upLevelDialog?.dismiss()
        val parser1 = SVGAParser(this)
        TipHelper.Vibrate(this, 600)
        // url must parse as a java.net.URL; otherwise nothing is decoded.
        val svgaUrl = try { URL(url) } catch (e: java.net.MalformedURLException) { return }
        // The decoded animation is set and played on the arrow view; decode errors are ignored.
        parser1.decodeFromURL(svgaUrl, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val arrowView = findViewById<SVGAImageView>(R.id.iv_chuanyunjian)
                arrowView?.setVideoItem(videoItem)
                arrowView?.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    /**
     * Each case goes to liveUtil.agoraUtils, which must be non-null. On agree, the Tencent push is
     * stopped before the agree notification.
     */
    override fun lianMaiRequest(message: LiveIMBean.Message, type: LIANMAI) {
        when (type) {
            LIANMAI.LIANMAI_REQUEST -> {
                LogHelper.d("lianMaiRequest," + message.channel)
                /**
                 * 自己是主播
                 * 请求方是普通粉丝用户
                 */
                liveUtil.agoraUtils!!.showHasRequestDialog(message)

            }
            LIANMAI.LIANMAI_AGREE -> {
                ToastCommonUtils.showCommonToast("同意加入")
                liveUtil.txPushUtils!!.stopLive()
                liveUtil.agoraUtils!!.agreeNotify(message)
            }
            LIANMAI.LIANMAI_REFUSE -> {
                liveUtil.agoraUtils!!.disAgreeNotify(message)
            }
            LIANMAI.LIANMAI_CUT -> {
                liveUtil.agoraUtils!!.cutLianMaiNotifyView()
            }
        }
    }

    override fun redRoomPacket(bean: LiveIMBean.Message, redNotify: RED_PACKET_NOTIFY) {
        // The view is made visible before dispatch; RED_GONE then hides it again.
        val rv = findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)
        rv.visibility = View.VISIBLE
        when (redNotify) {
            // The anchor's own packet can't be opened yet and counts down from bean.time. The
            // countdown flag is false here, while the open-room path passes true.
            RED_PACKET_NOTIFY.RED_ANCHOR -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.setRedCanOpen(false)
                }
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.startAnchorTimerDown(String2IntUtil.toInt(bean.time), false)
                }
            }
            RED_PACKET_NOTIFY.RED_COUNT_TIME -> {
                //倒计时,bean.time
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.startAnchorTimerDown(String2IntUtil.toInt(bean.time), false)
                }
            }
            RED_PACKET_NOTIFY.RED_OFFICE -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.setRedCanOpen(true)
                }
            }
            RED_PACKET_NOTIFY.RED_OPEN -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.setRedOpen()
                }
            }
            RED_PACKET_NOTIFY.RED_GONE -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.visibility = View.GONE
                }
            }
            RED_PACKET_NOTIFY.RED_OVER -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.setRedOver()
                }
            }
        }
    }

    /**
     * 是否存在支持H.265(HEVC)的编码器
     */
    private fun isH265EncoderSupport(): Boolean {
        // Scans every codec on the device and returns true if any encoder's name contains "hevc",
        // compared case-sensitively.
        val mcl = MediaCodecList(MediaCodecList.ALL_CODECS)
        val mediaCodecInfoArray = mcl.codecInfos
        var isH265EncoderExist = false
        for (mediaCodecInfo in mediaCodecInfoArray) {
            val name = mediaCodecInfo.name
            if (name.contains("hevc") && mediaCodecInfo.isEncoder) {
                isH265EncoderExist = true
            }
        }
        return isH265EncoderExist
    }

    private fun initData() {
    }

    /**
     * 七牛推流状态回调，根据码率更新网络状态显示
     *
     * @param steamStatus StreamStatus
     */
    override fun notifyStreamStatusChanged(steamStatus: StreamingProfile.StreamStatus?) {
        // Posted to the UI thread because it changes views.
        runOnUiThread(Runnable {
            steamStatus?.run {
                // Bitrate divided by 1024 (integer division); for example 153600 gives 150.
                val totalAVBitrate = totalAVBitrate / 1024
                if (NetStatuUtils.isNetworkConnected(this@PushLiveActivity)) {
                    findViewById<LinearLayout>(R.id.ll_net_status).setBackgroundResource(R.drawable.bg_live_id)
                    // Ratings at 150: with isHasNetBad false this shows 较差, and with it true it
                    // shows 良好 and clears the flag. So the first reading after a disconnect always
                    // shows 良好.
                    if (totalAVBitrate < 200 && !isHasNetBad) {
                        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                        tv_net_before.text = "较差 • "
                    } else {
                        isHasNetBad = false
                        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_well)
                        tv_net_before.text = "良好 • "
                    }
                    // Below 100 the 很差 rating overrides either result above; for example 80 shows
                    // 很差.
                    if (totalAVBitrate < 100) {
                        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                        tv_net_before.text = "很差 • "
                    }
                    tv_net_speed.text = "$totalAVBitrate Kbps"
                } else {
                    setBadNet()
                }
            }
        })
    }
    /**
     * 网络状态
     *
     * @param bundle 参数
     */
    @SuppressLint("SetTextI18n")
    override fun onNetStatus(bundle: Bundle) {
        // After logout the push stops and the method returns before any counter or badge update.
        if (!UserInfoHelper.instance().isLogin()) {
            ToastCommonUtils.showCommonToast("登录掉线")
            liveUtil.stopLive()
            return
        }
        netCheckCount += 1
        // For example the 10th, 20th and later logged-in callbacks each refresh the diamond count.
        if (netCheckCount >= 10) {
            netCheckCount = 0
            getDiamondCount()
        }
        // The Tencent bundle's speed figure, displayed as Kbps.
        val net_speed = bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)
        LogHelper.v("$TAG onNetStatus $net_speed  $isReliveCount  $isPushFailByNet")

        setConnectIMButton()
        if (NetStatuUtils.isNetworkConnected(this)) {
            //每有一个状态码回调该字段加1
            // 推流因网络失败且计数等于5时重新调用推流接口
            if (isPushFailByNet && isReliveCount == 5) {
                LogHelper.d("$TAG 重新推流")
                isReliveCount = 0
                // A re-push is attempted only while the screen is in the foreground.
                if (isFronDesk) {
                    liveUtil.txPushUtils!!.reLive("")
                }
            } else {
                // Without a failure the counter runs 1 to 6 and wraps to 0 at the next call. With
                // a failure it fires once the counter is 5 and restarts from 0.
                if (isReliveCount > 5) {
                    isReliveCount = 0
                }
                isReliveCount += 1
            }
            findViewById<LinearLayout>(R.id.ll_net_status).setBackgroundResource(R.drawable.bg_live_id)
            // A reading above 300 disarms the automatic re-push.
            if (net_speed > 300) {
                isPushFailByNet = false
            }
            // With no pending disconnect, speeds 1..300 rate 很差 below 50 and 较差 otherwise.
            if (net_speed in 1..300 && !isHasNetBad) {
                if (net_speed < 50) {
                    tv_net_before.text = "很差 • "
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                } else {
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                    tv_net_before.text = "较差 • "
                }
            } else {
                // Covers speed 0, speeds above 300, and any reading while isHasNetBad is set. For
                // example 120 with the flag set shows 较差 and clears the flag, and 0 shows 很差.
                if (net_speed < 50) {
                    tv_net_before.text = "很差 • "
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                } else if (net_speed < 300) {
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                    tv_net_before.text = "较差 • "
                } else {
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_well)
                    tv_net_before.text = "良好 • "
                }
                isHasNetBad = false
            }
            tv_net_speed.text = "$net_speed Kbps"
        } else {
            setBadNet()
        }
    }

    /**
     * TX推流事件
     *
     * @param event  事件类型
     * @param bundle 参数
     */
    override fun onPushEvent(event: Int, bundle: Bundle?) {
        // The push helper sees every event before the UI reactions below.
        LogHelper.d("onPushEvent  $event")
        liveUtil.txPushUtils!!.onPushEvent(event, bundle)
        when (event) {
            TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL -> ToastCommonUtils.showCommonToast("推流失败，打开摄像头失败")
            TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL -> ToastCommonUtils.showCommonToast("推流失败，打开麦克风失败")
            TXLiveConstants.PUSH_ERR_INVALID_ADDRESS -> ToastCommonUtils.showCommonToast("推流地址错误")
            // Arms the automatic re-push that onNetStatus performs on a later connected callback.
            TXLiveConstants.PUSH_ERR_NET_DISCONNECT -> {
                //"网络断开",要修改状态
                isPushFailByNet = true
                ToastCommonUtils.showCommonToast("推流失败,网络断开")
            }
            // Event 1002 clears the failure flag, marks the live as started and not stopped, and
            // sets the pause button text.
            1002 -> {
                isPushFailByNet = false
                liveUtil.isLiveStop = false
                liveUtil.isStartLive = true
                ToastCommonUtils.showCommonToast("开始直播")
                findViewById<TextView>(R.id.tv_live_pause)?.let {
                    it.text = "暂停直播"
                }
            }
        }
    }

    /**
     * 七牛推流状态改变
     *
     * @param state StreamingState
     */
    override fun onStateChanged(state: StreamingState?, extra: Any?) {
        LogHelper.d("onStateChanged  $state")
        // The Qiniu helper sees each state first; READY then starts the push.
        liveUtil.qiNiuPushUtil!!.setStateChanged(state, extra)
        when (state) {
            StreamingState.READY -> {
                isPushFailByNet = false
                liveUtil.startLive();
            }
            StreamingState.STREAMING -> {
                liveUtil.isLiveStop = false
                (tv_live_pause as TextView).text = "暂停直播"
                liveUtil.isStartLive = true

                // After streaming begins, taps the middle of view_bg once.
                simulateClick(view_bg, view_bg.width / 2f, view_bg.height / 2f)
            }
            StreamingState.SHUTDOWN -> {
                // Shutdown is posted to the UI thread; it marks the live as stopped and shows the
                // disconnected badge.
                runOnUiThread(Runnable {
                    liveUtil.isLiveStop = true
                    tv_live_pause.text = "继续直播"
                    setBadNet()
                })

            }
            else -> {
            }
        }
    }

    //模拟点击事件
    private fun simulateClick(v: View, x: Float, y: Float) {
        // Builds a down and an up event 1000 ms apart at (x, y) and feeds them straight to
        // v.onTouchEvent, so only v's own touch handling sees them. Both are recycled afterwards.
        val downTime = SystemClock.uptimeMillis()
        val downEvent = MotionEvent.obtain(
            downTime,
            downTime,
            MotionEvent.ACTION_DOWN,
            x,
            y,
            0
        )
        val upTime = downTime + 1000
        val upEvent = MotionEvent.obtain(
            upTime,
            upTime,
            MotionEvent.ACTION_UP,
            x,
            y,
            0
        )
        v.onTouchEvent(downEvent)
        v.onTouchEvent(upEvent)
        downEvent.recycle()
        upEvent.recycle()
    }

    @NetSubscribe(mode = Mode.NONE)
    fun lostNet(netType: NetType) {
        // Fires only between onStart and onStop, while NetStatusBus is registered.
        ToastCommonUtils.showCommonToast("似乎断开网络连接～")
    }

    @NetSubscribe(mode = Mode.WIFI_CONNECT)
    fun hasWifiNet() {
        liveUtil.isStartLive
    }

    @NetSubscribe(mode = Mode.MOBILE_CONNECT)
    fun hasMobileNet() {
        liveUtil.isStartLive
    }

    /**
     * 设置网络状况差
     */
    private fun setBadNet() {
        LogHelper.d("$TAG setBadNet")
        // The next connected reading clears this again.
        isHasNetBad = true
        // Shows the disconnected style and 0 Kbps until the next connected reading rates the
        // network again.
        findViewById<LinearLayout>(R.id.ll_net_status).setBackgroundResource(R.drawable.bg_net_error)
        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_off)
        tv_net_before.text = "断开 • "
        tv_net_speed.text = "0 Kbps"
    }

    override fun editInfoCard(bean: LiveIMBean.Message) {
    }

    override fun disConnect(bean: LiveIMBean.Message) {

    }

    override fun cancelExplain(bean: LiveIMBean.Message) {
    }

    override fun couponRush(bean: LiveIMBean.Message) {
    }

    override fun cancelSpeaking(username: String, userid: String) {

    }

    override fun cancelRecommendGoods(bean: LiveIMBean.Message) {

    }

    companion object : ConstantStringValue {
        /**
         * Puts four extras on the intent. initView reads back the stream id, publish URL and
         * cover; STR_CREATE_ORDER is not set here, so createOrder starts false.
         */
        fun start(context: Context, streamId: String, pushServer: Int, publishUrl: String, cover: String) {
            val intent = Intent(context, PushLiveActivity::class.java)
            intent.putExtra(STR_STREAMID, streamId)
            intent.putExtra(STR_PUSH_SERVER, pushServer)
            intent.putExtra(STR_STREAM_PUBLISH_URL, publishUrl)
            intent.putExtra(STR_COVER_URL, cover)
            context.startActivity(intent)
        }
    }

    /**
     * The layout whose views are reached through findViewById and the synthetic accessors such as
     * tv_net_before.
     */
    override fun getMContentLayoutResoureId(): Int = R.layout.activity_push_live

    /**
     * Asks BaseActivity for a transparent top area over the camera preview.
     */
    override fun isScreenTopTransparent(): Boolean = true

    /**
     * Tracing starts before super.onCreate so the whole creation is measured.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Reports the key to the NBS agent, then leaves handling to the base class, so back still
     * reaches onBackPressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Brackets the restart with the NBS begin and end calls.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun outRoom(username: String, userid: String) {
    }

    // 禁言
    override fun noSpeaking(username: String, userid: String) {}

    // 推荐商品
    override fun recommendGoods(bean: LiveIMBean.Message) {}

    override fun giftNotice(bean: LiveIMBean.Message) {}

    // 开始讲解
    override fun startExplain(bean: LiveIMBean.Message) {}

    // 创建直播间 红包
    override fun liveCreateRedPacket(bean: LiveIMBean.Message) {}

    // 直播互动 已发送钻石
    override fun liveSendDiamondNotify(bean: LiveIMBean.Message) {}

    override fun notifyRedPacket() = Unit

    override fun reConnect(bean: LiveIMBean.Message) {
    }
}
