/*
 * A full overlay that forwards each of its three taps (quit store, pay other and close) to one
 * listener method. It keeps no state besides the listener.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.elvofen.vip.R

/**
 * 体验期结束的提示：退出店铺、补交保证金、关闭三个选择，交给监听器
 */
class SupplierPayOtherDespositView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setIClickListener is called, and until then taps do nothing. A later call
     * replaces the earlier listener.
     */
    private var listener: IPayOtherDepositListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_supplier_pay_other_desposit, this, true)
        // 盖在页面上时点到的地方不传给下面的 view
        isClickable = true
        findViewById<View>(R.id.tvQuitStore).setOnClickListener { listener?.quitSotre() }
        findViewById<View>(R.id.tvPayOther).setOnClickListener { listener?.payOther() }
        findViewById<View>(R.id.ivCloseQuit).setOnClickListener { listener?.closeQuitView() }
    }

    fun setIClickListener(listener: IPayOtherDepositListener?) {
        this.listener = listener
    }

    interface IPayOtherDepositListener {
        fun quitSotre()

        fun payOther()

        fun closeQuitView()
    }
}
