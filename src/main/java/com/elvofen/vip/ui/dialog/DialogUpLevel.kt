package com.elvofen.vip.ui.dialog

import android.app.Activity
import android.content.Context
import java.net.URLDecoder
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity

/**
 * 升级提示的跳转: opens the page behind the level-up notice. path comes percent-encoded (UTF-8);
 * intentType says which notice asked (e.g. the cloud-arrow alert).
 */
class DialogUpLevel {

    fun jump(context: Context?, activity: Activity?, type: Int, path: String, intentType: Int) {
        val url = URLDecoder.decode(path, "UTF-8")
        when (type) {
            UPLEVEL_MY_LEVEL -> CustomHtmlActivity.start(activity ?: context, url)
        }
    }

    companion object {
        /** 我的等级 */
        const val UPLEVEL_MY_LEVEL = 1
    }
}
