package com.elvofen.vip.ui.mine.activity

import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * Applies for after-sale on one goods item of an order (opened for a result by OrderDetailSecondActivity).
 */
class ApplyAfterSaleActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_apply_after_sale

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "申请售后"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
