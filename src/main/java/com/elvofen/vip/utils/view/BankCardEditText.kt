/*
 * Keeps a number-only field grouped in blocks of four digits. After every edit the watcher strips
 * all spaces, rebuilds the text with a space before each fourth digit, and writes it back only if
 * it differs. The formatting flag is raised around that write, so the afterTextChanged call the
 * write itself causes returns at once instead of formatting again.
 */
package com.elvofen.vip.utils.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * 银行卡号输入框：数字每 4 位空一格，如 "6222 0212 3456 7890"
 */
class BankCardEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * True only while the watcher is replacing the text, so the nested callback is ignored.
     */
    private var formatting = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null) {
                    return
                }
                val digits = s.toString().replace(" ", "")
                val formatted = StringBuilder()
                for (i in digits.indices) {
                    // Example: digits "123456789" become "1234 5678 9". A space goes before
                    // indices 4 and 8, never before the first digit or after the last.
                    if (i > 0 && i % 4 == 0) {
                        formatted.append(' ')
                    }
                    formatted.append(digits[i])
                }
                if (formatted.toString() != s.toString()) {
                    formatting = true
                    // 数字键盘的输入过滤不收空格，插空格时先拿掉过滤
                    val filters = s.filters
                    s.filters = arrayOf()
                    s.replace(0, s.length, formatted)
                    s.filters = filters
                    formatting = false
                }
            }
        })
    }
}
