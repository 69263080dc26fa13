/*
 * Passes sticker choices from StickerFragment to the ByteDance plugin only inside a lambda given
 * to pushView.a, with no direct call; the !! throws if the plugin is unset.
 */
package com.elvofen.vip.ui.live.utils

import com.tencent.liteav.renderer.TXCGLSurfaceView

import study.com.effect_beauty.demo.fragment.StickerFragment

internal class TxPushUtilsStickerCallback(private  val utils:TxPushUtils,private val pushView:TXCGLSurfaceView) : StickerFragment.IStickerCallback{
    override fun onStickerSelected(fileName: String?) {

        pushView.a {
            utils.mByteDancePlugin!!.setSticker(fileName)
        }

    }

}
