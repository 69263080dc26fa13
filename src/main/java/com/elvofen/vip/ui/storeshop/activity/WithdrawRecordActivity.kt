package com.elvofen.vip.ui.storeshop.activity

import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * Withdrawal records of a store keeper or a supplier (STR_SHOPORSUPPLIER).
 */
class WithdrawRecordActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_withdraw_record

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "提现记录"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
