/*
 * Handles the info-card dialog's two actions for the PushLiveActivity it wraps. Delete first asks
 * for confirmation in a CustomBaseDialog, while move acts at once through CardInfoUtils on the
 * view_card_control layout.
 */
package com.elvofen.vip.ui.live.activity

import android.support.constraint.ConstraintLayout
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogCardInfoMoveFragment
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.utils.view.CustomBaseDialog

internal class CardInfoClickListener(private val activity: PushLiveActivity) : DialogCardInfoMoveFragment.DialogClickListener {
    override fun deleteInfoCard() {
        // A new confirmation dialog is built for each delete request. Both buttons dismiss it, but
        // only the yes button first calls postEditCardInfo(false) on the activity.
        val dialog = CustomBaseDialog(activity)
        dialog.setContent( "确认删除信息卡吗")
        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                activity.postEditCardInfo(false)
                dialog.dismiss()
            }

            override fun setNoOnclick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun moveInfoCard() {
        CardInfoUtils.editCardMore(activity.findViewById<ConstraintLayout>(R.id.view_card_control), true)
    }
}
