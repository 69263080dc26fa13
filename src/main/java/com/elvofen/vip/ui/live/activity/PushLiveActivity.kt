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

@NBSInstrumented
class PushLiveActivity : BaseActivity(),
    StreamingStateChangedListener,
    IReturnHttpListener,
    TXMessageListener,
    ITXLivePushListener,
    StreamStatusCallback {

    var upLevelDialog: DialogUpLevelTip? = null
    var createOrder = false
    var liveRank: LiveRankBean.MainData? = null
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    var streamId = ""
    var cover = ""
    var groupId: String? = ""
    var imUtil = TXIMUtil.getInstance()
    var pushRtmpUrl = ""
    var isFronDesk = false
    private var shareBean: LiveShareBean.MainData? = null

    lateinit var mPresenter: APINewPresenter
    lateinit var mJavaPresenter: APIJavaPresenter
    lateinit var msgAdapter: LiveMsgAdpter
    lateinit var liveUtil: LiveHelperUtil
    lateinit var mCardInfo: CardInfoBean.CardInfo

    var pushServer = 0
    var isSendRedPacket = false
    private var activityUrl = ""

    private var isEditCardShow = true
    var isLianMaiAuth = false

    var reconnectTxim: DialogPopSelect? = null

    var isReliveCount = 0

    var isHasNetBad = true

    /**
     * Reads and writes go straight to shared preferences under SP_LIVE_SETTING_INFO; the default
     * is an empty string.
     */
    private var liveSettingJson: String by mPreferenceDelegates.preference(UserInfoHelper.context, SP_LIVE_SETTING_INFO, "")
    var liveSettingConfig = LiveSettingBean.LiveSettingConfig()

    private var netCheckCount = 0
    var isPushFailByNet = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: TXIMJoinGroupEvent) {
        // The event can arrive while the connect button is not in the current layout, so it
        // returns before any toast.
        if (findViewById<TextView>(R.id.tv_im_connect) == null) return
        val tvImConnect = findViewById<TextView>(R.id.tv_im_connect)
        // A hidden connect button means no reconnect is shown to the user, so the result is
        // dropped silently.
        if (tvImConnect.visibility == View.GONE) return
        if (event.isSuccess()) {
            ToastCommonUtils.showCommonToast("聊天系统重连成功")
        } else {
            ToastCommonUtils.showCommonToast("重连失败，请尝试重启app或者更好网络")
        }
        // The button state is refreshed after both success and failure.
        setConnectIMButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum){
        // Only PAY_FOR_REDPACKET is handled; every other UserEnum value is ignored.
        if(ue==UserEnum.PAY_FOR_REDPACKET){
            LogHelper.e("618红包支付回调信息->")
            // liveUtil is lateinit, so this throws UninitializedPropertyAccessException if the
            // event arrives before it is assigned.
            liveUtil.dismissRedDialog()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: com.elvofen.vip.model.event.PayEvent) {
        // The order id and JSON payload both come from the event; a new ZFBPayUtil is built for
        // each payment.
        ZFBPayUtil(4, "", event.getCurrentOrderId(), this@PushLiveActivity).pay(event.getJsonInfo())
    }
}
