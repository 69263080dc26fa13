/*
 * Queued by EffectCallback to set the intensity of the compose node named by key to value in the
 * plugin.
 */
package com.elvofen.vip.ui.live.utils

internal class UpdateComposeNodeIntensityTask(
        private val callback: EffectCallback,
        private val key: String?,
        private val value: Float) : Runnable {

    override fun run() {
        callback.util.mByteDancePlugin!!.updateComposeNode(key, value)
    }
}
