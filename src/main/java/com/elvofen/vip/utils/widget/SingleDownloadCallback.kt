/*
 * Handles completion of a single-image save started from BatchSaveImgPopwindow. On success it
 * closes a showing progress dialog, asks the media scanner to index the saved file, shows a "保存成功"
 * toast and dismisses the popup. On error it closes the dialog and popup without any message to
 * the user.
 */
package com.elvofen.vip.utils.widget

import android.content.Intent
import android.net.Uri

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.zhy.http.okhttp.callback.FileCallBack

import java.io.File

import okhttp3.Call

class SingleDownloadCallback(private val popwindow: BatchSaveImgPopwindow, private val desFileName: String, destFileDir: String, destFileName: String) : FileCallBack(destFileDir, destFileName) {

    override fun onResponse(response: File?, id: Int) {
        if (popwindow.progressDialog != null && popwindow.progressDialog!!.isShowing) {
            popwindow.progressDialog!!.dismiss()
        }
        // The scanned path is built from BaseApplication.fileType and desFileName rather than the
        // File given to this callback.
        val file = File(BaseApplication.fileType + desFileName)
        popwindow.weakReference?.get()?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        ToastCommonUtils.showCommonToast("保存成功")
        // The popup is dismissed last, after the toast, so the success message is shown whether or
        // not the popup is still visible.
        popwindow.dismiss()
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        // On error the dialog is dismissed whenever it exists, without checking whether it is
        // showing.
        if (popwindow.progressDialog != null) {
            popwindow.progressDialog!!.dismiss()
        }
        popwindow.dismiss()
    }
}
