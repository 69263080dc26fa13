package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.elvofen.vip.utils.view.pupuwindow.BaseSharePopupwindow

/**
 * 分享弹窗: shows BaseSharePopupwindow at the bottom of the screen; its buttons go to the caller's
 * click listener (by view id), and the caller hides the options it does not offer.
 */
class BaseShareHelper {

    var sharePopupwindow: BaseSharePopupwindow? = null

    /**
     * money: what the share earns, shown in the popup's title.
     */
    fun showSharePoPuwindow(activity: Activity, v: View, money: String, listener: View.OnClickListener) {
        sharePopupwindow = BaseSharePopupwindow(activity, listener)
        sharePopupwindow!!.titleName?.text = "分享赚¥$money"
        sharePopupwindow!!.showAtLocation(v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    fun dissSharePopview() {
        sharePopupwindow?.dismiss()
    }
}
