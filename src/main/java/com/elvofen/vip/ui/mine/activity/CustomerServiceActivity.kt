/*
 * Shows the after-sale layout with the title 售后管理 and a back button that finishes the screen. It
 * reads no extras and makes no network calls.
 */
package com.elvofen.vip.ui.mine.activity

import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * After-sale management, opened from the mine page.
 */
class CustomerServiceActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_customer_service

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "售后管理"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
