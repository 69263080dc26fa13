/*
 * A centered 12sp text view for the intimacy care action, with an enabled look and a disabled
 * look. Its two labels come from the style_intimacy_care attributes. setIsCanOpt switches
 * background, color, label and clickability together. Every constructor ends in the enabled state.
 */
package com.elvofen.vip.utils.intimacy

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import com.elvofen.vip.R

/**
 * 亲密度 关心 样式
 */
class CareTextView : AppCompatTextView {

    private var mTxtCanOpt = ""
    private var mTxtCannotOpt = ""

    /**
     * The shorter constructors delegate down to the three-argument one, so initView runs exactly
     * once.
     */
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        attrs?.let {
            // Indexes 0 and 1 follow the order of the style_intimacy_care attributes; a missing
            // attribute leaves an empty label.
            val ta = context.obtainStyledAttributes(it, R.styleable.style_intimacy_care)
            mTxtCanOpt = ta.getString(0) ?: ""
            mTxtCannotOpt = ta.getString(1) ?: ""
            ta.recycle()

        }

        setIsCanOpt(true)

    }

    fun setIsCanOpt(canOpt: Boolean) {
        setBackgroundResource(if (canOpt) R.drawable.bg_care_stroke_bg else R.drawable.bg_care_stroke_un_bg)
        setTextColor(Color.parseColor(if (canOpt) "#FF5B53" else "#9A9897"))

        text = if (canOpt) mTxtCanOpt else mTxtCannotOpt


        // A later setOnClickListener call makes the view clickable again, even after
        // setIsCanOpt(false).
        isClickable = canOpt

    }

}
