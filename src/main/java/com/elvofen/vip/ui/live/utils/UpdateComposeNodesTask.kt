/*
 * Queued by EffectCallback to replace the plugin's active compose nodes with the given array,
 * which may be null.
 */
package com.elvofen.vip.ui.live.utils

internal class UpdateComposeNodesTask(
        private val callback: EffectCallback,
        private val nodes: Array<String>?) : Runnable {

    override fun run() {
        callback.util.mByteDancePlugin!!.setComposeNodes(nodes)
    }
}
