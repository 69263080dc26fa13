package com.elvofen.vip.ui.live.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a bitmap (the live screenshot of an order's goods) to a file.
 */
object View2BitmapUtil {

    /**
     * Writes the bitmap as a JPEG to path and returns the file, or null when it can't be written.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String): File? {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file
        } catch (e: Exception) {
            null
        }
    }
}
