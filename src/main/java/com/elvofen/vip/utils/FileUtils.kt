/*
 * Returns the path of the app's external files directory, or of the internal files directory when
 * getExternalFilesDir returns null.
 */
package com.elvofen.vip.utils

import com.elvofen.vip.BaseApplication

object FileUtils {

    /**
     * 应用自己的文件目录（外部存储可用时用外部的）
     */
    @JvmStatic
    fun getRootPath(): String {
        val context = BaseApplication.context
        return (context.getExternalFilesDir(null) ?: context.filesDir).path
    }
}
