/*
 * Forwards to SophixManager's singleton to query for a new patch and load it.
 */
package com.elvofen.vip.utils

import android.app.Activity
import com.taobao.sophix.SophixManager

/**
 * 热修复：查询并加载新补丁
 */
class FixManager {

    fun queryAndLoadNewPatch(activity: Activity) {
        SophixManager.getInstance().queryAndLoadNewPatch()
    }
}
