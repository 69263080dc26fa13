/*
 * Drives a two-step supplier payment in which a bottom popup picks WeChat or Alipay, the caller
 * creates an order, and the order reply leads to a pay-code request whose reply starts the chosen
 * SDK payment. The isalipay flag set in the popup is shared state read by getOrderInfo and
 * startPay, and order_id and order_sn saved by getOrderInfo are reused by both payment branches.
 * createOrderClikView must run before the pay button is tapped, and getOrderInfo must run before
 * startPay so the order ids are filled.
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
import com.elvofen.vip.presenter.CommitOrderNewPresenter
import com.elvofen.vip.ui.main.activity.PaySuccessActivity
import com.elvofen.vip.utils.tool.pay.FlagApplication
import com.elvofen.vip.utils.tool.pay.ZFBPayUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.PayPopWindow
import com.elvofen.vip.view.CommitSupplierView
import com.elvofen.vip.wxapi.WXPayEntryActivity

class CommitSupplierPayUtil : ConstantIntValue, ConstantStringValue {
    /**
     * Receives the pay-button callback, and the popup dereferences it with !!, so it has to be set
     * through createOrderClikView first.
     */
    var payUtil: CommitSupplierView? = null
    var judgeApp: JudgeAppUtil = JudgeAppUtil()
    var isCreateOrder: Boolean = false
    private var strCreateOrder: String = ""
    var order_id: String = ""
    var order_sn: String = ""
    private var isalipay: Boolean = false

    /**
     * 弹出支付方式窗口
     * @param activity
     */
    fun showPayPopView(activity: Activity, now_amount: Double, view: View) {
        val payPopView = PayPopWindow(activity)
        // Each new popup starts on WeChat, so a choice from an earlier popup does not carry over.
        isalipay = false
        val wechatImageView = payPopView.view.findViewById<ImageView>(R.id.iv_wechat)
        val aliPayImage = payPopView.view.findViewById<ImageView>(R.id.iv_alipay)
        val tvPrice = payPopView.view.findViewById<TextView>(R.id.tv_price)
        // Rounds to two decimals, so 12.5 is shown as 12.50.
        val commit_price: String = String.format("%.2f", now_amount)

        tvPrice.text = "实付金额：" + commit_price
        payPopView.view.findViewById<LinearLayout>(R.id.layout_wechat).setOnClickListener {
            isalipay = false
            wechatImageView.setImageResource(R.mipmap.ic_circular_red)
            aliPayImage.setImageResource(R.mipmap.ic_circular_ash)
        }
        payPopView.view.findViewById<LinearLayout>(R.id.layout_alipay).setOnClickListener {
            isalipay = true
            wechatImageView.setImageResource(R.mipmap.ic_circular_ash)
            aliPayImage.setImageResource(R.mipmap.ic_circular_red)
        }
        payPopView.view.findViewById<Button>(R.id.btn_pay).setOnClickListener {
            payPopView.dismiss()
            // Passes the current choice on, and the same flag is read again later by getOrderInfo
            // and startPay.
            payUtil!!.onCreateOrder(isalipay)
        }
        payPopView.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * @param payUtil
     */
    fun createOrderClikView(payUtil : CommitSupplierView){
        this.payUtil = payUtil
    }
    // 获取订单信息
    fun getOrderInfo(activity: Activity, result: String, gson: Gson, presenter: CommitOrderNewPresenter, now_amount: Double) {
        val mainData = gson.fromJson(result, CommitOrderBean.MainData::class.java)
        val commitOrderSuccessBean = mainData.data
        order_id = commitOrderSuccessBean.order_id
        order_sn = commitOrderSuccessBean.order_sn
        // 实付金额不大于0 直接跳转支付成功页面
        if (now_amount <= Int_ZREO) {
            val intent = Intent(activity, PaySuccessActivity::class.java)
            intent.putExtra(STR_FLAG, Int_ONE)
            activity.startActivity(intent)
            return
        }
        //填充记录创建订单所需的数据

        strCreateOrder = result
        // Set before the app and order-id checks, so it stays true even when one of the returns
        // below stops the request.
        isCreateOrder = true

        val pay_code: String
        if (isalipay) {
            // Checks that the chosen payment app is installed before anything is sent to the
            // server.
            if (!judgeApp.alipayYes(activity)) {
                ToastCommonUtils.showCommonToast(activity, "未安装支付宝")
                return
            }
            pay_code = STR_ALIPAY
        } else {
            if (!judgeApp.wechatYes(activity)) {
                ToastCommonUtils.showCommonToast(activity, "未安装微信")
                return
            }
            pay_code = STR_WEIXIN
        }
        // Runs only after the app check, so a missing app is reported before an empty order id.
        if (StringUtils.isEmpty(order_id)) {
            ToastCommonUtils.showCommonToast(activity, "支付故障")
            return
        }
        val map = HashMap<String, String>()
        map[STR_ORDER_ID] = order_id
        map[STR_PAY_CODE] = pay_code
        // The request carries only the order id and the pay code; its reply is what startPay
        // expects.
        presenter.doHttp(activity, map, Int_SIX)
    }

    /**
     * 开始支付
     *
     * @param gson
     * @param result
     */
    fun startPay(activity: Activity, gson: Gson, result: String) {
        // Reads the same flag as getOrderInfo, so the reply is parsed in the shape that matches
        // the chosen channel.
        if (isalipay) {
            val entity = gson.fromJson(result, BaseCommonEntity::class.java)
            // 支付宝支付
            if (!StringUtils.isEmpty(entity!!.data!!.prepay)) {
                ZFBPayUtil(FlagApplication.PAY_Supplier, order_sn, order_id, activity).pay(entity.data!!.prepay.toString())
            }
        } else {
            wechatPay(result, gson, order_id)
        }
    }

    /**
     * @param result
     * @param gson
     * @param order_id
     */
    fun wechatPay(result: String, gson: Gson, order_id: String) {
        // Every PayReq field below is copied directly from the reply's prepay object, with no
        // local signing.
        val entity = gson.fromJson(result, PayEntity.MainData::class.java)
        val payBean = entity.data.prepay
        val request = PayReq()// 调起微信APP的对象
        request.appId = payBean.appid//请求APP给的appid，
        request.partnerId = payBean.partnerid// 商户号
        request.prepayId = payBean.prepayid //预支付订单
        request.packageValue = payBean.`package`// 扩展字段
        request.nonceStr = payBean.noncestr//随机字符串
        request.timeStamp = payBean.timestamp  //时间戳
        request.sign = payBean.sign//签名
        // 保存订单ID和支付标记
        WXPayEntryActivity.order_id = order_id
        WXPayEntryActivity.pay_flag = Int_THREE
        BaseApplication.getContext()!!.wxapil.sendReq(request)

    }

    fun onDestory() {
    }
}
