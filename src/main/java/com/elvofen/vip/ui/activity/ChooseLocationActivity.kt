/*
 * Reads one typed address and returns it to the activity that opened this page for a result. Back
 * and confirm both go through onClick. Back finishes without setting any result, so the opener
 * sees no address.
 */
package com.elvofen.vip.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.ToastCommonUtils

/**
 * Picks the store address. Confirm hands the address back under STR_ADDRESS with result code
 * Int_Eleven, the code the opener reads.
 */
class ChooseLocationActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_choose_location

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "选择位置"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.tv_confirm -> {
                val address = findViewById<EditText>(R.id.et_address).text.toString()
                // When strUtils.isEmpty rejects the text, a toast asks for the address and the
                // page stays open with no result set.
                if (strUtils.isEmpty(address)) {
                    ToastCommonUtils.showCommonToast("请输入地址")
                    return
                }
                val intent = Intent()
                intent.putExtra(STR_ADDRESS, address)
                // The result is set before finish so that it is already in place when the activity
                // closes.
                setResult(Int_Eleven, intent)
                finish()
            }
        }
    }
}
