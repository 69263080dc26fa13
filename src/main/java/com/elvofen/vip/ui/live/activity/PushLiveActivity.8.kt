package com.elvofen.vip.ui.live.activity

import android.os.Bundle
import android.view.KeyEvent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class PushLiveActivity : BaseActivity(), StreamingStateChangedListener, IReturnHttpListener, TXMessageListener,
        ITXLivePushListener, StreamStatusCallback{

    // Live settings stored as JSON in shared preferences
    var liveSettingJson: String by mPreferenceDelegates.preference(UserInfoHelper.getContext(), SP_LIVE_SETTING_INFO, "")

    /**
     * Implementing ConstantStringValue here is what lets the unqualified SP_LIVE_SETTING_INFO key
     * in the preference delegate above resolve.
     */
    companion object : ConstantStringValue

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_push_live

    override fun isScreenTopTransparent(): Boolean = true

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so the trace spans whatever the base class does on
        // creation; activityCreateEndIns must stay after it.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key event is recorded before super handles it, so back-key behaviour is left
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The begin and end calls bracket super.onRestart, so the measured restart covers only the
        // base class work.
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
