/*
 * Measures and clears the app's cache directories: always the internal cache, and the external
 * cache only while external storage is mounted. Both public calls walk the same two directories.
 * getTotalCacheSize adds up file lengths recursively, and clearAllCache deletes recursively.
 * getFormatSize turns the byte total into a readable string.
 */
package com.elvofen.vip.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小与清理（内部和外部缓存目录）
 */
object DataCleanManager {

    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    @JvmStatic
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        if (dir.isDirectory) {
            // Children are deleted first because File.delete fails on a non-empty directory, and a
            // null listing is skipped. The cache directory itself is then deleted as well.
            dir.listFiles()?.forEach { deleteDir(it) }
        }
        return dir.delete()
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0
        }
        if (!file.isDirectory) {
            return file.length()
        }
        // Sums the children recursively; a directory whose listing is null counts as 0.
        return file.listFiles()?.map { getFolderSize(it) }?.sum() ?: 0
    }

    /**
     * 如 “0B”“12.5KB”“1.2MB”
     */
    private fun getFormatSize(size: Double): String {
        // For example, 1536 bytes is 1.5 KB and under 1 MB, so it gives "1.50KB". Below 1024 bytes
        // the raw count is used, as in "512B".
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toLong().toString() + "B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        return BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }
}
