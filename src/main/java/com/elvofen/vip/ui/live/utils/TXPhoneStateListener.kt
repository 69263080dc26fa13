/*
 * Pauses the Tencent live pusher while a phone call is ringing or active, and resumes it when the
 * line goes idle. The pusher is held weakly, so once it is collected the callback does nothing.
 */
package com.elvofen.vip.ui.live.utils

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.tencent.rtmp.TXLivePusher
import java.lang.ref.WeakReference

class TXPhoneStateListener(pusher: TXLivePusher) : PhoneStateListener() {
    var mPusher: WeakReference<TXLivePusher> = WeakReference<TXLivePusher>(pusher)
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)
        val pusher = mPusher.get()
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> pusher?.resumePusher()
            TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> pusher?.pausePusher()
        }
    }

}
