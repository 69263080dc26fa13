/*
 * Queued by EffectCallback to pass the selected filter file, possibly null, to the plugin.
 */
package com.elvofen.vip.ui.live.utils

internal class OnFilterSelectedTask(
        private val callback: EffectCallback,
        private val fileName: String?) : Runnable {

    override fun run() {
        callback.util.mByteDancePlugin!!.setFilter(fileName)
    }
}
