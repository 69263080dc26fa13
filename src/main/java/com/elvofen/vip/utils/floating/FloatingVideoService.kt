/*
 * Shows a live stream or a replay in a small draggable overlay window that floats over other apps,
 * and lets the user go back to the full player. onCreate prepares the shared
 * WindowManager.LayoutParams once, and each onStartCommand reads the bundle, sizes and places the
 * window, replaces any existing floating view, and starts playback. The drag listener moves the
 * window by changing that same layoutParams, and it treats a short, still tap as a request to
 * reopen the player. When the service stops, either from the view's callbacks or because the
 * screen turns off, onDestroy removes the view.
 */
package com.elvofen.vip.utils.floating

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.floating.rom.FloatWindowManager
import me.jessyan.autosize.utils.ScreenUtils

/**
 *<pre>
 *     desc  : 视频悬浮窗的Service
 *</pre>
 */
class FloatingVideoService : Service(), BaseFloatingView.IViewClickListener, ConstantStringValue,
    PowerBroadcastReceiver.ScreenStateListener {

    /**播放地址*/
    private var videoUrl: String = ""
    /**
     * streamId and cover are not used for playback; they are only passed to
     * PlayerNewActivity.start when the user returns to the full player.
     */
    private var streamId: String = ""
    private var cover: String = ""

    /**是否为回放*/
    private var mIsBackPlay: Boolean = false
    /**
     * Starting position for a replay, handed to FloatingBackView through setSeek; live playback
     * ignores it.
     */
    private var mSeek: Long = 0

    /**是否竖屏*/
    private var mIsPortrait: Boolean = false

    /** 获取WindowManager*/
    private var windowManager: WindowManager? = null
    /**
     * The floating view currently attached to the window. It is replaced on each start command and
     * removed in onDestroy.
     */
    private var mDisplayView: BaseFloatingView? = null

    /**判定为移动的最小距离*/
    private var mTouchSlop: Int = 0

    /**小悬浮窗的参数*/
    private var layoutParams: WindowManager.LayoutParams? = null

    /**
     * Registered in onCreate and unregistered in onDestroy; it calls back into onScreenOn,
     * onScreenOff and onUserPresent.
     */
    private var powerReceiver: PowerBroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        powerReceiver = PowerBroadcastReceiver()
        powerReceiver!!.register(this@FloatingVideoService, this)

        val configuration = ViewConfiguration.get(this)
        mTouchSlop = configuration.scaledTouchSlop
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0 使用TYPE_APPLICATION_OVERLAY
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            // android 8.0以下使用TYPE_PHONE
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams!!.format = PixelFormat.RGBA_8888
        layoutParams!!.gravity = Gravity.LEFT or Gravity.TOP
        // These flags keep key focus away from the overlay and let touches outside its bounds
        // reach the windows behind it.
        layoutParams!!.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With a null intent nothing is read and no window is shown.
        intent ?: return super.onStartCommand(intent, flags, startId)
        val bundle = intent.getBundleExtra(STR_DATA)
        bundle?.let {
            videoUrl = it.getString(STR_VIDEO_URL, "")
            streamId = it.getString(STR_STREAMID, "")
            cover = it.getString(STR_COVER, "")

            mIsBackPlay = it.getBoolean("isBackPlay", false)
            mSeek = it.getLong("seek", 0)
            // Portrait is the default when the key is missing. If there is no bundle at all, the
            // previous values and window size are kept.
            mIsPortrait = it.getBoolean("isPortrait", true)

            // With screen width W and ratio r, portrait gives width W·(1−r) and height
            // width·(1+r), so the box is taller than it is wide when r > 0. Setting x = W − width
            // puts the right edge against the screen edge, 300 px from the top.
            if (mIsPortrait) {
                val screenSize = ScreenUtils.getScreenSize(this)
                layoutParams!!.width =
                    (screenSize[0] * (1 - STR_GOLDEN_RATIO)).toInt()
                layoutParams!!.height = (layoutParams!!.width * (1 + STR_GOLDEN_RATIO)).toInt()
                layoutParams!!.x = screenSize[0] - layoutParams!!.width
                layoutParams!!.y = 300
            } else {
                val screenSize = ScreenUtils.getScreenSize(this)
                // Landscape swaps the shape: width W·(1−r)·(1+r) and height W·(1−r), right-aligned
                // the same way.
                layoutParams!!.width =
                    (screenSize[0] * (1 - STR_GOLDEN_RATIO) * (1 + STR_GOLDEN_RATIO)).toInt()
                layoutParams!!.height = (screenSize[0] * (1 - STR_GOLDEN_RATIO)).toInt()
                layoutParams!!.x = screenSize[0] - layoutParams!!.width
                layoutParams!!.y = 300
            }

        }
        // Any earlier view is stopped and removed first, so repeated starts neither stack windows
        // nor leave a player running.
        mDisplayView?.let {
            it.stopPlay()
            windowManager!!.removeViewImmediate(it)
        }
        if (mIsBackPlay) {
            showBackFloatingWindow()
        } else {
            showLiveFloatingWindow()
        }
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Runs after stopSelf from any path, and is the only place the view is detached when the
     * service ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        powerReceiver?.unRegister(this)
        if (windowManager != null && mDisplayView != null) {
            mDisplayView!!.stopPlay()
            windowManager!!.removeViewImmediate(mDisplayView!!)
        }
        //解除WindowFlag
        FloatWindowManager.getInstance().dismissWindowFlag()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Playback starts before the view is added, using the size and position computed in
     * onStartCommand.
     */
    private fun showLiveFloatingWindow() {
        val floatingView = FloatingView(this)
        mDisplayView = floatingView
        floatingView.setOnTouchListener(FloatingOnTouchListener())
        floatingView.setFloatViewListener(this)
        floatingView.startPlay(videoUrl)
        windowManager!!.addView(floatingView, layoutParams)
    }

    private fun showBackFloatingWindow() {
        val floatingView = FloatingBackView(this)
        mDisplayView = floatingView
        floatingView.setOnTouchListener(FloatingOnTouchListener())
        floatingView.setFloatViewListener(this)
        // The seek is set before startPlay so the replay resumes from the passed position.
        floatingView.setSeek(mSeek)
        floatingView.startPlay(videoUrl)
        windowManager!!.addView(floatingView, layoutParams)
    }


    /**
     * Called by the floating view; stopping the service leads to onDestroy, which removes the
     * window.
     */
    override fun closeFloating() {
        stopSelf()
    }

    /**
     * stopSelf does not destroy the service immediately, so mDisplayView is still set for the type
     * check below. For a replay, the current position is read from the view, not from mSeek.
     */
    override fun toLiveActivity() {
        LogHelper.e("toLiveActivity调用了")
        stopSelf()
        if (mDisplayView is FloatingView) {
            PlayerNewActivity.start(this, streamId, cover, true)
        } else if (mDisplayView is FloatingBackView) {
            PlayerNewActivity.start(
                this, streamId, cover, true,
                (mDisplayView as FloatingBackView).getSeek()
            )
        }

    }

    override fun onScreenOn() {
        LogHelper.e("FloatingVideoService ->onScreenOn")
    }

    /**
     * Turning the screen off ends the floating playback.
     */
    override fun onScreenOff() {
        stopSelf()
        LogHelper.e("FloatingVideoService ->onScreenOff")
    }

    override fun onUserPresent() {
        LogHelper.e("FloatingVideoService ->onUserPresent")
    }

    /**
     * One instance per view. x and y hold the last raw pointer position for dragging, and downX,
     * downY and downTime are kept for click detection.
     */
    private inner class FloatingOnTouchListener : View.OnTouchListener {
        private var x: Int = 0
        private var y: Int = 0
        private var downX: Int = 0
        private var downY: Int = 0
        private var downTime: Long = 0

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    x = event.rawX.toInt()
                    y = event.rawY.toInt()
                    downX = x
                    downY = y
                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE -> {
                    val nowX = event.rawX.toInt()
                    val nowY = event.rawY.toInt()
                    // Moves are applied as deltas since the previous event. For example, a last x
                    // of 500 and a new x of 520 shift the window 20 px right; gravity LEFT|TOP
                    // makes x and y offsets from the top-left corner.
                    val movedX = nowX - x
                    val movedY = nowY - y
                    x = nowX
                    y = nowY

                    layoutParams!!.x = layoutParams!!.x + movedX
                    layoutParams!!.y = layoutParams!!.y + movedY

                    // 更新悬浮窗控件布局
                    windowManager!!.updateViewLayout(view, layoutParams)
                }
                // A press counts as a click only if it lasted under 200 ms and moved less than
                // mTouchSlop on both axes; a drag never opens the player.
                MotionEvent.ACTION_UP -> {
                    // 按下时间短且移动距离小于mTouchSlop时，视为单击
                    if (System.currentTimeMillis() - downTime < 200
                        && Math.abs(event.rawX.toInt() - downX) < mTouchSlop
                        && Math.abs(event.rawY.toInt() - downY) < mTouchSlop
                    ) {
                        toLiveActivity()
                    }
                }
                else -> {
                }
            }

            // Returning true consumes every event, which keeps the MOVE and UP events coming after
            // DOWN and keeps the view's own onTouchEvent from running.
            return true
        }
    }
}
