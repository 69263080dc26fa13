/*
 * Drives a deposit payment. showPayPopView shows a chooser that starts on WeChat; its two rows set
 * isalipay and swap the radio images. The pay button closes the popup and passes the price and the
 * choice to the IClikOrderView given to clikView. With the server's prepay data, startAliPay or
 * wechatPay then start the payment, both tagged FlagApplication.PAY_FOR_DEPOSIT. isalipay lives on
 * the instance, so getIsalipay reports the last choice made in the latest popup.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.BaseCommonEntity
import com.elvofen.vip.model.PayEntity
import com.elvofen.vip.utils.tool.pay.FlagApplication
import com.elvofen.vip.utils.tool.pay.ZFBPayUtil
import com.elvofen.vip.utils.view.pupuwindow.PayPopWindow
import com.elvofen.vip.view.IClikOrderView
import com.elvofen.vip.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * 网页里发起的支付（供货商保证金）：选支付方式弹窗，支付宝 / 微信支付
 */
class CommitOrderInfoPayUtil {

    private var clikOrderView: IClikOrderView? = null
    private var isalipay: Boolean = false

    fun getIsalipay(): Boolean = isalipay

    /**
     * 弹窗里点了支付时回调
     */
    fun clikView(clikOrderView: IClikOrderView) {
        this.clikOrderView = clikOrderView
    }

    /**
     * 弹出支付方式窗口，默认微信
     */
    fun showPayPopView(activity: Activity, price: String, view: View) {
        val payPopView = PayPopWindow(activity)
        // Each new popup starts on WeChat, whatever was picked last time.
        isalipay = false
        val wechatImageView = payPopView.view.findViewById<ImageView>(R.id.iv_wechat)
        val aliPayImage = payPopView.view.findViewById<ImageView>(R.id.iv_alipay)
        payPopView.view.findViewById<TextView>(R.id.tv_price).text = "实付金额：" + price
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
            // Without a prior clikView call, the pay button only closes the popup.
            clikOrderView?.onClik(price, isalipay)
        }
        // Anchored at the bottom centre of the window holding view, with no offset.
        payPopView.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * 支付宝支付：prepay 为空时什么也不做
     */
    fun startAliPay(activity: Activity, entity: BaseCommonEntity) {
        val prepay = entity.data?.prepay
        if (!StringUtils.isEmpty(prepay)) {
            ZFBPayUtil(FlagApplication.PAY_FOR_DEPOSIT, "", "", activity).pay(prepay.toString())
        }
    }

    /**
     * 微信支付
     */
    fun wechatPay(prepay: PayEntity.Prepay) {
        val req = PayReq()
        req.appId = prepay.appid
        req.partnerId = prepay.partnerid
        req.prepayId = prepay.prepayid
        // package is a Kotlin keyword, hence the backticks.
        req.packageValue = prepay.`package`
        req.nonceStr = prepay.noncestr
        req.timeStamp = prepay.timestamp
        req.sign = prepay.sign
        // The flag is stored before sendReq so that it is already in place when WeChat returns to
        // WXPayEntryActivity.
        WXPayEntryActivity.pay_flag = FlagApplication.PAY_FOR_DEPOSIT
        BaseApplication.context.wxapil.sendReq(req)
    }
}
