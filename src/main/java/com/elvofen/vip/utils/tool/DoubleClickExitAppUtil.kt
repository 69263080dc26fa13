/*
 * Exits on a second back press. The activity forwards key events to onKeyDown. A first back press
 * shows a toast and starts a 2000 ms window on a main-looper Handler, and a second press inside
 * that window finishes the activity. Other keys return false so the caller can handle them.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast

class DoubleClickExitAppUtil(private var mActivity: Activity) {

    /**
     * True only while the window is open. The delayed runnable or the second press clears it.
     */
    private var isOnKeyBacking: Boolean = false

    /**
     * Created lazily on the first press and reused afterwards, so repeated presses show one toast
     * rather than stacking new ones.
     */
    private var mBackToast: Toast? = null

    private val onBackTimeRunnable = Runnable {
        isOnKeyBacking = false
        if (mBackToast != null) {
            mBackToast!!.cancel()
        }
    }

    private val mHandler = Handler(Looper.getMainLooper())

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // A second press inside the 2000 ms window cancels the pending reset. The flag is
                // then cleared and the activity is finished.
                if (isOnKeyBacking) {
                    mHandler.removeCallbacks(onBackTimeRunnable)
                    isOnKeyBacking = false
                    if (mBackToast != null) {
                        mBackToast!!.cancel()
                    }
                    mActivity.finish()
                    return true
                } else {
                    isOnKeyBacking = true
                    if (mBackToast == null) { // 默认的 toast
                        mBackToast = Toast.makeText(mActivity, "再按一次退出", Toast.LENGTH_SHORT)
                    }
                    mBackToast!!.show()
                    // If the first press is at t=0, a press at t=1500 finishes the activity. A
                    // press at t=2500 comes after the reset and starts a new window instead.
                    mHandler.postDelayed(onBackTimeRunnable, 2000L)
                    return true
                }
            }

            else -> return false
        }
    }
}
