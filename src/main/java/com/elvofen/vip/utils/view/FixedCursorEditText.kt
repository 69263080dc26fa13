/*
 * Pins the caret to the end of the text. Any selection elsewhere, including a range, is replaced
 * by a caret at the end.
 */
package com.elvofen.vip.utils.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet

/**
 * 光标固定在文字末尾的输入框
 */
class FixedCursorEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val text = text ?: return
        // 点在文字中间时把光标挪回末尾
        if (selStart != text.length || selEnd != text.length) {
            // This fires onSelectionChanged again, which now finds both ends at the length and
            // stops.
            setSelection(text.length)
        }
    }
}
