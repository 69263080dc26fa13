/*
 * Forwards sticker picks to the plugin by queueing a SetStickerTask on the preview view; a null
 * name is passed through as is.
 */
package com.elvofen.vip.ui.live.utils

import com.elvofen.vip.ui.live.utils.qiniu.CameraPreviewFrameView
import study.com.effect_beauty.demo.fragment.StickerFragment

internal class StickerCallback(
        internal val util: QNPushUtil,
        private val cameraPreviewFrameView: CameraPreviewFrameView) : StickerFragment.IStickerCallback {

    override fun onStickerSelected(s: String?) {
        cameraPreviewFrameView.queueEvent(SetStickerTask(this, s))
    }
}
