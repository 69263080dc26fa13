/*
 * Builds Glide request options that center-crop an image, round chosen corners by 4 dp and fall
 * back to a placeholder image when loading fails. The three methods differ only in which corners
 * they round. Each call creates new transformation objects, with the radius converted from dp
 * using the given context.
 */
package com.elvofen.vip.utils

import android.content.Context
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.tbblib.easyglide.transformation.RoundedCornersTransformation
import com.tbblib.easyglide.util.Utils
import com.elvofen.vip.R

object RequestOptionsUtil {

    /*
    * 列表圆角（上部位）
    * */
    fun getRequestOptionsTop(context: Context): RequestOptions {
        // Each transformation rounds a single corner, so chaining TOP_LEFT and TOP_RIGHT rounds
        // only the top edge and leaves the bottom corners square.
        val transTop = RoundedCornersTransformation(Utils.dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)
        val transBot = RoundedCornersTransformation(Utils.dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT)
        // CenterCrop comes first in the MultiTransformation, so the corners are cut from the
        // already cropped bitmap.
        return RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), transTop, transBot))
                .apply {
                    // The error drawable is set on the same options object that bitmapTransform
                    // returned.
                    error(R.mipmap.goods_null_img)
                }
    }

    fun getRequestOptionsLeft(context: Context): RequestOptions {
        val transTop = RoundedCornersTransformation(Utils.dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)
        // TOP_LEFT plus BOTTOM_LEFT rounds the whole left edge and leaves the right side square.
        val transBot = RoundedCornersTransformation(Utils.dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
        return RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), transTop, transBot))
                .apply {
                    error(R.mipmap.goods_null_img)
                }
    }

    fun getRequestOptionsLeftBottom(context: Context): RequestOptions {
        // Only the bottom-left corner is rounded here.
        val transBot = RoundedCornersTransformation(Utils.dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
        return RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),transBot))
                .apply {
                    error(R.mipmap.goods_null_img)
                }
    }
}
