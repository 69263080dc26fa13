/*
 * Shows queued text messages one at a time in a scrolling text view that slides in from the right,
 * holds, then slides out to the left. addNewMsg appends to arrayContent and calls start when no
 * cycle is running. start shows the head message and slides it in. Its end listener waits 3000 ms,
 * then calls exit. When the exit slide ends, exit drops the head message and calls start again
 * while messages remain. The isStart flag and the two timestamps are shared across these
 * callbacks.
 */
package com.example.customprogress

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elvofen.vip.R
import com.elvofen.vip.utils.widget.LoopScrollText

class OutPlayerView : FrameLayout {
    /**
     * Set by start and cleared only when the queue empties after an exit. While true, addNewMsg
     * only queues.
     */
    private var isStart: Boolean = false
    /**
     * Set in the slide-in's onAnimationStart and compared against in its onAnimationEnd with a 900
     * ms threshold.
     */
    var currentTimeIn = System.currentTimeMillis()
    /**
     * Works like currentTimeIn, but for the slide-out animation in exit.
     */
    private var currentTimeExit = System.currentTimeMillis()

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private var cl_root:ConstraintLayout ?= null
    var tvContent : LoopScrollText ?= null

    /**
     * Inflates the layout with this view as parent. The child references are looked up afterwards,
     * in onFinishInflate.
     */
    fun initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_out_palyer_618,this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
       cl_root =  findViewById(R.id.cl_root)
       tvContent = findViewById(R.id.tvContent)
    }

    /**
     * With a width of 1080, cl_root sits at 1080..2160, so a translationX of -1080 brings it fully
     * into view.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Log.e("OutPlayerView0","${tvContent?.measuredWidth} | ${tvContent?.measuredHeight}")
        Log.e("OutPlayerView1","${measuredWidth} | ${measuredHeight}")
        Log.e("OutPlayerView2","l = $l  t = $t  r = $r  b = $b")
        // Place the content one full width to the right, off screen, so it can slide in
        cl_root?.layout(   measuredWidth,0, measuredWidth*2,measuredHeight)
    }


    /**
     * Pending messages in FIFO order. Index 0 is the one on screen, and it is removed only after
     * its exit animation ends.
     */
    private var arrayContent = ArrayList<String>()

    /**
     * If a cycle is running, the message just waits its turn in the queue.
     */
    fun addNewMsg(content: String){
        arrayContent.add(content)
        if(!isStart) {
            start()
        }
    }

    /**
     * Needs a non-empty queue, because get(0) throws on an empty list.
     */
    fun start(){
        isStart = true
        tvContent?.setText(arrayContent.get(0))
        tvContent?.setFocusable(true)
        tvContent?.setSelected(true)
        tvContent?.setMarqueeRepeatLimit(1)
        Log.e("OutPlayerView3","wwww-$measuredWidth")
        // Slides from 0 to -width. With a width of 1080, cl_root moves from 1080..2160 to 0..1080,
        // which is on screen.
        var animator = ValueAnimator.ofFloat(0f, -measuredWidth*1f)
        animator.setDuration(1000)
        animator.setRepeatCount(0)
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Ignore end callbacks that arrive too soon after the start
                if(System.currentTimeMillis() - currentTimeIn > 900) {
                    // Holds the message for 3000 ms, then turns off the marquee and starts the
                    // slide-out.
                    postDelayed(object : Runnable {
                        override fun run() {
                            tvContent?.setFocusable(false)
                            tvContent?.setSelected(false)
                            exit()
                        }
                    }, 3000)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                currentTimeIn = System.currentTimeMillis()
            }
        })
        animator.addUpdateListener (object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                // The float range means animatedValue is a Float here.
                var value = animation?.animatedValue ?: 0f
                cl_root?.setTranslationX(value as Float)
            }
        })
        clearAnimation()
        cl_root?.clearAnimation()
        animator.start()
        tvContent?.setMarqueeListener(object : LoopScrollText.OnMarqueeListener{
            override fun onMarqueeRepeateChanged(repeatLimit: Int) {

                Log.e("onMarqueeRepeateChanged","repeatLimit->$repeatLimit")

            }
        })
    }

    fun exit(){
        // Continues from where start left off. With a width of 1080, the translation goes from
        // -1080 to -2160, moving cl_root to -1080..0, off the left edge.
        var animator = ValueAnimator.ofFloat(0f - (measuredWidth*1f),  (0f - (measuredWidth*1f))*2)
        animator.setDuration(1000)
        animator.setRepeatCount(0)
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Only the first end that passes this check advances the queue. It also resets the
                // timestamp, so a duplicate end within 900 ms is ignored.
                if(System.currentTimeMillis() - currentTimeExit > 900) {
                    currentTimeExit = System.currentTimeMillis()
                    if(arrayContent.size > 0) {
                        Log.e("remove->",arrayContent.get(0))
                        arrayContent.removeAt(0)
                    }
                    if(arrayContent.size > 0) {
                        start()
                    }

                    // Clears the flag so the next addNewMsg starts a new cycle.
                    if(arrayContent.size == 0){
                        isStart = false
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                currentTimeExit = System.currentTimeMillis()
            }
        })
        animator.addUpdateListener (object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                var value = animation?.animatedValue ?: 0f
                Log.e("value->","value is $value")
                cl_root?.setTranslationX(value as Float)
            }
        })
        clearAnimation()
        cl_root?.clearAnimation()
        animator.start()
    }
}
