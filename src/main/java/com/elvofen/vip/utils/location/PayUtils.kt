package com.elvofen.vip.utils.location

import android.app.Activity
import android.support.v4.app.FragmentActivity

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue.PAY_TYPE
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BaseCommonEntity
import com.elvofen.vip.model.PayEntity
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopPay
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.pay.ZFBPayUtil
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.wxapi.WXPayEntryActivity

/***********************************
 * 支付相关工具类
 */
class PayUtils(private val flag:Int) : IReturnHttpListener , ConstantIntValue, ConstantStringValue {

    /**
     * Activity set by initHttp or showPayRedWindow; onMsgResult force-unwraps it, so one of those
     * must run before a server reply arrives.
     */
    var mActivity: Activity? = null
    var TAG: String = PayUtils::class.java.simpleName
    /**
     * Created in initHttp; startRedPay calls it with safe calls, so without initHttp, or after
     * onDestory, choosing a method sends no request and nothing happens.
     */
    var mPresent: APINewPresenter? = null
    var gson: Gson = Gson()

    var zfbPayUtil: ZFBPayUtil? = null
    var dialogPopPay :DialogPopPay ?= null

    /**
     * Saved by startRedPay so onMsgResult can reuse the order id when the reply arrives, because
     * the callback carries only the request code and the body.
     */
    var currentOrderId :String = ""
    var currentNumber :String = ""
    var currentPayType :PAY_TYPE = PAY_TYPE.WEIXIN_PAY


    /**
     * 这里开始支付流程
     */
    private fun startPay(activity: Activity, payType: PAY_TYPE, payInfo: PayEntity.Prepay?, order_id:String, prepayAli:String="") {
        // Any PAY_TYPE other than Alipay or WeChat does nothing here.
        when (payType) {
            // All spaces are removed from the Alipay order string before it is handed to
            // ZFBPayUtil, so " a b " becomes "ab".
            PAY_TYPE.ALI_PAY -> aliPay(activity, prepayAli.trim().replace(" ", ""),order_id)
            // The WeChat path needs a non-null payInfo; null throws here.
            PAY_TYPE.WEIXIN_PAY -> wechatPay(payInfo!!,order_id)
            else -> {}
        }
    }

    fun initHttp(activity: Activity){
        mPresent = APINewPresenter(this, activity)
        mActivity = activity
    }

    /**
     *支付宝支付
     */
    private fun aliPay(activity: Activity, prepay: String,order_id:String) {
        // An empty order string skips payment without any message, so a reply without prepay,
        // which onMsgResult turns into "", starts nothing.
        if (!StringUtils.isEmpty(prepay)) {
            zfbPayUtil = ZFBPayUtil(flag,"",order_id, activity)
            zfbPayUtil!!.pay(prepay)
        }
    }

    /**
     * 微信支付
     */
    fun wechatPay(prepay: PayEntity.Prepay,order_id: String) {
        val req = PayReq()
        req.appId = prepay.appid
        req.partnerId = prepay.partnerid
        req.prepayId = prepay.prepayid
        req.packageValue = prepay.getPackage()
        req.nonceStr = prepay.noncestr
        req.timeStamp = prepay.timestamp
        req.sign = prepay.sign
        // The order id and flag go into static fields of WXPayEntryActivity before sendReq,
        // because the WeChat result comes back through that activity, not through this object.
        WXPayEntryActivity.order_id = order_id
        WXPayEntryActivity.pay_flag = flag
        BaseApplication.context!!.wxapil.sendReq(req)
    }

    /**
     * 显示支付方式list页面
     */
    fun showPayRedWindow(activity: FragmentActivity, isShowBalance:Boolean, number:String, orderId :String){
        mActivity = activity
        // Each call builds a new dialog and replaces the field, so dismissDialog closes only the
        // latest one.
        dialogPopPay = DialogPopPay(activity,isShowBalance,number)
        XPopup.Builder(activity)
            .enableDrag(true)
            .moveUpToKeyboard(false)
            .hasShadowBg(false)
            .asCustom(dialogPopPay)
            .show()
        // The listener is attached after show(); tapping a method starts the server request with
        // this orderId and number.
        dialogPopPay?.setOnPayClickListener(object :
            DialogPopPay.OnPayClickListener {
            override fun toPay(payType: PAY_TYPE) {
                startRedPay(activity,payType,orderId,number)
            }
        })

    }
    fun dismissDialog(){
        if(dialogPopPay != null){
            dialogPopPay!!.dismiss()
        }
    }



    fun onDestory(){
        // Only the presenter is cleared; mActivity and the dialog stay referenced.
        mPresent = null
    }


    //开始请求网络
    private fun startRedPay(activity: FragmentActivity, payType: PAY_TYPE, order_id: String, number: String) {
        currentPayType = payType
        currentOrderId = order_id
        currentNumber = number
        // Request body sent to URL_PAYMENT: order id, amount as given, the fixed act value, and
        // pay_code per method.
        val map = HashMap<String, String>()
        map["order_id"] = order_id
        map["money"] = number
        map["act"] = "activity_pay"
        when (payType) {
            // The request code, INT_HTTP_ONE for WeChat or INT_HTTP_TWO for Alipay, tells
            // onMsgResult which reply format to parse.
            PAY_TYPE.WEIXIN_PAY -> {
                map["pay_code"] = STR_WEIXIN
                mPresent?.doOldPostHttp(activity, UrlUtil.URL_PAYMENT, map, INT_HTTP_ONE)
            }
            PAY_TYPE.ALI_PAY -> {
                map["pay_code"] = STR_ALIPAY
                mPresent?.doOldPostHttp(activity, UrlUtil.URL_PAYMENT, map, INT_HTTP_TWO)
            }
            else -> {}
        }

    }


    /**
     * Failed requests are ignored, so the user gets no feedback.
     */
    override fun onFail(item: Int, result: String) {

    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            // WeChat replies are parsed as PayEntity.MainData; a missing prepay object throws at
            // the force-unwrap.
            val data = gson.fromJson(result, PayEntity.MainData::class.java)
            LogHelper.d("$TAG 微信支付返回信息 $result")
            startPay(mActivity!!, PAY_TYPE.WEIXIN_PAY, data.data.prepay!!, currentOrderId)
        } else if (item == INT_HTTP_TWO) {
            // Alipay replies are parsed as BaseCommonEntity; missing data or prepay becomes "",
            // which aliPay then skips.
            val entity = gson.fromJson(result, BaseCommonEntity::class.java)
            startPay(mActivity!!, PAY_TYPE.ALI_PAY, null, currentOrderId,entity.data?.prepay ?: "")
        }
    }


}
