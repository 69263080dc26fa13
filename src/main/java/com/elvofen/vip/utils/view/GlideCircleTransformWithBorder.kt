/*
 * A Glide transformation that crops the source to its centered square and paints that square as a
 * circle through a clamped bitmap shader. It can also stroke a ring of the given color on the
 * circle's edge. The border width is converted from dp to pixels once, at construction. equals,
 * hashCode and the disk-cache key are all built from the pixel width and the color, so Glide
 * treats instances with equal values as the same transformation.
 */
package com.elvofen.vip.utils.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 圆形头像加描边
 * @param borderWidth 描边宽度（dp）
 * @param borderColor 描边颜色（颜色值，不是资源 id）
 */
class GlideCircleTransformWithBorder(context: Context, borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    private val borderPx: Float = borderWidth * context.resources.displayMetrics.density

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Example: a 300x200 source gives size 200, x=50 and y=0, keeping the middle 200x200
        // square.
        val size = Math.min(toTransform.width, toTransform.height)
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2
        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val radius = size / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawCircle(radius, radius, radius, paint)
        if (borderPx > 0) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderPx
            // A stroke is centered on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap. With a 4px border, the path sits at radius-2.
            canvas.drawCircle(radius, radius, radius - borderPx / 2, borderPaint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + borderPx + borderColor).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is GlideCircleTransformWithBorder && other.borderPx == borderPx && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return ID.hashCode() + borderPx.hashCode() * 31 + borderColor
    }

    companion object {
        private const val ID = "com.elvofen.vip.utils.view.GlideCircleTransformWithBorder"
    }
}
