/*
 * A single shared object that logs update failures, logging code 2004 (no new version) as "no
 * update" and any other code with the error itself.
 */
package com.elvofen.vip

import com.elvofen.vip.utils.LogHelper
import com.xuexiang.xupdate.entity.UpdateError
import com.xuexiang.xupdate.listener.OnUpdateFailureListener

internal object UpdateFailureListener : OnUpdateFailureListener {
    override fun onFailure(error: UpdateError) {
        // 2004: 没有新版本
        if (error.code != 2004) {
            LogHelper.e("版本更新  " + error)
        } else {
            LogHelper.e("版本更新  没有更新")
        }
    }
}
