package com.elvofen.vip.adapter

import android.app.Activity
import com.elvofen.vip.utils.view.CustomBaseDialog

/**
 * type is the value chosen by OrderButtonClickListener and is compared here as the literals 1, 2
 * and 3.
 */
internal class OrderDialogListener(private val listener: OrderButtonClickListener, private val type: Int, private val dialog: CustomBaseDialog) : CustomBaseDialog.OnCustomDialogListener {
    override fun setYesOnclick() {
        // The request code is one below type: 1 sends Int_ZREO, 2 sends Int_ONE, 3 sends Int_TWO.
        // presenter!! and the Activity cast throw if the adapter lacks either.
        if (type==1) listener.adapter.presenter!!.doHttp(listener.adapter.mContext as Activity,listener.dataBean.order_id,listener.position,listener.adapter.Int_ZREO)
        else if (type==2) listener.adapter.presenter!!.doHttp(listener.adapter.mContext as Activity,listener.dataBean.order_id,listener.position,listener.adapter.Int_ONE)
        else if (type==3) listener.adapter.presenter!!.doHttp(listener.adapter.mContext as Activity,listener.dataBean.order_id,listener.position,listener.adapter.Int_TWO)
        // Dismissed after the request is issued, whichever type matched.
        dialog.dismiss()
    }

    override fun setNoOnclick() {
        dialog.dismiss()
    }
}
