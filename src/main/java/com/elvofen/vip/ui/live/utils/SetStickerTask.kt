/*
 * Queued by StickerCallback to apply the chosen sticker file through the plugin.
 */
package com.elvofen.vip.ui.live.utils

internal class SetStickerTask(private val callback: StickerCallback, private val fileName: String?) : Runnable {

    override fun run() {
        callback.util.mByteDancePlugin!!.setSticker(fileName)
    }
}
