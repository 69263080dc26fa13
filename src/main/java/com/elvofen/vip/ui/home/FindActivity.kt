/*
 * Shows the discover layout under a titled bar whose back button closes the screen. start opens it
 * without any extras.
 */
package com.elvofen.vip.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * The discover page, opened from the home page's "more" entry.
 */
class FindActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FindActivity::class.java))
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_find

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "发现"
        // The back button's click comes to this activity's onClick, which finishes it.
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
