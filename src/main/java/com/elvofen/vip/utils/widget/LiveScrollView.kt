/*
 * Makes a horizontal scroll view act as a two-page switcher with pages mScreenW pixels wide, where
 * scroll offset mScreenW goes with isWidgetVisible true and offset 0 with false. A touch listener
 * snaps to one page on release and updates the flag. layoutView and onConfigurationChanged resize
 * both pages and restore the offset when the width changes.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.elvofen.vip.R
import com.elvofen.vip.utils.LogHelper

class LiveScrollView : HorizontalScrollView {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    var isWidgetVisible = true
    /**
     * Page width in pixels and also the scroll offset of the second page, so it must be updated
     * before layoutView runs.
     */
    var mScreenW = 0

    fun layoutView() {
        val widgetContainerView = getChildAt(0)?.findViewById<View>(R.id.full_container_container)
        // One params object, width mScreenW and height -1 (MATCH_PARENT), is shared by both
        // containers.
        val l = LinearLayout.LayoutParams(mScreenW, -1)
        widgetContainerView?.setLayoutParams(l)

        val selfLinearLayout = getChildAt(0)?.findViewById<View>(R.id.llLeftContainer)
        selfLinearLayout?.setLayoutParams(l)

        postDelayed({
            LogHelper.e("scaleX->" + mScreenW + "->" + scaleX)
            if (isWidgetVisible) {
                scrollTo(mScreenW, 0)
            }
        }, 300)

    }

    fun initView() {
        mScreenW = ScreenUtil.getScreenWidth(context)

        // On release, snap to whichever page is closer, depending on the current state
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val scrollX = scrollX
                    if (isWidgetVisible) {
                        // Integer math multiplies before dividing: from the second page with
                        // mScreenW 1080 the threshold is 900, so a release at 850 snaps back to 0.
                        if (scrollX < (mScreenW * 5 / 6)) {
                            // Posted so the snap runs after HorizontalScrollView handles this same
                            // ACTION_UP itself, which it does because the listener returns false.
                            view!!.post { smoothScrollTo(0, 0) }
                            isWidgetVisible = false
                        } else {
                            view!!.post { smoothScrollTo(mScreenW, 0) }
                            isWidgetVisible = true
                        }

                    } else {
                        // From the first page, a drag past one sixth of the width (180 of 1080) is
                        // enough to switch.
                        if (scrollX > (mScreenW / 6)) {
                            view!!.post { smoothScrollTo(mScreenW, 0) }
                            isWidgetVisible = true
                        } else {
                            view!!.post { smoothScrollTo(0, 0) }
                            isWidgetVisible = false
                        }
                    }
                }

                return false
            }

        })

        // The first scroll is posted so it happens after layout and matches the initial
        // isWidgetVisible of true.
        post { scrollTo(mScreenW, 0) }

    }

    /**
     * Only replaces mScreenW with realHeihgt; it neither resizes nor scrolls, so layoutView has to
     * follow before the new width shows.
     */
    fun setOrientation(orientation: Int, realHeihgt: Int) {
        mScreenW = realHeihgt
        LogHelper.e("mScreenW1->" + mScreenW)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)


        // Taking the min or max makes the result independent of the orientation the parent was
        // last measured in: a 1080x2000 parent gives 1080 for portrait and 2000 for landscape. The
        // parent must be a ViewGroup or the cast throws.
        if (newConfig!!.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖向
            mScreenW = Math.min((this.parent as ViewGroup).measuredWidth, (this.parent as ViewGroup).measuredHeight)
        } else {
            //横向
            mScreenW = Math.max((this.parent as ViewGroup).measuredWidth, (this.parent as ViewGroup).measuredHeight)
        }

        layoutView()
    }

}
