/*
 * Builds and shows a two-button dialog. Yes ("继续登录") dismisses it and runs the caller's callback.
 * No ("取消") dismisses it, clears stored user info and returns to MainActivity. isDilogShow is set
 * true just before show() and reset only by the two button handlers.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import com.elvofen.vip.R
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.view.IClikView

class IMLoginUtil {
    var isDilogShow: Boolean = false

    /**
     * The dialog is returned so the caller can keep or dismiss it. Each call creates a new
     * instance.
     */
    fun setResetLogin(activity: Activity, message: String, resetLoginClik: IClikView): CustomBaseDialog {
        var  dialog = CustomBaseDialog(activity)
        dialog.setYesColor(ContextCompat.getColor(activity, R.color.color_f3))
        dialog.setnOColor(ContextCompat.getColor(activity, R.color.color_f3))
        dialog.setContent(message)
        dialog.setYes("继续登录")
        dialog.setNo("取消")
        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                isDilogShow = false
                dialog.dismiss()
                resetLoginClik.onClik()
            }

            override fun setNoOnclick() {
                isDilogShow = false
                dialog.dismiss()
                UserInfoHelper.instance().cleanUserInfo()
                val intent = Intent(activity, MainActivity::class.java)
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are finished rather than a second copy being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }

        })
        isDilogShow = true
        dialog.show()
        return dialog

    }
}
