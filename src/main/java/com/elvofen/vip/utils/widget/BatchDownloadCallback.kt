/*
 * Handles completion of one file in a batch image download driven by BatchSaveImgPopwindow. On
 * success it asks the media scanner to index the saved file, then hands control back to the popup
 * for the next index. On error it dismisses the popup and any showing progress dialog, and the
 * remaining files are not requested.
 */
package com.elvofen.vip.utils.widget

import android.content.Intent
import android.net.Uri

import com.elvofen.vip.BaseApplication
import com.zhy.http.okhttp.callback.FileCallBack

import java.io.File

import okhttp3.Call

class BatchDownloadCallback(private val popwindow: BatchSaveImgPopwindow, private val desFileName: String, private val index: Int, destFileDir: String, destFileName: String) : FileCallBack(destFileDir, destFileName) {

    override fun onResponse(response: File?, id: Int) {
        // The scanned path is BaseApplication.fileType plus desFileName, not the File passed to
        // this callback.
        val file = File(BaseApplication.fileType + desFileName)
        popwindow.weakReference?.get()?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        // Asks for the item at index + 1. Deciding when the batch ends is left to batchDownload.
        popwindow.batchDownload(index + 1)
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        popwindow.dismiss()
        if (popwindow.progressDialog != null && popwindow.progressDialog!!.isShowing) {
            popwindow.progressDialog!!.dismiss()
        }
    }
}
