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
 * Implements both the Qiniu and Tencent push callback interfaces, so either streaming SDK can
 * report to this activity.
 */
@NBSInstrumented
class PushLiveActivity : BaseActivity(),StreamingStateChangedListener, IReturnHttpListener, TXMessageListener
, ITXLivePushListener, StreamStatusCallback{
    // Lets the class use ConstantStringValue members without qualifying them.
    companion object : ConstantStringValue




}
