/*
 * Queued by EffectCallback to turn the plugin's effects on or off.
 */
package com.elvofen.vip.ui.live.utils

internal class SetEffectOnTask(
        private val callback: EffectCallback,
        private val isOn: Boolean) : Runnable {

    override fun run() {
        callback.util.mByteDancePlugin!!.setEffectOn(isOn)
    }
}
