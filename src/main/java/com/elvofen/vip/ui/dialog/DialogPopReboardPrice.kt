/*
 * Centered popup that asks the user to enter a 转播金 amount that may not exceed earnNum. The
 * constructor stores the item name and earnNum text, and initView shows them and configures the
 * input through ViewHelper. Confirm checks the input and passes it to
 * DialogSelectClickListener.sure before closing, while cancel notifies and closes.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.elvofen.vip.R
import com.elvofen.vip.utils.mytool.ViewHelper
import com.elvofen.vip.utils.view.FixedCursorEditText
import com.elvofen.vip.utils.view.ToastCommonUtils

/**
 * @description:转播金
 */

open class DialogPopReboardPrice : CenterPopupView {
    /**
     * When this is null, both buttons still close the popup, but nobody is notified.
     */
    private var mDialogSelectClickListener: DialogSelectClickListener? = null
    private var goodName = ""
    private var earnNum = ""
    private var price = 0.0

    constructor(context: Context) : super(context)

    constructor(context: Context, goodName: String, earnNum: String) : this(context) {
        this.price = price
        this.goodName = goodName
        this.earnNum = earnNum
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = goodName
        findViewById<TextView>(R.id.tv_price).text = earnNum + " 元"
        var moneyEdit = findViewById<FixedCursorEditText>(R.id.edt_input_money)
        // For example, earnNum "12.5" becomes 12.5, then 12, then 13, so ViewHelper gets 2 and 13.
        ViewHelper.setPricePointWithInteger(moneyEdit, 2, earnNum.toDouble().toInt() + 1)
        setListener()
    }

    private fun setListener() {
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            mDialogSelectClickListener?.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            var moneyStr = findViewById<FixedCursorEditText>(R.id.edt_input_money).text.toString()
            // An empty input shows a toast and keeps the popup open.
            if (TextUtils.isEmpty(moneyStr)) {
                ToastCommonUtils.showCommonToast("请输入转播金")
                return@setOnClickListener
            }
            var money = moneyStr.toDouble()
            // The limit includes earnNum itself: with earnNum "12.5", an input of 12.5 passes and
            // 12.6 is rejected with a toast.
            if (money > earnNum.toDouble()) {
                ToastCommonUtils.showCommonToast("转播金不能大于差价")
                return@setOnClickListener
            }
            // The listener is notified before dismiss, so it gets the value while the popup is
            // still showing.
            mDialogSelectClickListener?.sure(money)
            dismiss()
        }
    }

    interface DialogSelectClickListener {
        fun cancel();
        fun sure(reBoardPrice: Double);
    }

    fun setDialogSelectClickListener(dialogSelectClickListener: DialogSelectClickListener) {
        mDialogSelectClickListener = dialogSelectClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_reboard_price
    }

}
