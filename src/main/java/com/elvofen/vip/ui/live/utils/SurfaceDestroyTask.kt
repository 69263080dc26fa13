/*
 * Queued by SwitchCameraTask to tell the plugin that its surface is destroyed.
 */
package com.elvofen.vip.ui.live.utils

internal class SurfaceDestroyTask(private val callback: SwitchCameraTask) : Runnable {

    override fun run() {
        callback.util.mByteDancePlugin!!.onSurfaceDestroy()
    }
}
