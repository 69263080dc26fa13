/*
 * Gives an image picker a Glide-backed loader for local files. Both display methods turn the path
 * into a file Uri. The preview applies its own options with the full disk cache strategy. The
 * option held by the constructor is not applied by either method.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lzy.imagepicker.loader.ImageLoader

import java.io.File

class GlideImageLoader // 显示图片的设置
    (var option: RequestOptions) : ImageLoader {

    // 显示图片的设置
    override fun displayImage(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        // The path must be a local file path, because it is wrapped in File and turned into a file
        // Uri.
        Glide.with(activity)
                .load(Uri.fromFile(File(path)))
                .into(imageView)
    }

    // Builds fresh RequestOptions on each call, so the preview's caching setting never reaches the
    // shared option.
    override fun displayImagePreview(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(activity)
                .load(Uri.fromFile(File(path)))
                .apply(options)
                .into(imageView)
    }

    override fun clearMemoryCache() {

    }
}
