/*
 * Runs an Alipay payment for one order and reports the outcome to the rest of the app. pay() calls
 * the SDK on a worker thread and posts the raw result map to mHandler on the main looper. mHandler
 * turns the result status into EventBus events and toasts. For order and deposit payments it also
 * sends the result, as a JSON string, through `handler` to AliPayPresenter. The presenter answers
 * through onMsgResult or onFail, and onDestory should be called to release it.
 */
package com.elvofen.vip.utils.tool.pay

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.AliPayPresenter
import com.elvofen.vip.ui.main.activity.PaySuccessActivity
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnItemView

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 支付宝支付
 */
class ZFBPayUtil(private val flag: Int, private val order_sn: String, private val order_id: String, private var mContext: Activity) : ConstantIntValue, ConstantStringValue, IReturnItemView {

    /**
     * Built in init with this object as its callback view, so server replies arrive in onMsgResult
     * and onFail.
     */
    var presenter: AliPayPresenter? = null

    init {
        presenter = AliPayPresenter(this, mContext)
    }

    /**
     * pay() sends SDK_PAY_FLAG, the only code that sends to mHandler; the other values fall into
     * mHandler's other branches.
     */
    companion object {
        private var SDK_PAY_FLAG = 1
        private var SDK_CHECK_FLAG = 2
        private const val SDK_PAY_DEPOSIT = 3
    }

    /**
     * Parses the server reply into ReturnBean.MainData; only succeed == Int_ONE opens
     * PaySuccessActivity for order_id and posts UpdataOrder, and any other value does nothing
     * here.
     */
    override fun onMsgResult(item: Int, result: String) {
        val gson = Gson()
        val mainData = gson.fromJson(result, ReturnBean.MainData::class.java)
        if (mainData.status!!.succeed == Int_ONE) {
            val intent = Intent(mContext, PaySuccessActivity::class.java)
            intent.putExtra(STR_ORDER_ID, order_id)
            intent.putExtra(STR_FLAG, Int_ONE)
            mContext.startActivity(intent)
            EventBus.getDefault().post(UserEnum.UpdataOrder)
        }
    }

    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast("支付结果同步失败")
    }


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    fun pay(prepay: String) {
        // payV2 blocks while the Alipay UI runs, so it runs off the main thread and its result map
        // is handed back through mHandler.
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(mContext)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(prepay, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * get the sdk version. 获取SDK版本号
     */
    fun getSDKVersion() {
        val payTask = PayTask(mContext)
        payTask.getVersion()
    }

    /**
     * Bound to the main looper, so event posting and toasts happen on the UI thread whichever
     * thread sent the message.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                SDK_PAY_FLAG -> {

                    @Suppress("UNCHECKED_CAST")
                    val result = ZFBPayResult(msg.obj as Map<String, String>)
                    // 同步返回需要验证的信息
                    result.getResult()
                    val resultStatus = result.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    Log.d("支付宝", "支付宝结果$result")
                    // A 9000 status means client-side success; order, deposit and supplier
                    // payments go on to payResponse, while red-packet payments only post
                    // PAY_FOR_REDPACKET.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (flag == FlagApplication.PAY_FOR_ORDER || flag == FlagApplication.PAY_FOR_DEPOSIT || flag == FlagApplication.PAY_Supplier) {
                            @Suppress("UNCHECKED_CAST")
                            payResponse(JSONObject(msg.obj as Map<String, String>).toString(), flag)
                        } else if (flag == FlagApplication.PAY_FOR_REDPACKET) {
                            EventBusManager.post(UserEnum.PAY_FOR_REDPACKET)
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "5000")) {
                            //正在处理
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // For 8000 and 5000 no event is posted, so listeners hear nothing
                            // until the server confirms.
                            EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
                            //用户中途取消
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // A red-packet payment posts the same event it gets on success, so its
                            // listener handles both outcomes.
                            if (flag == FlagApplication.PAY_FOR_REDPACKET) {
                                EventBusManager.post(UserEnum.PAY_FOR_REDPACKET)
                            } else {
                                EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
                            }
                            // Shows the SDK memo with every "。" removed.
                            ToastCommonUtils.showCommonToast(result.getMemo()?.replace("。", "").toString())
                            //网络连接出错
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
                            ToastCommonUtils.showCommonToast("支付网络异常")
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                        } else {
                            EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
                            // 其它值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        }
                    }
                }
                SDK_CHECK_FLAG -> {
                    Log.i(INFO, "zfbPay:handler:${msg.obj}")
                }
                else -> {
                    // Any other message code, for example SDK_PAY_DEPOSIT, is treated as a
                    // finished or failed payment.
                    EventBus.getDefault().post(UserEnum.ORDERPAYOVER)
                }
            }
        }
    }

    /**
     * Handler() takes the looper of the thread that builds this object, so that thread needs a
     * looper. msg.obj is the JSON from payResponse, sent as the sign parameter together with the
     * order id and the Alipay pay code.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val params = mutableMapOf<String, String>()
            params[STR_PAY_CODE] = STR_ALIPAY
            params[STR_ORDER_ID] = order_id
            params[STR_SIGN] = msg!!.obj.toString()
            // The item id tells the reply apart: Int_ONE for a deposit and Int_ZREO for an order,
            // and onMsgResult receives it as item.
            if (flag == FlagApplication.PAY_FOR_DEPOSIT) {
                presenter!!.doHttp(mContext, params, Int_ONE) //支付押金
            } else {
                presenter!!.doHttp(mContext, params, Int_ZREO)//支付订单
            }
        }
    }

    // 供应商订单直接通知，其余提交服务端校验
    private fun payResponse(response: String, flag: Int) {
        // Supplier payments skip server sync and only post SupplierOrderPayState.
        if (flag == FlagApplication.PAY_Supplier) {
            EventBus.getDefault().post(UserEnum.SupplierOrderPayState)
        } else {
            val message = Message()
            message.what = Int_ZREO
            message.obj = response
            handler.sendMessage(message)
        }
    }

    /**
     * Forwards teardown to the presenter; the handlers are left as they are.
     */
    fun onDestory() {
        presenter?.onDestory()
    }
}
