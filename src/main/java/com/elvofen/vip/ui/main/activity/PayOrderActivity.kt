/*
 * Shows the payment screen for one order and starts payment through Alipay or WeChat. On start it
 * reads the order id and sn from the intent, registers on EventBus and asks the presenter for
 * order details under request code Int_ZREO, whose JSON fills the amount fields. Tapping pay
 * checks that the chosen app is installed and sends a second request, Int_ONE, carrying a pay
 * code. Its reply goes to ZFBPayUtil for Alipay or becomes a PayReq for WeChat. isalipay holds the
 * choice between taps, and the checkboxes mirror it.
 */
package com.elvofen.vip.ui.main.activity

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import com.tencent.mm.opensdk.modelpay.PayReq
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.BaseCommonEntity
import com.elvofen.vip.model.PayEntity
import com.elvofen.vip.model.PayOrderBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.PayOrderPresenter
import com.elvofen.vip.utils.tool.JudgeAppUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.pay.FlagApplication
import com.elvofen.vip.utils.tool.pay.ZFBPayUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnItemView
import com.elvofen.vip.wxapi.WXPayEntryActivity
import kotlinx.android.synthetic.main.activity_pay_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter reports back through onMsgResult and onFail, tagged with the request code that was
 * given to doHttp.
 */
class PayOrderActivity : BaseActivity(), IReturnItemView {
    var order_id:String?=null
    var order_sn:String?=null
    var presenter:PayOrderPresenter?=null

    var flag = 0
    var judgeApp=JudgeAppUtil()
    /**
     * Holds the chosen method, true for Alipay and false for WeChat. It starts as Alipay and is
     * read both when paying and when the prepay reply arrives.
     */
    var isalipay=true
    //微信支付
    var hander:Handler=object :Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Expects msg and its obj to be non-null; obj is the prepay JSON passed in from
            // onMsgResult.
            wechatPay(msg!!.obj.toString())
        }
    }
    var payutil:ZFBPayUtil?=null
    /**
     * Int_ZREO replies carry order details; Int_ONE replies carry prepay data, routed by the value
     * of isalipay when the reply arrives, not when pay was tapped.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item== Int_ZREO){
            var orderInfo=gson!!.fromJson(result,PayOrderBean.MainData::class.java)
            setPayInfo(orderInfo)
        }else if (item== Int_ONE){
            if (isalipay){
                aliPay(result)
            }else{
                val msg = Message()
                msg.what= Int_ZREO
                msg.obj=result
                // handleMessage is called directly rather than sent, so the WeChat request is
                // built at once on the calling thread.
                hander.handleMessage(msg)
            }
        }
    }

    /**
     * Only copies the already formatted amount strings from orderList; no sums are computed here.
     */
    fun setPayInfo(bean: PayOrderBean.MainData) {
        payOrder_orderSnTv.text=bean.data.orderList.order_sn
        payOrder_goodsPriceTv.text=bean.data.orderList.formated_goods_amount
        payOrder_dispatchTv.text=bean.data.orderList.formated_shipping_fee
        payOrder_yuETv.text=bean.data.orderList.formated_surplus
        payOrder_activityTv.text=bean.data.orderList.formated_discount
        payOrder_tebiTv.text=bean.data.orderList.formated_tb_money
        payOrder_couponTv.text=bean.data.orderList.formated_bonus
        payOrder_payMoneyTv.text=bean.data.orderList.formated_order_amount
    }

    override fun onFail(item: Int, result: String) {

    }

    override fun initView() {
        // Registering here lets events posted during payment reach event(); onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Exposes this screen statically; onDestroy clears it only if it still points here.
        instance=this
        presenter= PayOrderPresenter(this,this)
        order_id=intent.getStringExtra(STR_ORDER_ID)
        order_sn=intent.getStringExtra(STR_ORDER_SN)
        getData()
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_pay_order
    }

    fun getData() {
        var params:HashMap<String,String> =HashMap()
        // order_id comes from the intent extra; if it was absent, the !! throws here.
        params[STR_ORDER_ID]=order_id!!
        presenter!!.doHttp(this,params, Int_ZREO)

    }
    override fun onClick(p0: View?) {
        when (p0!!.id){
            R.id.toolbar_left_iv->{
                finish()
            }
            R.id.payOrder_payTv->{
                parOrder()
            }
            R.id.layout_alipay->{
                isalipay=true
                clikPayType()
            }
            // Row taps and checkbox taps set the same flag, so either way clikPayType redraws both
            // boxes from it.
            R.id.payOrder_alipayCheckBox->{
                isalipay=true
                clikPayType()
            }

            R.id.layout_wechat->{
                isalipay=false
                clikPayType()
            }
            R.id.payOrder_weChatCheckBox->{
                isalipay=false
                clikPayType()
            }
        }
    }
    //点击支付
    fun parOrder(){
        // Each path that keeps this empty returns early, so the request always carries STR_ALIPAY
        // or STR_WEIXIN.
        var pay_code =""
        if (isalipay){
            //支付宝支付
            if (judgeApp.alipayYes(this)){
                //已经安装了支付宝
                pay_code= STR_ALIPAY
            }else{
                ToastCommonUtils.showCommonToast(this@PayOrderActivity,"未安装支付宝")
                return
            }
        }else{
            //微信支付
            if (judgeApp.wechatYes(this)){
                //已经安装了微信
                pay_code= STR_WEIXIN
            }else{
                ToastCommonUtils.showCommonToast(this@PayOrderActivity,"未安装微信")
                return
            }
        }
        var params:HashMap<String,String> =HashMap()
        params[STR_ORDER_ID]=order_id!!
        params[STR_PAY_CODE]=pay_code
        presenter!!.doHttp(this,params, Int_ONE)
    }
    //点击支付方式
    fun clikPayType(){
        // Exactly one box ends up checked, chosen by isalipay.
        if (isalipay){
            //点击的是支付宝
            payOrder_alipayCheckBox.isChecked=true
            payOrder_weChatCheckBox.isChecked=false
        }else{
            //点击的是微信
            payOrder_alipayCheckBox.isChecked=false
            payOrder_weChatCheckBox.isChecked=true
        }
    }
    //微信 支付方式签约
    fun wechatPay(result: String) {
        var prepayBeab = gson!!.fromJson<PayEntity.MainData>(result, PayEntity.MainData::class.java)
        var req = PayReq()
        req.appId = prepayBeab.data.prepay.appid
        req.partnerId = prepayBeab.data.prepay.partnerid
        req.prepayId = prepayBeab.data.prepay.prepayid
        req.packageValue = prepayBeab.data.prepay.getPackage()
        req.nonceStr = prepayBeab.data.prepay.noncestr
        req.timeStamp = prepayBeab.data.prepay.timestamp
        req.sign = prepayBeab.data.prepay.sign
        // Stored statically so WXPayEntryActivity has the order and pay flag when WeChat returns
        // its result.
        WXPayEntryActivity.order_id = order_id!!
        WXPayEntryActivity.pay_flag = Int_ONE
        BaseApplication.getContext()!!.wxapil.sendReq(req)

    }
    //支付宝支付
    fun aliPay(result: String){
        val entity = gson!!.fromJson(result, BaseCommonEntity::class.java)
        // Alipay is only started when prepay is non-empty; otherwise the reply is dropped
        // silently.
        if (!StringUtils.isEmpty(entity.data!!.prepay)) {
            // Kept as a field so onDestroy can call onDestory on it.
            payutil = ZFBPayUtil(FlagApplication.PAY_FOR_ORDER, order_sn!!,order_id!!,this)
            payutil?.pay(entity.data!!.prepay.toString())
        }

    }
    /**
     * Runs on the main thread. UpdataOrder closes the screen after a 200 ms delay; ORDERPAYOVER
     * does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        if (ue == UserEnum.UpdataOrder){
            val handler = Handler()
            handler.postDelayed(Runnable { finish() }, 200)
        }else if (ue== UserEnum.ORDERPAYOVER){
            //支付完成
        }
    }

    companion object{
        var instance:Activity?=null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestory()
        payutil?.onDestory()
        // The identity check keeps a newer instance from being cleared by an older one being
        // destroyed.
        if (instance === this) instance = null
        // Guarded so that unregistering never runs for an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
