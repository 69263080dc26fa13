/*
 * Snaps the fragment's horizontal scroll view fully open or closed when a finger lifts, using
 * hysteresis. When the widget is visible, it stays open unless scrollX drops below five sixths of
 * width. When hidden, it opens once scrollX exceeds one sixth. With width 600, closing needs
 * scrollX under 500, and opening needs it over 100.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

import com.elvofen.vip.R

internal class PlayerVideoFragmentHscollTouchListener(private val fragment: PlayerVideoFragment, private val width: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // A missing scroll view reads as offset 0, which snaps closed.
            val scrollX = fragment.view!!.findViewById<HorizontalScrollView>(R.id.hscrollview)?.scrollX ?: 0
            if (fragment.isWidgetVisible) {
                if (scrollX < width * 5 / 6) {
                    // Posting defers the scroll until this touch event has been handled.
                    view.post{  fragment.view!!.findViewById<HorizontalScrollView>(R.id.hscrollview)?.smoothScrollTo(0, 0) }
                    fragment.isWidgetVisible = false
                } else {
                    view.post{ fragment.view!!.findViewById<HorizontalScrollView>(R.id.hscrollview)?.smoothScrollTo(width, 0) }
                        fragment.isWidgetVisible = true
                    }
            } else {
                if (scrollX > width / 6) {
                    view.post{  fragment.view!!.findViewById<HorizontalScrollView>(R.id.hscrollview)?.smoothScrollTo(width, 0) }
                    fragment.isWidgetVisible = true
                } else {
                    view.post{ fragment.view!!.findViewById<HorizontalScrollView>(R.id.hscrollview)?.smoothScrollTo(0, 0) }
                    fragment.isWidgetVisible = false
                }
            }

        }
        // False keeps the event flowing, so the scroll view still handles the lift itself.
        return false
    }
}
