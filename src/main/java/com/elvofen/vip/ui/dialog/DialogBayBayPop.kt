/*
 * A centered XPopup dialog that shows a supplier result: with Data it shows the success image, the
 * user line and a deposit tip built from bond and bond_text; with null it shows the failure image
 * and a highlighted feedback message. The layout comes from getImplLayoutId, and onCreate fills
 * the views through initView. The sure button closes the dialog, then notifies the optional
 * listener set through setDialogClickListener.
 */
package com.elvofen.vip.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.elvofen.vip.R
import com.elvofen.vip.model.BackSupplierResultBean

@SuppressLint("ViewConstructor")
class DialogBayBayPop(context: Context, data: BackSupplierResultBean.Data?) : CenterPopupView(context), View.OnClickListener {
    private var mData: BackSupplierResultBean.Data? = null
    private var listener: IDialogClickListener? = null

    init {
        mData = data
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_supplier_baybay
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<View>(R.id.tv_sure).setOnClickListener(this)
        val mbackIv = findViewById<View>(R.id.view)
        val mTvLoveUser = findViewById<TextView>(R.id.tv_love_user)
        val mRlConFailed = findViewById<RelativeLayout>(R.id.rl_con_failed)
        val mCarTip = findViewById<TextView>(R.id.tv_care_tip)
        val mDrawFailed = findViewById<TextView>(R.id.tv_draw_failed_info)

        // apply returns its non-null receiver, so the run branch below runs only when mData is
        // null.
        mData?.apply {
            mbackIv.setBackgroundResource(R.mipmap.ic_supplier_bay)
            mTvLoveUser.visibility = View.VISIBLE
            mRlConFailed.visibility = View.GONE
            mCarTip.visibility = View.VISIBLE
            mCarTip.text = "保证金 ¥${mData?.bond},${mData?.bond_text}"
        } ?: run {
            mbackIv.setBackgroundResource(R.mipmap.ic_withdraw_failed)
            mTvLoveUser.visibility = View.GONE
            mRlConFailed.visibility = View.VISIBLE
            mDrawFailed.text = getRichMsg()
            mCarTip.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_sure -> {
                // The popup is dismissed before the listener runs, so a listener that opens
                // another screen does so with this dialog already closing.
                dismiss()
                listener?.sure()
            }
            else -> {
            }
        }
    }

    private fun getRichMsg(): SpannableString {
        val confirmContent = "请在平台我的-官方客服反馈问题"
        val colorTip = SpannableString(confirmContent)
        val what = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f10531))
        // Colors indices 4 through 10 of the message, seven characters; editing the message text
        // means moving these bounds too.
        colorTip.setSpan(what, 4, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return colorTip
    }

    fun setDialogClickListener(listener: IDialogClickListener?) {
        this.listener = listener
    }

    interface IDialogClickListener {
        fun sure()
    }

}
