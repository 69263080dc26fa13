/*
 * Shows a bottom sheet where the user picks one of three payment methods and confirms the amount.
 * The constructor stores the amount text and whether the balance row is offered, and onCreate
 * passes both to initView, which fills the views and wires the clicks. Each row tap records its
 * type in currentPayType and redraws the three indicator images. The pay button then hands the
 * current type to the registered OnPayClickListener.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.utils.widget.OnMultiClickListener

class DialogPopPay : BottomPopupView {

    /**
     * When no listener is set, the pay button still runs but reports nothing.
     */
    var mOnPayClickListener: OnPayClickListener? = null
    /**
     * Shown as-is in tv_price, with no formatting or currency added here.
     */
    var payNumber = ""
    /**
     * Read only once, in initView, so it must be set before the popup is created to affect the
     * balance row.
     */
    var isShowBalance = false
    /**
     * Starts as WEIXIN_PAY, so pressing pay without tapping any row reports WeChat.
     */
    var currentPayType=ConstansTypeValue.PAY_TYPE.WEIXIN_PAY

    constructor(context: Context) : super(context)

    /**
     * Delegates to the Context constructor and then fills the two fields that initView reads when
     * the popup is created.
     */
    constructor(activity: FragmentActivity,isShow:Boolean, payNumber: String) : this(activity) {
        this.isShowBalance = isShow
        this.payNumber = payNumber
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // A GONE balance row cannot be tapped, so BANLANCE_PAY can only be selected when
        // isShowBalance is true.
        if(isShowBalance)
            findViewById<LinearLayout>(R.id.view_balance).visibility = View.VISIBLE
        else findViewById<LinearLayout>(R.id.view_balance).visibility = View.GONE
        findViewById<TextView>(R.id.tv_price).text=payNumber
        // The base onMultiClick runs first, then the listener gets the type chosen at click time,
        // not at creation.
        findViewById<TextView>(R.id.btn_pay).setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                super.onMultiClick(v)
                if(mOnPayClickListener!=null)
                    mOnPayClickListener!!.toPay(currentPayType)
            }
        })
        // Each row handler marks its own image red and the other two ash, so after any tap exactly
        // one indicator is highlighted, matching currentPayType.
        findViewById<LinearLayout>(R.id.view_alipay).setOnClickListener {
            currentPayType=ConstansTypeValue.PAY_TYPE.ALI_PAY
            findViewById<ImageView>(R.id.img_alipay).setImageResource(R.mipmap.ic_circular_red)
            findViewById<ImageView>(R.id.img_balance).setImageResource(R.mipmap.ic_circular_ash)
            findViewById<ImageView>(R.id.img_weixin).setImageResource(R.mipmap.ic_circular_ash)
        }
        findViewById<LinearLayout>(R.id.view_weixin).setOnClickListener {
            currentPayType=ConstansTypeValue.PAY_TYPE.WEIXIN_PAY
            findViewById<ImageView>(R.id.img_alipay).setImageResource(R.mipmap.ic_circular_ash)
            findViewById<ImageView>(R.id.img_balance).setImageResource(R.mipmap.ic_circular_ash)
            findViewById<ImageView>(R.id.img_weixin).setImageResource(R.mipmap.ic_circular_red)
        }
        findViewById<LinearLayout>(R.id.view_balance).setOnClickListener {
            currentPayType=ConstansTypeValue.PAY_TYPE.BANLANCE_PAY
            findViewById<ImageView>(R.id.img_alipay).setImageResource(R.mipmap.ic_circular_ash)
            findViewById<ImageView>(R.id.img_balance).setImageResource(R.mipmap.ic_circular_red)
            findViewById<ImageView>(R.id.img_weixin).setImageResource(R.mipmap.ic_circular_ash)
        }
    }

    /**
     * Replaces any earlier listener, and it works before or after showing because the pay click
     * reads the field when tapped.
     */
    fun setOnPayClickListener(onPayClickListener: OnPayClickListener) {
        mOnPayClickListener = onPayClickListener
    }

    interface OnPayClickListener {
        fun toPay(payType: ConstansTypeValue.PAY_TYPE)
    }

    /**
     * This layout must contain every id looked up in initView, or findViewById returns null and
     * the calls on it fail.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_pay
    }

}
