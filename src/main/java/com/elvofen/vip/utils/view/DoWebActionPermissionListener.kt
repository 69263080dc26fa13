/*
 * Saves a web image once storage permissions are granted: Glide loads the runnable's action as a
 * bitmap, and when the bitmap is ready it goes to BitmapUtils.savePhoto together with the
 * runnable's activity and id.
 */
package com.elvofen.vip.utils.view

import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mylhyl.acp.AcpListener
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.tool.BitmapUtils

class DoWebActionPermissionListener(val runnable : DoWebActionRunnable) : AcpListener {
    override fun onGranted() {
        Glide.with(BaseApplication.context)
                .asBitmap()
                .load(runnable.action)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                        // Glide delivers the bitmap asynchronously, so the web view's activity can
                        // be null by then; in that case neither the toast nor the save happens.
                        if (runnable.webView.activity == null) {
                            return
                        }
                        ToastCommonUtils.showCommonToast("下载成功")
                        BitmapUtils.savePhoto(runnable.webView.activity!!, bitmap, runnable.id)
                    }
                })
    }

    override fun onDenied(permissions: MutableList<String>?) {
        ToastCommonUtils.showCommonToast(runnable.webView.activity!!, "需要开启读写权限")
    }
}
