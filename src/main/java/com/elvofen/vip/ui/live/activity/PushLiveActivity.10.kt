package com.elvofen.vip.ui.live.activity

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

/**
 * Implements the streaming, Tencent push, TX message and HTTP result callbacks, so this single
 * activity can be registered as the listener for each.
 */
@NBSInstrumented
class PushLiveActivity : BaseActivity(),
    StreamingStateChangedListener,
    IReturnHttpListener,
    TXMessageListener,
    ITXLivePushListener,
    StreamStatusCallback {

    // The companion supplies the shared string constants through the default
    // implementations of ConstantStringValue.
    companion object : ConstantStringValue
}
