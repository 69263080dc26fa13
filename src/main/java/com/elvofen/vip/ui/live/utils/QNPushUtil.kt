/*
 * Runs a camera live push on top of the streaming manager and routes each preview texture through
 * the ByteDance beauty plugin. initPush must run first: it builds the streaming profile and camera
 * settings, creates the manager on the preview view, registers the texture and preview callbacks,
 * and then creates the plugin. The surface callback reads the shared flags mIsReady and
 * mIsCameraSwitching, which setStateChanged, onPause and viewSwitchCamera change, to decide per
 * frame whether to apply effects. Streaming starts are handed to new threads, sometimes after a
 * 2000 ms main-thread delay. The effect and sticker panels are cached fragments shown in
 * R.id.view_beauty, and at most one of them is left visible.
 */
package com.elvofen.vip.ui.live.utils

import android.app.Activity
import android.hardware.Camera
import android.media.MediaCodecList
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.qiniu.bytedanceplugin.ByteDancePlugin
import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants
import com.qiniu.bytedanceplugin.utils.ProcessType
import com.qiniu.pili.droid.streaming.AVCodecType
import com.qiniu.pili.droid.streaming.CameraStreamingSetting
import com.qiniu.pili.droid.streaming.MediaStreamingManager
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback
import com.qiniu.pili.droid.streaming.StreamingProfile
import com.qiniu.pili.droid.streaming.StreamingState
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.ui.live.utils.qiniu.CameraPreviewFrameView
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils

import java.io.File
import java.net.URISyntaxException
import java.util.concurrent.CopyOnWriteArrayList

import study.com.effect_beauty.demo.fragment.EffectFragment
import study.com.effect_beauty.demo.fragment.StickerFragment

@NBSInstrumented
open class QNPushUtil : ConstantStringValue {

    var mCameraPreviewFrameView: CameraPreviewFrameView? = null

    var mMediaStreamingManager: MediaStreamingManager? = null

    var mProfile: StreamingProfile? = null

    /**
     * True once the manager reports READY or STREAMING, false after SHUTDOWN or onPause; while
     * false, frames skip the beauty plugin.
     */
    var mIsReady = false

    /**
     * Gates all three mirror setters: when false they do nothing.
     */
    var CameraDirectionMain = true

    /**
     * Stays true until the first STREAMING state, so only later READY states restart the stream on
     * their own.
     */
    var isFirst = true

    private var mCameraStreamingSetting: CameraStreamingSetting = CameraStreamingSetting()

    /**
     * Compared both with the requested camera id and with the front-facing enum ordinal to decide
     * whether a horizontal flip joins the process types.
     */
    var mCurrentCamFacingIndex: Int = 0

    // 是否正在切换摄像头
    internal var mIsCameraSwitching = false

    // 是否需要动态更改提交码率帧率
    var isChangeSetting = true

    private var mStickerFragment: StickerFragment? = null

    private var mEffectFragment: EffectFragment? = null

    lateinit var activity: FragmentActivity

    var TAG: String = javaClass.simpleName
    
    /**
     * Evaluated once per instance, when the field is initialised, by scanning the device codec
     * list; it picks the codec type that initPush uses.
     */
    var isHWEncode: Boolean = isH265EncoderSupport
    
    /**
     * Lets the first READY state create the effect panel once, without animation, and hide it
     * again.
     */
    var isShowDefaultBeauty: Boolean = true
    
    var mCodecType: AVCodecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC

    var isOpenMirror: Boolean = false

    /**
     * Set on every READY state; nothing in this class clears it.
     */
    var isFirstReady:Boolean=false

    /**
     * 美颜助手
     */
    internal var mByteDancePlugin: ByteDancePlugin? = null

    // 当前需要处理的图片类型
    @Volatile
    internal var mProcessTypes: CopyOnWriteArrayList<ProcessType>? = null

    internal var mOutputData:ByteArray? = null

    /**
     * 美颜特效是否处理成功
     */
    internal var mEffectProcessSuccess = false

    private var mRotation = 0

    internal var mImageWidth = 0

    internal var mImageHeight = 0

    companion object {
        val TAG_EFFECT = "effect"
        val TAG_STICKER = "sticker"
    }

    /**
     * Needs mByteDancePlugin to be set (initPush does this through initBeauty), since every
     * callback dereferences it with !!.
     */
    var mSurfaceTextureCallback: SurfaceTextureCallback = object : SurfaceTextureCallback {
        // Counts frames since the last surface size change; reset in onSurfaceChanged.
        private var frameCount = 0

        override fun onSurfaceCreated() {
            mByteDancePlugin!!.onSurfaceCreated()
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            mByteDancePlugin!!.onSurfaceChanged(width, height)
            // 重置帧计数
            frameCount = 0
        }

        override fun onSurfaceDestroyed() {
            mByteDancePlugin!!.onSurfaceDestroy()
        }

        override fun onDrawFrame(texId: Int, width: Int, height: Int, transformMatrix: FloatArray): Int {

            LogHelper.d(TAG+" onDrawFrame  " + mIsCameraSwitching.toString() + "  " + mIsReady + "  " + mMediaStreamingManager!!.isPictureStreaming + "  " + mByteDancePlugin!!.isUsingEffect)
            // While the camera is switching, the stream is not ready, or a picture is being
            // streamed instead of the camera, the camera texture is returned unchanged.
            if (mIsCameraSwitching || !mIsReady || mMediaStreamingManager!!.isPictureStreaming) {
                return texId
            }
            // 最初的两帧不做处理
            if (frameCount < 2) {
                // Example: after a surface change, frames with frameCount 0 and 1 pass through
                // untouched and frameCount reaches 2, so the third frame is the first one that can
                // be processed.
                frameCount++
                return texId
            }

            var retTexId = texId

            // 此处调用 BytedEffect 处理
            if (mByteDancePlugin!!.isUsingEffect) {
                // Passes the current rotation and flip list and a nanosecond timestamp; the
                // texture id the plugin returns replaces the camera texture for preview and
                // encoding.
                retTexId = mByteDancePlugin!!.onDrawFrame(texId, width, height, System.nanoTime(), mProcessTypes, true)
            }
            return retTexId
        }
    }

    var mStreamingPreviewCallback: StreamingPreviewCallback = MStreamingPreviewCallback(this)

    val profile: StreamingProfile?
        get() = mProfile

    /**
     * Must be called before any other method here, since most of them dereference the manager, the
     * activity or the plugin.
     */
    fun initPush(activity: FragmentActivity, cameraPreviewFrameView: CameraPreviewFrameView, publishUrl: String) {
        this.activity = activity
        mCameraPreviewFrameView = cameraPreviewFrameView
        mProfile = StreamingProfile()
        try {
            val aProfile = StreamingProfile.AudioProfile(44100, 48 * 1024)
            // 15 fps at 200 × 1024 × 4 = 819200 bps on the H.264 baseline profile, with 44100 Hz
            // audio at 48 × 1024 = 49152 bps.
            val vProfile = StreamingProfile.VideoProfile(15, 200 * 1024 * 4, 12 * 5, StreamingProfile.H264Profile.BASELINE)
            val avProfile = StreamingProfile.AVProfile(vProfile, aProfile)

            mProfile!!.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT)
                    .setQuicEnable(true)
                    .setVideoQuality(11)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setAVProfile(avProfile)
                    .setStreamStatusConfig(StreamingProfile.StreamStatusConfig(3))
                    .setSendingBufferProfile(StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000.toLong()))
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)
            // Only a URISyntaxException is caught here; when it happens the user sees a toast and
            // the profile keeps whatever settings were already applied.
            mProfile!!.setPublishUrl(publishUrl)
        } catch (e: URISyntaxException) {
            ToastCommonUtils.showCommonToast("推流配置错误")
            e.printStackTrace()
        }

        // The front camera is requested first, with continuous autofocus, a medium preview size
        // and a 16:9 ratio.
        mCameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setContinuousFocusModeEnabled(true)
                .setFocusMode("continuous-picture")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)

        // The hardware path feeds the GL surface straight to the video encoder; otherwise both
        // video and audio use software encoding. mCodecType records which one was chosen.
        if (isHWEncode) {
            mCodecType = AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_SW_AUDIO_CODEC
            mMediaStreamingManager = MediaStreamingManager(activity, cameraPreviewFrameView as GLSurfaceView,
                    AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_SW_AUDIO_CODEC)
        } else {
            mCodecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC
            mMediaStreamingManager = MediaStreamingManager(activity, cameraPreviewFrameView as GLSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC)
        }
        // Camera setting and profile must be complete before prepare; the texture and preview
        // callbacks are attached right after it.
        mMediaStreamingManager!!.prepare(mCameraStreamingSetting, mProfile)
        mMediaStreamingManager!!.setNativeLoggingEnabled(false)
        // 设置视频数据回调，预览回调等
        mMediaStreamingManager!!.setSurfaceTextureCallback(mSurfaceTextureCallback)
        mMediaStreamingManager!!.setStreamingPreviewCallback(mStreamingPreviewCallback)

        // The plugin is created last, so the surface callbacks rely on it only existing by the
        // time the GL surface is created.
        initBeauty()
    }

    /**
     * 初始化美颜
     */
    fun initBeauty() {
        // 创建美颜插件
        mByteDancePlugin = ByteDancePlugin(activity,
                ByteDancePlugin.PluginType.record, "${activity.getExternalFilesDir("assets")}${File.separator}resource")

        // The process type list is created empty here and only filled when addProcessType runs.
        mByteDancePlugin?.setComposerMode(BytedEffectConstants.ComposerMode.SHARE)
        mProcessTypes = CopyOnWriteArrayList()
    }

    /**
     * Both listener setters do nothing if initPush has not yet created the manager.
     */
    fun setStateChangeListener(streamingState: StreamingStateChangedListener) {
        mMediaStreamingManager?.setStreamingStateListener(streamingState)
    }

    fun setStreamStatusCallback(streamStatusCallback: StreamStatusCallback) {
        mMediaStreamingManager?.setStreamStatusCallback(streamStatusCallback)
    }

    fun viewSwitchCamera() {
        isChangeSetting = true
        mIsCameraSwitching = true
        // Only flags are set now; the switch itself runs from SwitchCameraTask 1000 ms later, and
        // the CAMERA_SWITCHED state clears both flags again.
        mCameraPreviewFrameView!!.postDelayed(SwitchCameraTask(this), 1000)
    }

    /*
     动态设置推流分辨率及码流帧率
     */
    fun setCameraResolving(activity: Activity, item: Int) {
        // Runs on the UI thread: stop, rebuild the profile, apply it, then restart streaming on a
        // new thread.
        activity.runOnUiThread {
            try {
                mMediaStreamingManager!!.stopStreaming()
                // 推流编码配置
                val aProfile = StreamingProfile.AudioProfile(44100, 48 * 1024)
                // Defaults used when item matches no level: 24 fps at 300 × 1024 × 5 = 1536000
                // bps, H.264 main profile.
                val vProfile = StreamingProfile.VideoProfile(24, 300 * 1024 * 5, 12 * 5, StreamingProfile.H264Profile.MAIN)
                // Low gives 716800 bps at 14 fps and 360×640; middle gives 1228800 bps at 22 fps
                // and 540×960; high gives 2048000 bps at 22 fps and 720×1280.
                if (item == ConstansTypeValue.TBB_VIDEO_ENCODING_LOW) {
                    vProfile.reqBitrate = 100 * 1024 * 7
                    vProfile.reqFps = 14
                    mProfile?.setVideoQuality(1)
                    mProfile?.setPreferredVideoEncodingSize(360, 640)
                } else if (item == ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE) {
                    vProfile.reqBitrate = 150 * 1024 * 8
                    vProfile.reqFps = 22
                    mProfile?.setVideoQuality(11)
                    mProfile?.setPreferredVideoEncodingSize(540, 960)
                } else if (item == ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT) {
                    vProfile.reqBitrate = 250 * 1024 * 8
                    vProfile.reqFps = 22
                    mProfile?.setVideoQuality(22)
                    mProfile?.setPreferredVideoEncodingSize(720, 1280)
                }
                val avProfile = StreamingProfile.AVProfile(vProfile, aProfile)
                mProfile!!.setAVProfile(avProfile)
                mMediaStreamingManager!!.setStreamingProfile(mProfile)
                // The restart is asynchronous, so this block returns before streaming has resumed.
                startStreamingInternal()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /* 设置镜像 */
    fun setMirrorPro(isEncodingMirror: Boolean) {
        // Sets the encoded stream and the local preview to the same mirror state.
        if (mMediaStreamingManager != null && CameraDirectionMain) {
            mMediaStreamingManager!!.setEncodingMirror(isEncodingMirror)
            mMediaStreamingManager!!.setPreviewMirror(isEncodingMirror)
        }
    }

    /* 设置镜像 */
    fun setsetPreviewMirror(isEncodingMirror: Boolean) {
        if (mMediaStreamingManager != null && CameraDirectionMain) {
            mMediaStreamingManager!!.setPreviewMirror(isEncodingMirror)
        }
    }

    /* 设置镜像 */
    fun setMirror(isEncodingMirror: Boolean) {
        if (mMediaStreamingManager != null && CameraDirectionMain) {
            // The encoded stream gets the opposite of the value passed in; the preview is left
            // unchanged.
            mMediaStreamingManager!!.setEncodingMirror(!isEncodingMirror)
        }
    }

    /**
     * Handles streaming states forwarded from outside; a null state is ignored.
     */
    fun setStateChanged(streamingState: StreamingState?, o: Any?) {
        LogHelper.d(" " + TAG + " setStateChanged  " + streamingState + " ")
        if (streamingState == null) {
            return
        }
        when (streamingState) {
            StreamingState.READY -> {
                // The first READY after setup does not start streaming and only clears
                // isChangeSetting; after a STREAMING state has been seen, each READY restarts the
                // stream.
                if (!isFirst) {
                    startStreamingInternal()
                } else {
                    isChangeSetting = false
                }
                mIsReady = true
                isFirstReady = true
                // Showing the panel and then hiding it at once leaves the effect fragment and its
                // callback created while no panel is visible.
                if (isShowDefaultBeauty){
                    isShowDefaultBeauty = false
                    showPanel(mCameraPreviewFrameView!!, TAG_EFFECT, false)
                    closeFeature(false)
                }
            }
            StreamingState.STREAMING -> {
                isFirst = false
                mIsReady = true
            }
            // Effects are bypassed after shutdown until READY or STREAMING comes again.
            StreamingState.SHUTDOWN -> mIsReady = false
            StreamingState.IOERROR -> {
                // Each IOERROR starts a new attempt on a new thread after the same 2000 ms wait
                // used by relive.
                Handler(Looper.getMainLooper()).postDelayed(Runnable { startStreamingInternal() }, 2000.toLong())
            }
            // Ends the switch window opened by viewSwitchCamera, so frames go through the plugin
            // again.
            StreamingState.CAMERA_SWITCHED -> {
                isChangeSetting = false
                mIsCameraSwitching = false
            }
            else -> {
            }
        }
    }

    /**
     * Stops synchronously, then waits 2000 ms on the main thread before a background start.
     */
    fun relive() {
        stopStreaming()
        Handler(Looper.getMainLooper()).postDelayed(Runnable { startStreamingInternal() }, 2000.toLong()) // 2s 之后重新推流
    }

    /**
     * Each call starts a new thread, and the boolean result of startStreaming is discarded;
     * subclasses may override this.
     */
    open fun startStreamingInternal() {
        Thread(Runnable { startStreaming() }).start()
    }

    /**
     * Blocks the calling thread for as long as the manager's start takes; callers in this class
     * run it on a new thread.
     */
    fun startStreaming(): Boolean {
        LogHelper.d("$TAG startStreaming")
        return mMediaStreamingManager!!.startStreaming()
    }

    fun stopStreaming(): Boolean {
        return mMediaStreamingManager!!.stopStreaming()
    }

    /**
     * 1 opens the beauty panel and 2 the sticker panel, both animated; any other value does
     * nothing.
     */
    fun setEffectBeauty(type: Int) {
        when (type) {
            1 -> {
                //美颜
                showPanel(mCameraPreviewFrameView!!, TAG_EFFECT, true)

            }
            2 -> {
                //贴纸
                showPanel(mCameraPreviewFrameView!!, TAG_STICKER, true)
            }
        }
    }

    /**
     * Hides whichever panel is visible and returns true only if one was.
     */
    fun closeFeature(animation: Boolean): Boolean {
        val foldFragment = showingFragment()
        if (foldFragment != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            if (animation) {
                transaction.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out)
            }
            transaction.hide(foldFragment)
                    .commit()
        }

        return foldFragment != null
    }

    open fun onResume() {
        mMediaStreamingManager?.resume()
    }

    /**
     * Clearing mIsReady makes onDrawFrame pass frames through until the manager reports ready
     * again.
     */
    fun onPause() {
        mMediaStreamingManager?.pause()
        mIsReady = false
    }

    /**
     * The fragment references are dropped, so a later showPanel would build new panels if none is
     * found by tag.
     */
    fun onDestory() {
        mMediaStreamingManager!!.destroy()
        mEffectFragment = null
        mStickerFragment = null
    }

    // 添加要处理的图片类型
    fun addProcessType(rotation: Int) {

        // Skips the rebuild when the rotation is unchanged and the facing index still matches the
        // requested camera id; otherwise the new rotation is stored first.
        if (mRotation == rotation && mCurrentCamFacingIndex == mCameraStreamingSetting!!.getReqCameraId()) {
            return
        }

        mRotation = rotation
        when (rotation) {
            0 -> {
                addProcessType(ProcessType.ROTATE_0)
            }
            90 -> {
                addProcessType(ProcessType.ROTATE_90)
            }
            180 -> {
                addProcessType(ProcessType.ROTATE_180)
            }
            270 -> {
                addProcessType(ProcessType.ROTATE_270)
            }
            else -> {
                addProcessType(ProcessType.ROTATE_0)
            }
        }
    }

    /**
     * The list is cleared and refilled in place, so the reference the draw thread reads never
     * changes; it holds the rotation type and, for the front camera, a horizontal flip.
     */
    fun addProcessType(processType: ProcessType) {
        // 保持使用同一个列表对象
        mProcessTypes!!.clear()
        mProcessTypes!!.add(processType)
        if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal) {
            mProcessTypes!!.add(ProcessType.FLIPPED_HORIZONTAL)
        }
    }

    /**
     * 展示美颜tab
     *
     * @param mCameraPreviewFrameView 预览视图
     * @param tag 面板标签
     */
    fun showPanel(mCameraPreviewFrameView: CameraPreviewFrameView, tag: String, hideBoard: Boolean) {
        //切换fragment则关闭已经显示的fragment
        val foldFragment = showingFragment()
        // The visible panel is hidden in its own transaction before the requested one is shown, so
        // switching tabs never leaves two panels visible.
        if (showingFragment() != null) {
            activity.supportFragmentManager.beginTransaction().hide(foldFragment!!).commit()
        }
        val transaction = activity.supportFragmentManager.beginTransaction()

        if (hideBoard)
            transaction.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out)

        // A fragment already known to the fragment manager under this tag is shown again;
        // otherwise one is created or taken from the cache and added to R.id.view_beauty.
        var fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = generateFragment(mCameraPreviewFrameView, tag)
            transaction.add(R.id.view_beauty, fragment!!, tag)
                    .commit()

        } else {
            transaction.show(fragment)
                    .commit()
        }
    }

    /**
     * Returns the cached panel for the tag if present, else builds it, gives it a callback bound
     * to this object and the preview view, and caches it; an unknown tag yields null.
     */
    private fun generateFragment(mCameraPreviewFrameView: CameraPreviewFrameView, tag: String): Fragment? {
        var fragment: Fragment? = null
        if (tag == TAG_EFFECT) {
            if (mEffectFragment != null) {
                return mEffectFragment
            }
            fragment = EffectFragment()
            fragment.setCallback(EffectCallback(this, mCameraPreviewFrameView))
            mEffectFragment = fragment
        } else if (tag == TAG_STICKER) {
            if (mStickerFragment != null) {
                return mStickerFragment
            }
            fragment = StickerFragment()
            fragment.setCallback(StickerCallback(this, mCameraPreviewFrameView))
            mStickerFragment = fragment
        }
        return fragment
    }

    /**
     * 当前显示的Fragment
     */
    fun showingFragment(): Fragment? {
        // The effect panel is checked first, so if both were visible the effect panel is returned.
        if (mEffectFragment != null) {
            if (!mEffectFragment!!.isHidden) {
                return mEffectFragment
            }
        }
        if (mStickerFragment != null) {
            if (!mStickerFragment!!.isHidden) {
                return mStickerFragment
            }
        }
        return null
    }

    // 是否有支持 hevc 的编码器
    private val isH265EncoderSupport: Boolean
        get() {
            var isSupport = false
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            val codecInfos = codecList.codecInfos
            for (mediaCodecInfo in codecInfos) {
                val name = mediaCodecInfo.name
                // The match is case-sensitive on the codec name, and any encoder whose name
                // contains "hevc" makes the result true.
                if (name.contains("hevc")) {
                    if (mediaCodecInfo.isEncoder) {
                        isSupport = true
                    }
                }
            }
            return isSupport
        }
}
