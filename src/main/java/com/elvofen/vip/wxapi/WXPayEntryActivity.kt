/*
 * Receives the WeChat SDK's payment result and routes it according to the shared pay_flag. The SDK
 * object taken from the application is handed each launching intent in onCreate or onNewIntent,
 * and it calls back onResp. A successful payment either posts an EventBus event or posts the order
 * id to a payment-response URL through postJson, after which ShowResponse opens PaySuccessActivity
 * when the server reports success. pay_flag and order_id sit in the companion object, so they need
 * values before the result arrives. The lifecycle overrides only wrap the base calls with tracing
 * instrumentation.
 */
package com.elvofen.vip.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent

import com.google.gson.Gson
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BaseCommonEntity
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.ui.main.activity.PaySuccessActivity
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.pay.FlagApplication
import com.elvofen.vip.utils.view.ToastCommonUtils

import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class WXPayEntryActivity : Activity(), IWXAPIEventHandler, OkhttpInfoUtils, ConstantStringValue, ConstantIntValue {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Assigned in onCreate; onNewIntent relies on onCreate having run first.
     */
    var wxapi: IWXAPI? = null

    /**
     * These outlive the activity because they belong to the companion object, so a later payment
     * reads whatever was last stored.
     */
    companion object {
        var pay_flag = 0
        var order_id: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        wxapi = BaseApplication.context!!.wxapil
        // handleIntent parses the intent and dispatches to onReq or onResp on this activity.
        wxapi!!.handleIntent(intent, this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent)
        wxapi!!.handleIntent(intent, this)
    }


    // Reports the successful WeChat payment of the order to the server
    var handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val map = HashMap<String, String>()
            map[STR_PAY_CODE] = STR_WEIXIN
            map[STR_ORDER_ID] = order_id
            var url = UrlUtil.UrlHandInfo + UrlUtil.STR_PAYMENT_RESPONSE
            // Only pay_flag equal to Int_TWO switches to the alternate endpoint; every other flag
            // that reaches here uses STR_PAYMENT_RESPONSE.
            if (pay_flag == Int_TWO) {
                url = UrlUtil.UrlHandInfo + UrlUtil.STR_PAYMENT_RESPONSE_WE
            }
            // The server's reply comes back through ShowResponse or ShowError with Int_ZREO as the
            // item tag.
            postJson(url, map, true, Int_ZREO)
        }
    }


    override fun ShowResponse(response: String, okitem: Int) {
        val item = Gson().fromJson(response, BaseCommonEntity::class.java)
        // Only a succeed value equal to Int_ONE opens the success screen; any other status does
        // nothing.
        if (item.status!!.succeed == Int_ONE) {
            val intent = Intent(this, PaySuccessActivity::class.java)
            intent.putExtra(STR_ORDER_ID, order_id)
            intent.putExtra(STR_FLAG, Int_ONE)
            startActivity(intent)
            EventBus.getDefault().post(UserEnum.UpdataOrder)
        }
    }

    /**
     * A failed sync only shows a toast and is not retried.
     */
    override fun ShowError(response: String, erritem: Int) {
        ToastCommonUtils.showCommonToast(this, "支付结果同步失败")
    }

    /**
     * Left empty because only payment responses are handled.
     */
    override fun onReq(req: BaseReq?) {
    }

    /**
     * Every response ends in finish() whatever errCode is, so unmatched codes only log and close.
     */
    override fun onResp(resp: BaseResp?) {
        Log.e("微信支付返回码",resp!!.errCode.toString())
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // Int_THREE and PAY_FOR_REDPACKET hand the result to EventBus listeners; any other
                // flag reports it to the server.
                if (pay_flag == Int_THREE) {
                    EventBus.getDefault().post(UserEnum.SupplierOrderPayState)
                }else if(pay_flag == FlagApplication.PAY_FOR_REDPACKET){
                   EventBusManager.post(UserEnum.PAY_FOR_REDPACKET)
                }  else {
                    // Runs handleMessage directly on the calling thread; the empty Message is
                    // never read.
                    handler.handleMessage(Message())
                }
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {//-2
                // A cancelled red-packet payment posts the same PAY_FOR_REDPACKET event as a
                // successful one.
                if(pay_flag == FlagApplication.PAY_FOR_REDPACKET){
                    EventBus.getDefault().post(UserEnum.PAY_FOR_REDPACKET)
                }else {
                    EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
                }
            }
            BaseResp.ErrCode.ERR_COMM -> {//-1
                // Only this case shows a toast before ORDERPAYOVER is posted.
                ToastCommonUtils.showCommonToast(this, "支付失败")
                EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
            }
        }
        finish()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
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


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }
}
