/*
 * Confirm handler for a dialog that brings MainActivity back from AppManager's current activity,
 * throwing NullPointerException if there is none.
 */
package com.elvofen.vip.utils.view.viewutil

import android.content.Intent
import com.elvofen.vip.AppManager
import com.elvofen.vip.ui.dialog.DialogPopSure
import com.elvofen.vip.ui.home.MainActivity

class TXIMUtilSetNewLoginListener : DialogPopSure.DialogSureListener {

    override fun positiveClick() {
        if (AppManager.getAppManager().currentActivity() == null) throw NullPointerException()
        val intent = Intent(AppManager.getAppManager().currentActivity(), MainActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        AppManager.getAppManager().currentActivity().startActivity(intent)
    }
}
