/*
 * Offers to save the current picture or all of imgList, downloading through OkHttpUtils into
 * BaseApplication.fileType. A batch starts at index 0, and BatchDownloadCallback calls
 * batchDownload with the next index, so pictures are saved one after another. The last call closes
 * the progress dialog and the popup. The activity is held weakly, and showProgress shows nothing
 * once it is gone.
 */
package com.elvofen.vip.utils.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.zhy.http.okhttp.OkHttpUtils

import java.lang.ref.WeakReference

/**
 * 保存图片弹窗：保存当前这张（SingleDownloadCallback），或一张接一张保存全部（BatchDownloadCallback 存完一张
 * 再调 batchDownload 取下一张）。图片存到 BaseApplication.fileType 目录。
 */
class BatchSaveImgPopwindow(activity: Activity, private val imgList: List<String>, private val position: Int) : PopupWindow(
        LayoutInflater.from(activity).inflate(R.layout.popup_batch_save_img, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    var weakReference: WeakReference<Activity>? = WeakReference(activity)
    var progressDialog: CustomProgressDialog? = null

    init {
        // A transparent background drawable is set together with outside touch so that a touch
        // outside closes the popup.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        contentView.findViewById<View>(R.id.tv_save_img).setOnClickListener {
            // An out-of-range position, or an empty list, does nothing and shows no progress.
            if (position in imgList.indices) {
                showProgress()
                val fileName = newFileName(position)
                OkHttpUtils.get().url(imgList[position]).build()
                        .execute(SingleDownloadCallback(this, fileName, BaseApplication.fileType, fileName))
            }
        }
        contentView.findViewById<View>(R.id.tv_batch_save_img).setOnClickListener {
            showProgress()
            // With an empty list, batchDownload(0) ends at once, closes the popup and reports
            // success.
            batchDownload(0)
        }
        contentView.findViewById<View>(R.id.tv_save_img_cancel).setOnClickListener { dismiss() }
    }

    /**
     * 下载第 index 张；全部存完时关掉进度和弹窗
     */
    fun batchDownload(index: Int) {
        // An index equal to the list size marks the end of the run; for example, with three urls
        // index 3 ends it.
        if (index >= imgList.size) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            ToastCommonUtils.showCommonToast("保存成功")
            dismiss()
            return
        }
        val fileName = newFileName(index)
        OkHttpUtils.get().url(imgList[index]).build()
                .execute(BatchDownloadCallback(this, fileName, index, BaseApplication.fileType, fileName))
    }

    private fun showProgress() {
        val activity = weakReference?.get() ?: return
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog(activity)
        }
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    private fun newFileName(index: Int): String {
        // The time plus the index keeps names apart within one batch; index 2 gives the
        // millisecond count followed by _2.jpg.
        return "${System.currentTimeMillis()}_$index.jpg"
    }
}
