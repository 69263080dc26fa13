/*
 * Queued by EffectCallback to set the plugin's filter intensity to the slider value, using the
 * Filter intensity type.
 */
package com.elvofen.vip.ui.live.utils

import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants

internal class OnFilterValueChangedTask(
        private val callback: EffectCallback,
        private val value: Float) : Runnable {

    override fun run() {
        callback.util.mByteDancePlugin!!.updateIntensity(BytedEffectConstants.IntensityType.Filter, value)
    }
}
