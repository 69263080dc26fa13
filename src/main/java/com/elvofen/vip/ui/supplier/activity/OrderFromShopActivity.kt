/*
 * Shows one OrderFromShopFragment for the user id passed under STR_F_USER_ID. A title bar with a
 * back button that finishes the screen sits above the fragment.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.ui.supplier.fragment.OrderFromShopFragment

/**
 * Orders that a chat partner placed in my shop: hosts OrderFromShopFragment for the user id given
 * by the chat.
 */
class OrderFromShopActivity : BaseActivity() {

    companion object : ConstantStringValue {
        /**
         * A null userId is stored as a null extra and passed on to the fragment unchanged.
         */
        fun startTxChatUIActivity(context: Context, userId: String?) {
            val intent = Intent(context, OrderFromShopActivity::class.java)
            intent.putExtra(STR_F_USER_ID, userId)
            context.startActivity(intent)
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_order_from_shop

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "TA的订单"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        // Fixed fragment arguments: STR_FLAG is Int_ZREO, and STR_ISMYORDER and STR_TYPE are both
        // false. Only the user id differs between launches.
        val bundle = Bundle()
        bundle.putString(STR_F_USER_ID, intent.getStringExtra(STR_F_USER_ID))
        bundle.putInt(STR_FLAG, Int_ZREO)
        bundle.putBoolean(STR_ISMYORDER, false)
        bundle.putBoolean(STR_TYPE, false)
        // replace rather than add, so fl_container holds only this fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, OrderFromShopFragment.instance(bundle))
                .commit()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
