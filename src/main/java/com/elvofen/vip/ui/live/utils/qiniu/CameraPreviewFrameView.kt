package com.elvofen.vip.ui.live.utils.qiniu

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/**
 * The camera preview of the Qiniu push (activity_push_live). QNPushUtil hands it to
 * MediaStreamingManager as a GLSurfaceView, and the beauty and sticker tasks run on its GL queue
 * through queueEvent.
 */
class CameraPreviewFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GLSurfaceView(context, attrs)
