/*
 * Centered confirmation popup with a title, a message and two buttons whose labels are chosen
 * through the constructors. The overloads without a title use 温馨提示, and the negative label falls
 * back to 取消 and the positive one to 确认 where they are not given. initView writes the four strings
 * into the layout and wires both buttons to notify the listener and then dismiss. setData re-runs
 * that binding on demand.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.elvofen.vip.R

open class DialogPopSelect : CenterPopupView {
    private var mDialogSelectClickListener: DialogSelectClickListener? = null
    /**
     * Title and content are public, so callers can change them and then call setData to show the
     * new values.
     */
    lateinit var title: String
    lateinit var content: String
    private lateinit var positiveString: String
    private lateinit var passiveString: String


    /**
     * Assigns none of the four lateinit fields, and initView reads all of them. Reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        title: String,
        content: String,
        positiveString: String,
        passiveString: String
    ) : this(
        context
    ) {
        this.title = title
        this.content = content
        this.positiveString = positiveString
        this.passiveString = passiveString
    }

    /**
     * Gives the popup only a message, with a default title and a 确认 / 取消 button pair.
     */
    constructor(context: Context, content: String) : this(context) {
        this.title = "温馨提示"
        this.content = content
        this.positiveString = "确认"
        this.passiveString = "取消"
    }

    constructor(context: Context, content: String, positiveString: String) : this(context) {
        this.title = "温馨提示"
        this.content = content
        this.positiveString = positiveString
        this.passiveString = "取消"
    }

    constructor(
        context: Context,
        content: String,
        positiveString: String,
        passiveString: String
    ) : this(context) {
        this.title = "温馨提示"
        this.content = content
        this.positiveString = positiveString
        this.passiveString = passiveString
    }

    override fun onCreate() {
        super.onCreate()
        initView()

    }

    private fun initView() {
        // The positive and negative buttons share their ids with the click handlers below, so
        // relabelling and wiring always hit the same views.
        findViewById<TextView>(R.id.btn_selectPositive).text = this.positiveString
        findViewById<TextView>(R.id.btn_selectNegative).text = this.passiveString
        findViewById<TextView>(R.id.txt_dialog_title).text = this.title
        findViewById<TextView>(R.id.txt_dialog_tip).text = this.content
        // The listener is called before dismiss, and a null listener just closes the popup.
        findViewById<TextView>(R.id.btn_selectPositive).setOnClickListener {
            mDialogSelectClickListener?.positiveClick()
            dismiss()
        }
        findViewById<TextView>(R.id.btn_selectNegative).setOnClickListener {
            mDialogSelectClickListener?.passtiveClick()
            dismiss()
        }
    }

    /**
     * Re-applies all four strings and re-attaches both click handlers. The views must already
     * exist, so call it after onCreate.
     */
    fun setData() {
        initView()
    }

    interface DialogSelectClickListener {
        fun positiveClick();
        fun passtiveClick();
    }

    fun setDialogSelectClickListener(dialogSelectClickListener: DialogSelectClickListener) {
        mDialogSelectClickListener = dialogSelectClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_select
    }

}
