/*
 * Receives the stream screenshot and opens the order form as an XPopup, filled from the parent
 * listener's stream, message, map and order permission, with the bitmap as the goods image.
 */
package com.elvofen.vip.ui.live.utils

import android.content.Context
import android.graphics.Bitmap

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.elvofen.vip.ui.dialog.DialogRoomUserCreateOrder

class CreateOrderScreenShotListener(val parent: BannedOrOrderOptListener) : TxPushUtils.IScreenShotListener {
    override fun shot(bitmap: Bitmap) {
        //弹出创建商品订单dialog
        val order = DialogRoomUserCreateOrder(
            parent.util.activity as Context,
            parent.canCreateOrder, parent.streamId, parent.bean, parent.map,bitmap
        )
        // Wired before showing, so retakes and submits inside the form act on this same form
        // instance.
        order.setRoomListener(RoomUserOrderListener(this, order))
        XPopup.Builder(parent.util.activity as Context)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .asCustom(order as BasePopupView).show()
    }
}
