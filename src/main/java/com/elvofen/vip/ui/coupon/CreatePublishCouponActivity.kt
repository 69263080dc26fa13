/*
 * Sets the title and wires only the back button. start launches it with an intent carrying no
 * extras, so the page reads no arguments.
 */
package com.elvofen.vip.ui.coupon

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * Creates a new published coupon; opened from the right title image of PublishCouponListActivity.
 */
class CreatePublishCouponActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CreatePublishCouponActivity::class.java))
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_create_publish_coupon

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "创建优惠券"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Back is the only view registered with this listener, so no other id needs a branch.
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
