/*
 * Returns true for the back key on every event, so a dialog using it swallows back presses, while
 * other keys return false.
 */
package com.elvofen.vip.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
