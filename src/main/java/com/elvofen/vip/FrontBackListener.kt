/*
 * Reacts to the app moving between foreground and background. Moving to the foreground does
 * nothing, and moving to the background dismisses the floating window only when the float level
 * check returns 1.
 */
package com.elvofen.vip

import com.elvofen.vip.utils.floating.AppFrontBackHelper
import com.elvofen.vip.utils.floating.rom.FloatWindowManager

class FrontBackListener : AppFrontBackHelper.OnAppStatusListener {
    /**
     * 应用切到前台处理
     *
     */
    override fun onFront() {
    }

    /**
     * 应用切到后台处理
     *
     */
    override fun onBack() {
        // 应用切到后台在管理后台
        if (FloatWindowManager.getInstance().checkFloatLevel(BaseApplication.context) == 1) {
            FloatWindowManager.getInstance().dismissWindow(BaseApplication.context)
        }
    }
}
