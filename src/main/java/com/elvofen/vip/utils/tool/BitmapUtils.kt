/*
 * Writes bitmaps as JPEG files, optionally into the gallery directory followed by a media scan.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import com.elvofen.vip.BaseApplication
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * 存到 path（覆盖）
     */
    @JvmStatic
    fun saveImage(path: String, bitmap: Bitmap) {
        val file = File(path)
        file.parentFile?.mkdirs()
        // Quality is 100. use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * 存到相册目录，文件名为 name.jpg，并通知媒体库
     */
    @JvmStatic
    fun savePhoto(activity: Activity, bitmap: Bitmap, name: String) {
        // No separator is added here, so fileType must already end with one.
        val path = BaseApplication.fileType + name + ".jpg"
        saveImage(path, bitmap)
        // The scan makes the new file visible to gallery apps.
        MediaScannerConnection.scanFile(activity, arrayOf(path), null, null)
    }
}
