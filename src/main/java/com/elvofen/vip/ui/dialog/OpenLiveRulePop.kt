/*
 * A centered popup that shows rule text in a field and has a close button.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.lxj.xpopup.core.CenterPopupView
import com.elvofen.vip.R

class OpenLiveRulePop(context: Context, data: String?) : CenterPopupView(context) {
    var mData: String? = null

    init {
        this.mData = data
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_open_rule_close).setOnClickListener { dismiss() }
        val ruleTv = findViewById<EditText>(R.id.tv_rule)
        // If the data is null or empty, the field keeps its text from the layout.
        if (!TextUtils.isEmpty(mData)) {
            // Turns each literal backslash-n pair into a real line break.
            ruleTv.setText(mData!!.replace("\\n", "\n"))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_live_rule
    }

}
