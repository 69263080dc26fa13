/*
 * Shows the add-bank-card screen, whose only wired action is the title-bar back button, which
 * finishes it.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * Adds a bank card; opened for a result by SelectBankListActivity and BankListActivity.
 */
class AddBanckActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_add_banck

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "新增银行卡"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; initView registers only the back button with this listener.
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
