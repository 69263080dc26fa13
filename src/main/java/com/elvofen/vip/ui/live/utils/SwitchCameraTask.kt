/*
 * Handles a camera switch request. It picks a facing id from util.mCurrentCamFacingIndex, shows a
 * toast, and updates the index and CameraDirectionMain. It then queues plugin surface teardown on
 * the preview view and asks the streaming manager to switch to that id.
 */
package com.elvofen.vip.ui.live.utils

import com.qiniu.pili.droid.streaming.CameraStreamingSetting
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils

internal class SwitchCameraTask(internal val util: QNPushUtil) : Runnable {
    override fun run() {
        var id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
        LogHelper.d(util.TAG + " viewSwitchCamera " + util.mCurrentCamFacingIndex + " ")
        // An index equal to BACK's ordinal selects BACK and stores 1. An index equal to FRONT's
        // ordinal selects FRONT and stores 0. Any other index keeps FRONT and leaves both fields
        // unchanged.
        if (util.mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal) {
            ToastCommonUtils.showCommonToast("后置摄像头")
            id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
            util.mCurrentCamFacingIndex = 1
            util.CameraDirectionMain = false
        } else if (util.mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal) {
            ToastCommonUtils.showCommonToast("前置摄像头")
            id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
            util.mCurrentCamFacingIndex = 0
            util.CameraDirectionMain = true
        }
        util.mCameraPreviewFrameView!!.queueEvent(SurfaceDestroyTask(this))
        util.mMediaStreamingManager!!.switchCamera(id)
    }
}
