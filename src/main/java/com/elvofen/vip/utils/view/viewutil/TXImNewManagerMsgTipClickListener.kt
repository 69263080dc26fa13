/*
 * Click listener on a new-message tip that opens a C2C chat with the message sender, but only
 * after the sender's profile is present in a shared Ref. TXImNewManagerQueryProfileCallback writes
 * that Ref when given the same object; until it holds a profile, a click just logs and returns.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserProfile
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.utils.LogHelper
import kotlin.jvm.internal.Ref

@NBSInstrumented
internal class TXImNewManagerMsgTipClickListener(private val queryUserProfile: Ref.ObjectRef<TIMUserProfile>, private val msg: TIMMessage, private val context: Activity) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // Both return paths call trackViewOnClick and onClickEventExit, keeping the
        // instrumentation enter and exit calls balanced.
        NBSActionInstrumentation.onClickEventEnter(view, this)
        if (queryUserProfile.element == null) {
            LogHelper.d("上线", "queryUserProfile为空")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // The chat info takes the sender ID as its key and the profile nickname as its title.
        val info = ChatInfo()
        info.id = msg.sender
        info.chatName = queryUserProfile.element?.nickName
        info.type = TIMConversationType.C2C
        TxChatUIActivity.startTxChatUIActivity(context, 0, info, "{}")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        NBSActionInstrumentation.onClickEventExit()
    }
}
