/*
 * Consumes the back key on both press and release, so back cannot close the dialog; every other
 * key returns false and gets default handling.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.content.DialogInterface
import android.view.KeyEvent

internal object LiveClossSetingKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if ((keyCode == KeyEvent.KEYCODE_BACK) ) { true } else {
            false
        }
    }
}
