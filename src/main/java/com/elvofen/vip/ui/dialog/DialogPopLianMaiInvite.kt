/*
 * Shows a centered popup with a text field where the user types another user's ID. The click
 * handlers are attached in onCreate, once the layout exists. Confirm passes the typed text to the
 * listener and closes the popup, and cancel notifies the listener and closes it. The listener can
 * be set at any time before a button is pressed.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.ToastCommonUtils

class DialogPopLianMaiInvite(context: Context) : CenterPopupView(context) {
    lateinit var title: String
    lateinit var content: String
    var mDialogLianMaiListener: DialogLianMaiListener? = null

    /**
     * Callbacks for the two buttons; positiveClick receives the raw text of the input field,
     * untrimmed.
     */
    interface DialogLianMaiListener {
        //确认
        fun positiveClick(tebaobaoId: String)

        //取消
        fun passtiveClick()
    }



    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_lianmai_invite
    }

    private fun initView() {
        findViewById<TextView>(R.id.btn_selectPositive).setOnClickListener {
            // Only an empty field is rejected, with a toast asking for the ID; whitespace-only
            // text still reaches positiveClick.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.txt_input).text.toString())){
                ToastCommonUtils.showCommonToast("请输入对方的星品LiveID")
                return@setOnClickListener
            }
            mDialogLianMaiListener?.positiveClick(findViewById<EditText>(R.id.txt_input).text.toString())
            dismiss()
        }
        findViewById<TextView>(R.id.btn_selectNegative).setOnClickListener {
            mDialogLianMaiListener?.passtiveClick()
            dismiss()

        }
    }

    fun setData() {
        initView()
    }

    fun setDialogLianMaiListener(dialogLianMaiListener: DialogLianMaiListener) {
        mDialogLianMaiListener = dialogLianMaiListener
    }
}
