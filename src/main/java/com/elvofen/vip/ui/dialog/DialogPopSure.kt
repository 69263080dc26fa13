/*
 * Shows a centered confirmation popup with a title, a message and one positive button, built on
 * XPopup's CenterPopupView. onCreate binds the three text fields to the layout through initView. A
 * button click notifies the optional DialogSureListener and then closes the popup.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.elvofen.vip.R

@Suppress("DEPRECATION")
/**
 * 弹出确定提示
 *
 */
open class DialogPopSure : CenterPopupView {
    var mDialogSureListener: DialogSureListener? = null

    /**
     * All three lateinit fields must be set before onCreate runs, because initView reads them and
     * an unset lateinit throws UninitializedPropertyAccessException. Only the two longer
     * constructors set them.
     */
    lateinit var content: String
    lateinit var title: String
    lateinit var positiveString: String

    constructor(context: Context) : super(context)

    /**
     * The content-only form supplies a default title and default button text.
     */
    constructor(context: Context, content: String) : this(context) {
        this.title = "温馨提示"
        this.content = content
        this.positiveString = "确认"
    }

    constructor(context: Context, title: String, content: String, positiveString: String) : this(context) {
        this.title = title
        this.content = content
        this.positiveString = positiveString
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so the layout from getImplLayoutId is already inflated when
        // initView looks up its views.
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_sure
    }

    private fun initView() {

        findViewById<TextView>(R.id.txt_dialog_title).text = this.title
        findViewById<TextView>(R.id.txt_dialog_tip).text = this.content
        findViewById<TextView>(R.id.btn_selectPositive).text = this.positiveString
        findViewById<TextView>(R.id.btn_selectPositive).setOnClickListener {
            if (mDialogSureListener != null) {
                mDialogSureListener!!.positiveClick()
            }
            // Dismisses after the callback whether or not a listener is set.
            this.dismiss()
        }
    }

    /**
     * Re-runs initView so that field changes made after creation reach the views; the button's
     * click listener is replaced, not added.
     */
    fun setData() {
        initView()
    }

    /**
     * 设置点击事件
     */
    fun setDialogSureListener(dialogLianMaiListener: DialogSureListener) {
        this.mDialogSureListener = dialogLianMaiListener
    }

    /**
     * 确定按钮点击回调
     */
    interface DialogSureListener {
        /**
         * 点击确定按钮
         */
        fun positiveClick()
    }
}
