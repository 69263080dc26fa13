/*
 * Does the effect work for one frame queued by MStreamingPreviewCallback. It renders into the
 * shared output buffer, copies the result back over the caller's array in place, and ends by
 * releasing the latch the callback waits on.
 */
package com.elvofen.vip.ui.live.utils

import java.util.concurrent.CountDownLatch

internal class PreviewFrameTask(
        private val callback: MStreamingPreviewCallback,
        private val data: ByteArray,
        private val width: Int,
        private val height: Int,
        private val countDownLatch: CountDownLatch) : Runnable {

    override fun run() {
        if (!callback.util.mIsCameraSwitching) {//相机切换时，不处理
            callback.util.mEffectProcessSuccess = callback.util.mByteDancePlugin!!.processBuffer(
                    data, width, height, callback.util.mOutputData, callback.util.mProcessTypes, System.nanoTime())
            // The copy happens only on success, so a failed pass leaves the original frame bytes
            // in place.
            if (callback.util.mEffectProcessSuccess && callback.util.mOutputData != null) {
                System.arraycopy(callback.util.mOutputData, 0, data, 0, data.size)
            }
        }
        countDownLatch.countDown()
    }
}
