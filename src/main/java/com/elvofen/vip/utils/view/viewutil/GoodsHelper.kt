/*
 * Opens a GoodSizePopupwindow at the bottom centre of an anchor view, then forwards add-to-cart
 * and destroy calls to it. shareDilog must run first; until then addPayCar and onDestory do
 * nothing.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow

class GoodsHelper {

    var window: GoodSizePopupwindow? = null
    var windowLive: GoodSizePopupwindow? = null
    fun shareDilog(activity: Activity, view: View, goodsinfo: GoodsInfoNewBean.MainData, croom_id: String? = "", cinit_room_id: String? = "") {
        // Each call replaces window, so later calls reach only the newest popup.
        window = GoodSizePopupwindow(activity, goodsinfo, croom_id, cinit_room_id)
        window!!.setIniteShare()
        window!!.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    fun shareLiveDilog(activity: Activity, view: View, goodsinfo: LiveGoodsBean.Good) {
    }


    fun addPayCar() {
        if (window != null) {

            window!!.addBuyCar()
        }
    }

    fun onDestory() {
        if (window != null) {
            window!!.onDestory()
        }
    }
}
