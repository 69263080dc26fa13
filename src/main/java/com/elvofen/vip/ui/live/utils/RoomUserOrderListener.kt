/*
 * Backs the order form's two actions, reaching the live helper through the screenshot listener's
 * parent: retaking the goods image replaces the form's bitmap, and submitting posts a create-order
 * request and closes the form.
 */
package com.elvofen.vip.ui.live.utils

import android.content.Context
import android.graphics.Bitmap

import com.elvofen.vip.ui.dialog.DialogRoomUserCreateOrder
import com.elvofen.vip.utils.tool.UrlUtil

import java.util.HashMap

class RoomUserOrderListener(
    private val parent: CreateOrderScreenShotListener, private val orderDialog: DialogRoomUserCreateOrder
) : DialogRoomUserCreateOrder.IRoomUserOrderListener {
    /**
     * 重新截取商品图
     */
    override fun shotScreen() {
        parent.parent.util.txPushUtils?.screenShot(object : TxPushUtils.IScreenShotListener {
            override fun shot(bitmap: Bitmap) {
                orderDialog.setGoodsImg(bitmap)
            }
        })
    }
    /**
     * 创建订单
     */
    override fun createOrder(goodsImgUrl: String, goodsName: String, goodsPrice: String) {
        val map = HashMap<String,String>()
        map["goods_img_url"] = goodsImgUrl
        // Missing user or room ids are sent as empty strings rather than failing.
        map["buy_user_id"] = parent.parent.bean.message.user_id?:""
        map["goods_name"] = goodsName
        map["shop_price"] = goodsPrice
        map["room_id"] = parent.parent.bean.room_id?:""
        // Without a presenter the request is skipped, yet the form still closes below.
        parent.parent.util.presenter?.doHttp(
            parent.parent.util.activity as Context,
            UrlUtil.URL_LIVE_CREATE_ORDER,
            map,
            parent.parent.util.INT_TWENTY_TWO
        )
        orderDialog.dismiss()
    }

}
