/*
 * Sizes each description image of a goods detail to the full screen width, with a height that
 * keeps the item's aspect ratio, and then loads its URL with Glide. SubsamplingScaleImageView is
 * not an ImageView, so a custom ViewTarget is used. It paints the placeholder, error and loaded
 * drawables as the view's background.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.WindowManager
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.GoodsDescArray

class GoodsDetailAdapter(var activity: Activity) : BaseQuickAdapter<GoodsDescArray, MyBaseViewHolder>(R.layout.item_goods_info_detail), ConstantIntValue {

    var screen: Int = 0

    /**
     * Reads the display width in pixels once, at construction. convert uses it as the width of
     * every row.
     */
    init {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        screen = display.width
    }

    override fun convert(helper: MyBaseViewHolder, item: GoodsDescArray) {
        val view = helper.getView<SubsamplingScaleImageView>(R.id.iv_goode)

        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = screen
        // For example, an 800×1200 image on a 1080-wide screen gives 1.0*1200/800*1080 = 1620. The
        // 1.0 makes the division floating point, since integer 1200/800 would be 1. If either
        // dimension is zero, the params are not reassigned.
        if (item.height != 0 && item.width != 0) {
            layoutParams.height = (1.0 * item.height / item.width * screen).toInt()
            view.layoutParams = layoutParams
        }


        // The same goods_null_img resource serves as both placeholder and error image.
        val options = RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.goods_null_img)
                .error(R.mipmap.goods_null_img)
        Glide.with(activity)
                .load(item.url)
                .apply(options)
                .into(object : ViewTarget<SubsamplingScaleImageView, Drawable>(view) {

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        view.background = placeholder
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        view.background = errorDrawable
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        view.background = placeholder
                    }

                    // The transition is ignored, and the loaded drawable replaces the background
                    // at once.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view.background = resource
                    }

                })

    }
}
