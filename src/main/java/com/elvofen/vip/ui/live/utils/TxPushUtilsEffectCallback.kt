/*
 * Forwards beauty-panel events from EffectFragment to the ByteDance plugin held by TxPushUtils.
 * Each callback makes the same plugin call twice: once directly, then again inside a lambda passed
 * to pushView.a. Every call dereferences mByteDancePlugin with !!, so the plugin must be set on
 * utils before the panel sends events, or the callback throws. onDefaultClick does nothing.
 */
package com.elvofen.vip.ui.live.utils

import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants
import com.tencent.liteav.renderer.TXCGLSurfaceView

import study.com.effect_beauty.demo.fragment.EffectFragment

internal class TxPushUtilsEffectCallback(private val utils: TxPushUtils, private  val pushView:TXCGLSurfaceView) : EffectFragment.IEffectCallback {
    override fun onDefaultClick() {

    }

    override fun updateComposeNodes(nodes: Array<out String>?) {
        utils.mByteDancePlugin!!.setComposeNodes(nodes)
        pushView.a {
            utils.mByteDancePlugin!!.setComposeNodes(nodes)
        }

    }

    override fun updateComposeNodeIntensity(key: String?, value: Float) {
        utils.mByteDancePlugin!!.updateComposeNode(key, value)
        pushView.a {
            utils.mByteDancePlugin!!.updateComposeNode(key, value);
        }
    }

    override fun onFilterSelected(fileName: String?) {
        utils.mByteDancePlugin!!.setFilter(fileName)
        pushView.a {
            utils.mByteDancePlugin!!.setFilter(fileName)
        }

    }

    override fun onFilterValueChanged(value: Float) {
        // Filter strength goes through IntensityType.Filter, separate from the per-key node
        // strengths set in updateComposeNodeIntensity.
        utils.mByteDancePlugin!!.updateIntensity(BytedEffectConstants.IntensityType.Filter, value)
        pushView.a {
            utils.mByteDancePlugin!!.updateIntensity(BytedEffectConstants.IntensityType.Filter, value)
        }

    }

    override fun setEffectOn(isOn: Boolean) {
        utils.mByteDancePlugin!!.setEffectOn(isOn)
        pushView.a {
            utils.mByteDancePlugin!!.setEffectOn(isOn)
        }
    }


}
