/*
 * Runs each camera preview frame through the effect plugin before it is streamed. onPreviewFrame
 * queues a PreviewFrameTask and blocks on a latch until that task has written the processed pixels
 * back into the same data array.
 */
package com.elvofen.vip.ui.live.utils

import com.qiniu.pili.droid.streaming.AVCodecType
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback
import java.util.concurrent.CountDownLatch

/**
 * 集成美颜和滤镜
 */
internal class MStreamingPreviewCallback(internal val util: QNPushUtil) : StreamingPreviewCallback {

    override fun onPreviewFrame(data: ByteArray, width: Int, height: Int, processType: Int, rotation: Int, timestamp: Long): Boolean {
        util.addProcessType(processType)
        // Only these two codec types are processed; any other codec type returns false at once.
        if (util.mCodecType != AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC && util.mCodecType != AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            return false
        }
        if (!util.mIsCameraSwitching && !util.mMediaStreamingManager!!.isPictureStreaming) {
            // On a size change, for example from 1280x720 to 720x1280, mOutputData is reallocated
            // to data.size so that the copy back fits.
            if (util.mImageWidth != width || util.mImageHeight != height) {
                util.mImageWidth = width
                util.mImageHeight = height
                util.mOutputData = ByteArray(data.size)
            }
            if (util.mByteDancePlugin!!.isUsingEffect) {
                if (util.mByteDancePlugin!!.isEffectSDKInited) {
                    val countDownLatch = CountDownLatch(1)
                    util.mCameraPreviewFrameView!!.queueEvent(PreviewFrameTask(this, data, width, height, countDownLatch))
                    try {
                        // If the wait is interrupted, the trace is printed and the flag is
                        // returned as it stands.
                        countDownLatch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            return util.mEffectProcessSuccess
        }
        // While the camera is switching or a picture is being streamed, the frame passes through
        // without effect processing.
        return true
    }
}
