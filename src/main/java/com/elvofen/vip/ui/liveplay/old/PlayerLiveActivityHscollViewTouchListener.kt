/*
 * On finger lift, snaps the activity's horizontal scroll view to one of two ends, 0 or width, and
 * records which one in activity.isWidgetVisible. The threshold depends on the current state, so a
 * short drag springs back to where it started and a longer one flips it. Each scroll is posted to
 * the view so it runs after the current touch event finishes.
 */
package com.elvofen.vip.ui.liveplay.old

import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import com.elvofen.vip.R

internal class PlayerLiveActivityHscollViewTouchListener(private val activity: PlayerLiveActivity, private val width: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if(event!!.action== MotionEvent.ACTION_UP){
            val scrollX = activity.findViewById<HorizontalScrollView>(R.id.hscrollview).scrollX
            if(activity.isWidgetVisible){
                // While visible, a drag back of more than a sixth hides it: with width 600,
                // scrollX below 500 snaps to 0.
                if(scrollX <width* 5/6){
                    view!!.post{
                        activity.findViewById<HorizontalScrollView>(R.id.hscrollview).smoothScrollTo(0,0)
                    }
                    activity.isWidgetVisible=false
                }else{
                    view!!.post{
                        activity
                                .  findViewById<HorizontalScrollView>(R.id.hscrollview)
                                .  smoothScrollTo(width, 0)
                    }
                    activity. isWidgetVisible = true
                }
            }else{
                // While hidden, a drag past a sixth reveals it: with width 600, scrollX above 100
                // snaps to 600.
                if(scrollX>width/6){
                    view!!.post{
                        activity.findViewById<HorizontalScrollView>(R.id.hscrollview).smoothScrollTo(width, 0)
                    }
                    activity. isWidgetVisible = true
                }else{
                    view!!.post{
                        activity.  findViewById<HorizontalScrollView>(R.id.hscrollview)
                                .  smoothScrollTo(0, 0)
                    }
                    activity. isWidgetVisible = false

                }
            }
        }
        // Not consuming the event lets the scroll view still handle the touch itself.
        return false
    }
}
