/*
 * Adds a clear icon as the right compound drawable. A text watcher shows it whenever the text is
 * non-empty. A touch released over the icon's column empties the text, and through the watcher
 * that hides the icon again. The left, top and bottom drawables already on the view are kept.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 带清除按钮的输入框：有文字时右边显示清除图标，点它清空
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Sized to 16 dp, for example 48 px at density 3, because setCompoundDrawables draws only a
     * drawable whose bounds are already set.
     */
    private val clearDrawable: Drawable? = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
        val size = (16 * context.resources.displayMetrics.density).toInt()
        setBounds(0, 0, size, size)
    }

    init {
        // The icon starts hidden and appears on the first text change.
        setClearIconVisible(false)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearIconVisible(!s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawables
        // Index 2 is the right slot; the others are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], if (visible) clearDrawable else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawables[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP
                && event.x >= width - totalPaddingRight && event.x <= width - paddingRight) {
            setText("")
            // The up event is consumed, so it does not reach the normal text handling.
            return true
        }
        return super.onTouchEvent(event)
    }
}
