/*
 * Handles the result of a location permission request made on behalf of CreateLiveRoomActivity.
 * When permission is granted, it does one of three things: starts location, sends the user to the
 * system location settings, or asks the user to confirm turning location off. The listener reads
 * and writes the activity's isLocationCheck, dialog and liveSettingConfig directly, so it relies
 * on those members being accessible. A denial has no effect.
 */
package com.elvofen.vip.ui.live.activity

import android.content.Intent
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.mylhyl.acp.AcpListener
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.utils.mytool.MyGpsUtil
import com.elvofen.vip.utils.view.ToastCommonUtils

public class LocationPermissionListener internal constructor(private val createLiveRoomActivity: CreateLiveRoomActivity) : AcpListener {
    override fun onGranted() {
        // Location starts only when GPS is on and no location is checked yet; GPS being off or a
        // location already checked falls through to the branches below.
        if (MyGpsUtil.isOPen(createLiveRoomActivity) && !createLiveRoomActivity.isLocationCheck) {
            createLiveRoomActivity.startLocation()
        } else {
            if (!createLiveRoomActivity.isLocationCheck) {
                ToastCommonUtils.showCommonToast("需要打开定位权限")
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                // The settings screen's result comes back to the activity under RC_GPS_REQUEST, so
                // the activity handles what happens after the user returns.
                createLiveRoomActivity.startActivityForResult(intent, createLiveRoomActivity.RC_GPS_REQUEST)
            } else {
                // The popup is stored on the activity so that the listener attached below goes to
                // the same instance that is shown.
                createLiveRoomActivity.dialog = DialogPopSelect(createLiveRoomActivity, "关闭定位，您的直播将不会出现在同城排行榜，观众减少，是否确认关闭？")
                XPopup.Builder(createLiveRoomActivity)
                        .enableDrag(false)
                        .dismissOnTouchOutside(false)
                        .moveUpToKeyboard(true)
                        .asCustom(createLiveRoomActivity.dialog as BasePopupView?)
                        .show()
                // The dialog was assigned just above, so the non-null assertion holds on this
                // path.
                createLiveRoomActivity.dialog!!.setDialogSelectClickListener(object : DialogPopSelect.DialogSelectClickListener {
                    override fun positiveClick() {
                        val location: TextView = createLiveRoomActivity.findViewById(R.id.tv_create_live_location)
                        location.text = "点击开启定位"
                        createLiveRoomActivity.isLocationCheck = false
                        // Confirming clears the label text, the checked flag and the stored city
                        // and province together, so a later grant starts location again.
                        createLiveRoomActivity.liveSettingConfig.city = ""
                        createLiveRoomActivity.liveSettingConfig.province = ""
                    }

                    // Cancelling leaves the current location state unchanged.
                    override fun passtiveClick() {
                    }
                })
            }

        }
    }

    /**
     * A denied request is ignored and nothing on screen changes.
     */
    override fun onDenied(permissions: List<String?>?) {
    }
}
