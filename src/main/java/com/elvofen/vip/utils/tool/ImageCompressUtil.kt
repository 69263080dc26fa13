/*
 * Re-encodes an image file as JPEG, lowering quality until the bytes fit the size cap, then writes
 * them to the target file. Decoding, the quality loop and the write all run synchronously inside
 * the one call.
 */
package com.elvofen.vip.utils.tool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageCompressUtil {

    /**
     * Byte cap of 512000 bytes.
     */
    private const val MAX_SIZE = 500 * 1024

    /**
     * 把 source 压缩（JPEG，不超过约 500KB）存到 target，返回 target；读不出图片时返回 source
     */
    @JvmStatic
    fun compressIMG(context: Context?, source: File, target: File): File {
        val bitmap = BitmapFactory.decodeFile(source.path) ?: return source
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // Quality drops from 100 by 10 per pass, so there are at most ten encodes (100, 90 … 10).
        // The loop stops at 10 even if the output is still over the cap, so the written file can
        // exceed it.
        while (out.size() > MAX_SIZE && quality > 10) {
            // Clears the previous attempt; without the reset, each encode would append to the
            // bytes already in the stream.
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        // Creates any missing parent directories so that opening the output stream on a new path
        // does not fail.
        target.parentFile?.mkdirs()
        FileOutputStream(target).use { it.write(out.toByteArray()) }
        return target
    }
}
