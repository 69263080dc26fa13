/*
 * Forwards screen-on, screen-off and user-present broadcasts to a single ScreenStateListener.
 * register subscribes this receiver on a context and stores the listener, and unRegister removes
 * it from a context. A null context makes either call do nothing.
 */
package com.elvofen.vip.utils.floating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class PowerBroadcastReceiver : BroadcastReceiver() {

    private var mScreenStateListener: ScreenStateListener? = null

    /**
     * A later call replaces the stored listener, so only the most recent one gets events.
     */
    fun register(context: Context?, listener: ScreenStateListener) {
        context?.run {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            registerReceiver(this@PowerBroadcastReceiver, filter)
            setListener(listener)
        }
    }

    fun unRegister(context: Context?) {
        context?.run { unregisterReceiver(this@PowerBroadcastReceiver) }
    }

    /**
     * Any other action is ignored, and so is every action while no listener is set.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent!!.action) {
            Intent.ACTION_SCREEN_OFF -> mScreenStateListener?.onScreenOff()
            Intent.ACTION_SCREEN_ON -> mScreenStateListener?.onScreenOn()
            Intent.ACTION_USER_PRESENT -> mScreenStateListener?.onUserPresent()
        }
    }

    interface ScreenStateListener {
        fun onUserPresent()
        fun onScreenOff()
        fun onScreenOn()
    }

    private fun setListener(listener: ScreenStateListener) {
        mScreenStateListener = listener
    }
}
