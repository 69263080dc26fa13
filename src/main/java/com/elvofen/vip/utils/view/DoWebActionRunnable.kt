/*
 * When run, requests external storage read and write permissions for the web view's activity and
 * passes itself to DoWebActionPermissionListener, which then reads its webView, action and id.
 */
package com.elvofen.vip.utils.view

import android.Manifest

import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpOptions

class DoWebActionRunnable(val webView : TeWebView, val action : String, val id: String) : Runnable {
    override fun run() {
        Acp.getInstance(webView.activity).request(AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(), DoWebActionPermissionListener(this))
    }
}
