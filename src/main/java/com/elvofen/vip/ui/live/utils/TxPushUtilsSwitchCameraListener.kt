/*
 * Singleton snapshot listener whose onSnapshot ignores the bitmap it receives, even null.
 */
package com.elvofen.vip.ui.live.utils

import android.graphics.Bitmap

import com.tencent.rtmp.TXLivePusher

internal object TxPushUtilsSwitchCameraListener : TXLivePusher.ITXSnapshotListener {
    override fun onSnapshot(bitmap: Bitmap?){
    }

}
