/*
 * Keeps a fixed width-to-height ratio, taking the width from the parent and deriving the height
 * from it.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LiveGuideRateView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    val rate = 0.8f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //固定比例，高度会变动
        var w=MeasureSpec.getSize(widthMeasureSpec)
        // Height is the width divided by 0.8, and the height spec is ignored; a 400 px width gives
        // a 500 px height.
        setMeasuredDimension(w, (w*1f/rate).toInt())
    }
}
