/*
 * Runs checkout payment: a bottom popup lets the user pick WeChat or Alipay, getOrderInfo turns
 * the created-order JSON into an order_id and pay_code request for the presenter, and startPay
 * turns a pay reply into an Alipay call or a WeChat PayReq. The selection flag isalipay, the order
 * ids and the cached order JSON are instance state shared by these steps, so one instance must
 * carry a payment from popup to startPay. createOrderClikView has to be called first, because both
 * popups use payUtil with !!.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BaseCommonEntity
import com.elvofen.vip.model.CommitOrderBean
import com.elvofen.vip.model.PayEntity
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.CommitOrderNewPresenter
import com.elvofen.vip.ui.main.activity.PaySuccessActivity
import com.elvofen.vip.utils.tool.pay.FlagApplication
import com.elvofen.vip.utils.tool.pay.ZFBPayUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.PayPopWindow
import com.elvofen.vip.view.CommitOrderView
import com.elvofen.vip.wxapi.WXPayEntryActivity

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 *    desc : 提交订单支付工具
 */

class CommitOrderPayUtil : ConstantIntValue, ConstantStringValue {

    //标识符·提交订单接口
    var payUtil: CommitOrderView? = null

    //判断App方便
    var judgeApp :  JudgeAppUtil = JudgeAppUtil()

    //订单id
    var order_id : String = ""
    var order_sn : String = ""

    /**
     * Raw created-order JSON kept by getOrderInfo, so a later confirm in showPayPopView can retry
     * payment on the same order instead of creating another one.
     */
    private  var strCreateOrder : String=""
    /**
     * Set true by getOrderInfo once a paid order is parsed, even if the pay app check then fails;
     * it picks the branch taken by the confirm button in showPayPopView.
     */
    var isCreateOrder: Boolean = false

    //是否调用支付宝
    private var isalipay = false

    /**
     * Amounts at or below Int_ZREO skip the popup and go straight to payUtil.onCreateOrder.
     */
    fun showPayPopView( activity: Activity, now_amount: Double, view: View, gson: Gson, presenter: CommitOrderNewPresenter) {
        if(now_amount <= Int_ZREO ){
            payUtil!!.onCreateOrder()
            return
        }
        var payPopWindow = PayPopWindow(activity)
        // Each popup starts with WeChat as the choice, so a selection made in an earlier popup
        // does not carry over.
        isalipay = false
        val wechatImageView = payPopWindow.view.findViewById<ImageView>(R.id.iv_wechat)
        val aliPayImage = payPopWindow.view.findViewById<ImageView>(R.id.iv_alipay)
        val tv_atv_describe = payPopWindow.view.findViewById<TextView>(R.id.tv_price)
        // Two decimals in the default locale, e.g. 12.5 shows as 实付金额：12.50.
        var atv_price_tv = "实付金额：" + String.format("%.2f", now_amount)
        tv_atv_describe.setText(atv_price_tv)

        val layout_wechat = payPopWindow.view.findViewById<LinearLayout>(R.id.layout_wechat)
        layout_wechat.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The flag set here is read by getOrderInfo and startPay after the popup is gone.
                isalipay = false
                wechatImageView.setImageResource(R.mipmap.ic_circular_red)
                aliPayImage.setImageResource(R.mipmap.ic_circular_ash)
            }

        })
        val layout_alipay = payPopWindow.view.findViewById<LinearLayout>(R.id.layout_alipay)
        layout_alipay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                isalipay = true
                wechatImageView.setImageResource(R.mipmap.ic_circular_ash)
                aliPayImage.setImageResource(R.mipmap.ic_circular_red)
            }

        })
        val btn_ppw_to_order = payPopWindow.view.findViewById<Button>(R.id.btn_ppw_to_order)
        btn_ppw_to_order.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                payPopWindow.dismiss()
                // With an order already created, the cached JSON is reused so the new choice
                // applies to that order; otherwise order creation is handed to payUtil.
                if (isCreateOrder){
                    getOrderInfo(activity,strCreateOrder,gson,presenter,now_amount)
                }else{
                    payUtil!!.onCreateOrder()
                }
            }
        })
        payPopWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,0)
    }

    /**
     * Same popup as showPayPopView, for an order that already exists: the strCreateOrder parameter
     * shadows the field and is always passed to getOrderInfo with a new Gson, and the popup is
     * anchored with Gravity.BOTTOM only.
     */
    fun showPayHasOrder( activity: Activity,view: View, now_amount: Double,strCreateOrder: String, presenter: CommitOrderNewPresenter) {
        if(now_amount <= Int_ZREO ){
            payUtil!!.onCreateOrder()
            return
        }
        var payPopWindow = PayPopWindow(activity)
        isalipay = false
        val wechatImageView = payPopWindow.view.findViewById<ImageView>(R.id.iv_wechat)
        val aliPayImage = payPopWindow.view.findViewById<ImageView>(R.id.iv_alipay)
        val tv_atv_describe = payPopWindow.view.findViewById<TextView>(R.id.tv_price)
        var atv_price_tv = "实付金额：" + String.format("%.2f", now_amount)
        tv_atv_describe.setText(atv_price_tv)

        val layout_wechat = payPopWindow.view.findViewById<LinearLayout>(R.id.layout_wechat)
        layout_wechat.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                isalipay = false
                wechatImageView.setImageResource(R.mipmap.ic_circular_red)
                aliPayImage.setImageResource(R.mipmap.ic_circular_ash)
            }

        })
        val layout_alipay = payPopWindow.view.findViewById<LinearLayout>(R.id.layout_alipay)
        layout_alipay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                isalipay = true
                wechatImageView.setImageResource(R.mipmap.ic_circular_ash)
                aliPayImage.setImageResource(R.mipmap.ic_circular_red)
            }

        })
        val btn_ppw_to_order = payPopWindow.view.findViewById<Button>(R.id.btn_ppw_to_order)
        btn_ppw_to_order.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                payPopWindow.dismiss()
                getOrderInfo(activity,strCreateOrder,Gson(),presenter,now_amount)
            }
        })
        payPopWindow.showAtLocation(view, Gravity.BOTTOM, 0,0)
    }

    /**
     * 声明创建订单点击事件
     */
    fun createOrderClikView(payUtil: CommitOrderView) {
        this.payUtil = payUtil
    }


    /**
     * 解析订单数据，并请求服务端，进行相关操作
     */
    fun getOrderInfo(activity: Activity, result: String, gson: Gson, presenter: CommitOrderNewPresenter, now_amount: Double) {
        //解析订单数据
        val data = gson.fromJson(result, CommitOrderBean.MainData::class.java)
        // Parsing comes before the free-order check, so order_id and order_sn are updated even for
        // a zero amount.
        order_id = data.data.order_id
        order_sn = data.data.order_sn
        // A free order needs no payment: the success screen opens with STR_FLAG set to Int_ONE,
        // UpdataOrder is posted on the default EventBus, and isCreateOrder and strCreateOrder stay
        // unchanged.
        if(now_amount<= Int_ZREO){
            var intent = Intent(activity, PaySuccessActivity::class.java)
            intent.putExtra(STR_FLAG,Int_ONE)
            activity.startActivity(intent)
            EventBus.getDefault().post(UserEnum.UpdataOrder)
            return
        }

        var pay_code = ""
        strCreateOrder = result
        // Marked before the app checks below, so if the chosen app is missing the user can pick
        // the other method and confirm again without creating a new order.
        isCreateOrder = true
        if (isalipay) {
            if(!judgeApp.alipayYes(activity)){
                ToastCommonUtils.showCommonToast(activity,"未安装支付宝")
                return
            }
            pay_code = STR_ALIPAY
        } else {
            if(!judgeApp.wechatYes(activity)){
                ToastCommonUtils.showCommonToast(activity,"未安装微信")
                return
            }
            pay_code = STR_WEIXIN
        }

        // Checked after the app check, so the missing-app toast takes precedence over a missing
        // order id.
        if (StringUtils.isEmpty(order_id)){
            ToastCommonUtils.showCommonToast(activity,"支付故障")
            return
        }

        val params = HashMap<String, String>()
        params[STR_ORDER_ID] = order_id
        params[STR_PAY_CODE] = pay_code
        // Int_SIX is passed to the presenter with the request; the pay_code sent follows isalipay,
        // which startPay reads again to choose how to parse the reply.
        presenter.doHttp(activity, params,Int_SIX)

    }

    /**
     * 开启支付
     */
    fun startPay(activity: Activity, gson: Gson, result: String) {
        // isalipay must still hold the value used in getOrderInfo, or the reply is parsed as the
        // wrong payment type.
        if (isalipay) {
            val data = gson.fromJson(result, BaseCommonEntity::class.java)
            // An empty prepay string leaves Alipay unstarted with no message; a null data throws.
            if (!StringUtils.isEmpty(data.data!!.prepay)) {
                // The order_sn and order_id stored by the last getOrderInfo go to ZFBPayUtil
                // together with the PAY_FOR_ORDER flag.
                val payUtil= ZFBPayUtil(FlagApplication.PAY_FOR_ORDER, order_sn, order_id, activity)
                payUtil.pay(data.data!!.prepay.toString())
            }
        } else {
            wechatPay(result,gson,order_id)
        }
    }

    /**
     * Copies the prepay fields of the reply one to one onto the WeChat SDK PayReq; the order_id
     * parameter shadows the field.
     */
    fun wechatPay(result: String, gson: Gson, order_id: String) {
        //解析订单数据
        val data = gson.fromJson(result, PayEntity.MainData::class.java)
        //拼接支付信息
        val prepay = data.data.prepay
        val req = PayReq()
        req.appId = prepay.appid
        req.partnerId = prepay.partnerid
        req.prepayId = prepay.prepayid//预支付订单
        // package is a Kotlin keyword, hence the backticks.
        req.packageValue = prepay.`package`
        req.nonceStr = prepay.noncestr                    //随机字符串
        req.timeStamp = prepay.timestamp             //时间戳
        req.sign = prepay.sign

        //保存数据
        WXPayEntryActivity.order_id =  order_id
        // Both static fields on WXPayEntryActivity are set before sendReq, so they are already
        // stored when the request goes out.
        WXPayEntryActivity.pay_flag = Int_ONE

        //发送支付请求
        BaseApplication.context!!.wxapil.sendReq(req)
    }


}
