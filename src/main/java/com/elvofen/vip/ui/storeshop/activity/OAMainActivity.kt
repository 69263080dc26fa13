package com.elvofen.vip.ui.storeshop.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.ui.storeshop.fragment.OAFinanceFragment

/**
 * Store keeper's OA page: hosts OAFinanceFragment, which brings its own title bar and back button.
 * The contract URL the opener passes is kept under STR_URL.
 */
class OAMainActivity : BaseActivity() {

    companion object : ConstantStringValue {
        fun start(context: Context, url: String?) {
            val intent = Intent(context, OAMainActivity::class.java)
            intent.putExtra(STR_URL, url)
            context.startActivity(intent)
        }
    }

    var contractUrl: String? = null

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_oa_main

    override fun initView() {
        contractUrl = intent.getStringExtra(STR_URL)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, OAFinanceFragment())
                .commit()
    }

    override fun onClick(v: View?) {
    }
}
