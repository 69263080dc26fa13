/*
 * Wraps the danmaku engine as a view for live scrolling comments. init() builds the DanmakuContext
 * and an empty parser, registers draw and click callbacks, then calls prepare. When the engine
 * reports prepared, playback starts by itself. addDanmu injects comments into the running view and
 * dereferences mContext, so init must run first. The lifecycle methods forward pause, resume and
 * release, and guard pause and resume on the engine's prepared state.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.util.Log

import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

@NBSInstrumented
class DanmuView : DanmakuView {
    private var mContext: DanmakuContext? = null
    private var mParser: BaseDanmakuParser? = null

    /**
     * Given to the SimpleTextCacheStuffer in init as its hook for preparing and releasing each
     * danmaku's drawing resources.
     */
    private val mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {
        private var mDrawable: Drawable? = null

        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            if (danmaku.text is Spanned) {
            } else {
            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun init() {
        // Top padding of 100 px keeps the first comment row clear of the view's top edge.
        setPadding(0, 100, 0, 0)
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行

        // Overlap prevention is enabled only for right-to-left scrolling and top-fixed comments.
        // Types absent from the map are left at the engine's default.
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        mContext = DanmakuContext.create()
        mContext!!.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(SimpleTextCacheStuffer(), mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(40)
        // parse() returns an empty collection, so nothing is preloaded. Every comment arrives
        // later through addDanmu.
        mParser = object : BaseDanmakuParser() {

            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }
        setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                // Playback starts automatically once prepare() has finished, with no separate
                // start call needed from outside.
                start()
            }

            override fun updateTimer(timer: DanmakuTimer) {
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {
                // Logs every displayed comment at error level under the tag DFM.
                Log.e("DFM", "danmakuShown(): text=" + danmaku.text)
            }

            override fun drawingFinished() {

            }
        })
        setOnDanmakuClickListener(object : IDanmakuView.OnDanmakuClickListener {
            override fun onDanmakuClick(danmakus: IDanmakus): Boolean {
                Log.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size())
                // Only the last danmaku in the clicked set is inspected. Returning true consumes
                // the click, and an empty set (null last) returns false.
                val latest = danmakus.last()
                if (null != latest) {
                    Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text)
                    return true
                }
                return false
            }

            override fun onDanmakuLongClick(danmakus: IDanmakus): Boolean {
                return false
            }

            override fun onViewClick(view: IDanmakuView): Boolean {
                return false
            }
        })
        // The callback is registered before prepare so that the prepared() notification, which
        // starts playback, is received.
        prepare(mParser, mContext)
        showFPS(false)
        enableDanmakuDrawingCache(false)
    }

    fun addDanmu(content: String, isSelf: Boolean = false) {
        // If the factory yields no danmaku, the call returns silently. A null mContext, meaning
        // init was never called, throws instead.
        val danmu = mContext!!.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
                ?: return
        danmu!!.text = content
        danmu!!.padding = 30
        danmu!!.priority = 0
        danmu!!.isLive = true
        // Scheduling 1200 ms after the current playback time places the comment just ahead of the
        // playhead. For example, a currentTime of 5000 gives 6200.
        danmu!!.setTime(currentTime + 1200)
        danmu!!.textSize = 40f
        danmu!!.textColor = Color.WHITE
        danmu!!.textShadowColor = Color.WHITE
        // Only the user's own comments get a white border, which sets them apart from others.
        if (isSelf) {
            danmu!!.borderColor = Color.WHITE
        }
        addDanmaku(danmu)
    }

    fun onPause() {
        // Pausing before prepare has completed is skipped.
        if (isPrepared) {
            pause()
        }
    }

    fun onResume() {
        // Resume requires both a prepared engine and a paused state, so calling it while already
        // playing does nothing.
        if (isPrepared && isPaused) {
            resume()
        }
    }

    fun onDestroy() {
        // Releases the engine. The view is not re-initialised here, so init must be called again
        // before any reuse.
        release()
    }
}
