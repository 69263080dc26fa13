/*
 * Gives an image picker a Glide-backed loader that passes path strings straight to Glide. Both
 * display methods apply one shared RequestOptions, set up once in init.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lzy.imagepicker.loader.ImageLoader
import com.elvofen.vip.R

class GlideNetImageLoader : ImageLoader {

    var options: RequestOptions? = RequestOptions()

    /**
     * Runs once per instance. A failed or still-loading image shows goods_null_img and is cached
     * with the full disk strategy.
     */
    init {
        options!!.placeholder(R.mipmap.goods_null_img)
        options!!.error(R.mipmap.goods_null_img)
        options!!.diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    override fun displayImage(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        val builder = Glide.with(activity).load(path)
        builder.apply(options!!).into(imageView)
    }

    /**
     * Loads the same way as displayImage, so a preview and a normal display share the same
     * placeholder, error image and caching.
     */
    override fun displayImagePreview(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        val builder = Glide.with(activity).load(path)
        builder.apply(options!!).into(imageView)
    }

    override fun clearMemoryCache() {

    }
}
