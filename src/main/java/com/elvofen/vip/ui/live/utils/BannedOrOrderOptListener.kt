/*
 * Handles the room user dialog's mute and create-order actions for the sender of one live message,
 * closing that dialog before either follow-up step.
 */
package com.elvofen.vip.ui.live.utils

import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.ui.dialog.DialogRoomUserManager

import java.util.HashMap

class BannedOrOrderOptListener(
    val util: LiveHelperUtil,
    val dialog: DialogRoomUserManager,
    val streamId: String,
    val bean: LiveIMBean.Data,
    val map: HashMap<String, String>,
    val canCreateOrder: Boolean
) : DialogRoomUserManager.IRoomUserOptListener {

    /**
     * 禁言
     */
    override fun banned() {
        dialog.dismiss()
        util.DilogTostLive(util.Int_ONE, streamId, "确定禁言" + bean.message.nick_name +"吗?", "确认后用户本场直播不能发言", map)
    }

    /**
     * 创建订单
     */
    override fun createOrder() {
        dialog.dismiss()
        // With no push helper the safe call skips the screenshot, so no order form opens.
        util.txPushUtils?.screenShot(CreateOrderScreenShotListener(this))
    }

}
