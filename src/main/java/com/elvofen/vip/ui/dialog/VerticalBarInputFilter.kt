/*
 * Removes vertical bars from text as it is typed or pasted.
 */
package com.elvofen.vip.ui.dialog

import android.text.InputFilter
import android.text.Spanned

class VerticalBarInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val srcText = source?.subSequence(start, end).toString()
        if (srcText.contains("|"))
            // The returned text replaces the inserted range, so pasting a|b enters ab.
            return srcText.replace("|", "")

        return null//返回null表示接收输入的字符
    }
}
