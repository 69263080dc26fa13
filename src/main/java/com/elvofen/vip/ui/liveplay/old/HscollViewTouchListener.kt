/*
 * Snaps a horizontal scroll view to one of two positions when the finger lifts. On ACTION_UP it
 * reads the scroll offset and smooth-scrolls either to 0 (widget hidden) or to `width` (widget
 * shown), storing the result in activity.isWidgetVisible. The threshold depends on the current
 * state, so the user must drag past a sixth of `width` to switch.
 */
package com.elvofen.vip.ui.liveplay.old

import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

import com.elvofen.vip.R

internal class HscollViewTouchListener(private val activity: VideoPlayingActivity, private val width: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            val mScrollViewbuttom = activity.findViewById<View>(R.id.hscrollview) as HorizontalScrollView


            val positionX = mScrollViewbuttom.scrollX




            // Which threshold applies depends on the state recorded at the previous release.
            if (activity.isWidgetVisible) {


                // With width 600, a shown widget stays shown only if positionX is at least 500; at
                // 499 or less it snaps back to 0.
                if (positionX < width * 5 / 6) {
                    // The scroll is posted so it runs after this touch dispatch returns, but the
                    // flag below changes at once.
                    view.post {
                        val mScrollViewbuttom = activity.findViewById<View>(R.id.hscrollview) as HorizontalScrollView
                        mScrollViewbuttom.smoothScrollTo(0, 0)
                    }
                    activity.isWidgetVisible = false
                } else {
                    view.post {
                        val mScrollViewbuttom = activity.findViewById<View>(R.id.hscrollview) as HorizontalScrollView
                        mScrollViewbuttom.smoothScrollTo(width, 0)
                    }
                    activity.isWidgetVisible = true
                }
            } else {

                // With width 600, a hidden widget opens only when positionX is over 100; 100 or
                // less stays closed.
                if (positionX > width / 6) {
                    view.post {
                        val mScrollViewbuttom = activity.findViewById<View>(R.id.hscrollview) as HorizontalScrollView
                        mScrollViewbuttom.smoothScrollTo(width, 0)
                    }
                    activity.isWidgetVisible = true
                } else {
                    view.post {
                        val mScrollViewbuttom = activity.findViewById<View>(R.id.hscrollview) as HorizontalScrollView
                        mScrollViewbuttom.smoothScrollTo(0, 0)
                    }
                    activity.isWidgetVisible = false
                }
            }


        }
        // The event is never consumed, so the scroll view still receives every touch.
        return false
    }


}
