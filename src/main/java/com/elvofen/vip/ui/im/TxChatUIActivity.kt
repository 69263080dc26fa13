/*
 * Opens and hosts a one-to-one instant-messaging chat screen. Callers go through the companion's
 * startTxChatUIActivity, which refuses to launch when the IM SDK is not initialised or the target
 * is the current user. Otherwise it packs the chat details into the intent extras. initView hands
 * those same extras unchanged to TxChatUIFragment, which it adds into the layout's container. It
 * then looks up the peer's profile and shows a warning toast when no usable profile comes back.
 */
package com.elvofen.vip.ui.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.view.ToastCommonUtils

@NBSInstrumented
class TxChatUIActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    companion object : ConstantStringValue {
        /**
         * The two checks run in order, and each one returns without starting anything, so a
         * rejected launch only shows a toast.
         */
        fun startTxChatUIActivity(context: Activity, messageType: Int, chatInfo: ChatInfo, customJson: String, isClientStart: Boolean = false) {
            if (!KeyValue.isTxImInit()) {
                ToastCommonUtils.showCommonToast("云通信未初始化")
                return
            }
            if (chatInfo.id == TUIKitImpl.getCurrentUserId()) {
                //自己不能和自己聊天
                ToastCommonUtils.showCommonToast(context, "自己不能和自己聊天")
                return
            }
            var bundle = Bundle()
            bundle.putBoolean(STR_IS_CLIENT, isClientStart)
            bundle.putInt(STR_TX_MESSAGE_TYPE, messageType)
            bundle.putSerializable(STR_TX_CHAT_INFO, chatInfo)
            // customJson is stored only for type 1 (goods key) or type 2 (orders key). For any
            // other type, such as 0, the bundle holds just the client flag, the type and the chat
            // info, and customJson is dropped.
            when (messageType) {
                1 -> {
                    bundle.putString(STR_GOODS_INFO, customJson)
                }
                2 -> {
                    bundle.putString(STR_ORDERS_INFO, customJson)
                }
            }
            var intent = Intent(context, TxChatUIActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_tx_chat_im

    override fun initView() {

        initTxIm()

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment receives the whole extras bundle, so it gets the keys written by
        // startTxChatUIActivity.
        transaction.add(R.id.empty_view, TxChatUIFragment.instance(intent.extras))
        transaction.commit()

        StatusBarUtil.setLightMode(this)
        // The profile lookup runs only when chat info is present. A launch whose extras lack it
        // still shows the fragment but skips the lookup.
        if (intent.extras != null && intent.extras.getSerializable(STR_TX_CHAT_INFO) != null) {
            val chatInfo:ChatInfo=intent.extras.getSerializable(STR_TX_CHAT_INFO) as ChatInfo
            val ids = ArrayList<String>()
            ids.add(chatInfo.id)

            // Only the first returned profile is examined, matching the single id requested. A
            // null or empty list and a first profile with an empty nickname both lead to the same
            // toast. onError has an empty body, so a failed lookup shows nothing.
            TIMFriendshipManager.getInstance().getUsersProfile(ids, true, object:TIMValueCallBack<List<TIMUserProfile>>{
                override fun onSuccess(timUserProfiles: List<TIMUserProfile>?) {
                    if(timUserProfiles==null || timUserProfiles.isEmpty()){
                        ToastCommonUtils.showLiveRoomToast("当前客服不在线，主播未登录商家版",15f);
                    }else if(strUtils.isEmpty(timUserProfiles[0].nickName)){
                        ToastCommonUtils.showLiveRoomToast("当前客服不在线，主播未登录商家版",15f);
                    }
                }

                override fun onError(code: Int, desc: String?) {

                }

            })
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only tracking happens here: the enter and exit calls bracket the analytics call, and no
        // view-specific action follows.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun initTxIm(){

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before the base creation runs, and the end marker follows it, so the span
        // covers the whole creation.
        NBSTraceEngine.startTracing(javaClass.name)
        // This is set before super.onCreate, so the flag already holds true while the base class's
        // creation runs.
        isStatubarAvailable = true
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * onRestart, onResume and onStart call a tracking hook before super and an end hook after it.
     * onStop reports the stop before super and has no end hook.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode,javaClass.name)
        return super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
