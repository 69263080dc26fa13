/*
 * Bridges the effect panel's callbacks to the ByteDance plugin held by QNPushUtil. Each callback
 * wraps its arguments in a small Runnable task and hands it to the preview view's queueEvent,
 * instead of calling the plugin directly. The tasks reach the plugin through util, which is why
 * that field is internal.
 */
package com.elvofen.vip.ui.live.utils

import com.elvofen.vip.ui.live.utils.qiniu.CameraPreviewFrameView
import study.com.effect_beauty.demo.fragment.EffectFragment

internal class EffectCallback(
        internal val util: QNPushUtil,
        private val cameraPreviewFrameView: CameraPreviewFrameView) : EffectFragment.IEffectCallback {

    override fun updateComposeNodes(nodes: Array<String>?) {
        cameraPreviewFrameView.queueEvent(UpdateComposeNodesTask(this, nodes))
    }

    /**
     * Left empty: a default click makes no plugin change here.
     */
    override fun onDefaultClick() {
    }

    override fun updateComposeNodeIntensity(key: String?, value: Float) {
        cameraPreviewFrameView.queueEvent(UpdateComposeNodeIntensityTask(this, key, value))
    }

    override fun onFilterSelected(fileName: String?) {
        cameraPreviewFrameView.queueEvent(OnFilterSelectedTask(this, fileName))
    }

    override fun onFilterValueChanged(value: Float) {
        cameraPreviewFrameView.queueEvent(OnFilterValueChangedTask(this, value))
    }

    override fun setEffectOn(isOn: Boolean) {
        cameraPreviewFrameView.queueEvent(SetEffectOnTask(this, isOn))
    }
}
