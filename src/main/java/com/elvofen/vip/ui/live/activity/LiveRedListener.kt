/*
 * Turns the anchor red-packet view's callbacks into presenter HTTP requests keyed by the current
 * room and IM group. Each request carries its own INT_HTTP_* code so the activity can tell the
 * responses apart. Opening asks the user first, the end of the countdown sends without asking, and
 * the status query also shows progress.
 */
package com.elvofen.vip.ui.live.activity

import com.lxj.xpopup.XPopup
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.widget.LiveAnchorRedView

internal class LiveRedListener(private val activity: PushLiveActivity) : LiveAnchorRedView.RedListener {

    override fun openCountDown() {
        val select = DialogPopSelect(activity, "是否开启平台红包", "开启", "取消")
        XPopup.Builder(activity)
                .enableDrag(false)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .asCustom(select)
                .show()
        select.setDialogSelectClickListener(object : DialogPopSelect.DialogSelectClickListener {
            override fun positiveClick() {
                // Only the positive button sends a request. The keys here are snake_case room_id
                // and group_id, unlike the camelCase keys the other two requests use.
                val map = HashMap<String, String>()
                map["room_id"] = activity.liveUtil.streamId
                map["group_id"] = activity.imUtil.groupID
                activity.mPresenter.doHttp(activity, UrlUtil.IM_SEND_MESSSAGE_TIME, map, activity.INT_HTTP_TWENTY_ONE)
            }

            override fun passtiveClick() {

            }
        })
    }

    override fun countDownOver() {
        val map = HashMap<String, String>()
        map["roomId"] = activity.liveUtil.streamId
        map["groupId"] = activity.imUtil.groupID
        activity.mPresenter.doYangHttp(activity, UrlUtil.REDPAPER_OPEN, map, activity.INT_HTTP_TWENTY_TWO)
    }

    override fun redGetInfo() {
        val map = HashMap<String, String>()
        // The room id here comes from activity.streamId, not from liveUtil.streamId as in the two
        // requests above.
        map["roomId"] = activity.streamId
        activity.mPresenter.doYangHttp(activity, UrlUtil.URL_RED_PACKET_STATUS, map, activity.INT_HTTP_TWENTY_THREE)
        activity.setShowProgress()
    }
}
