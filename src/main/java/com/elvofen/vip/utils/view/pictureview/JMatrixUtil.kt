/*
 * Computes where an ImageView's picture sits on screen, as an integer Rect in the same coordinates
 * as getLocationOnScreen.
 */
package com.elvofen.vip.utils.view.pictureview

import android.graphics.Rect
import android.graphics.RectF
import android.widget.ImageView

/**
 * 图片在屏幕上的位置
 */
object JMatrixUtil {

    /**
     * ImageView 里图片（按它的 imageMatrix 缩放后）在屏幕上占的矩形；还没有图片时取整个 ImageView
     */
    @JvmStatic
    fun getDrawableBoundsInView(imageView: ImageView): Rect {
        val location = IntArray(2)
        imageView.getLocationOnScreen(location)
        val drawable = imageView.drawable
        if (drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            return Rect(location[0], location[1], location[0] + imageView.width, location[1] + imageView.height)
        }
        val bounds = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        // imageMatrix maps the intrinsic bounds into the content area, which starts after the
        // padding; the padding is therefore added next. For example, a view at (0,200) with no
        // padding and a 100x50 drawable scaled by 2 gives (0,200)-(200,300).
        imageView.imageMatrix.mapRect(bounds)
        val left = location[0] + imageView.paddingLeft + bounds.left
        val top = location[1] + imageView.paddingTop + bounds.top
        return Rect(left.toInt(), top.toInt(), (left + bounds.width()).toInt(), (top + bounds.height()).toInt())
    }
}
