/*
 * A gift banner view that slides in from the left and shows a sender name, an avatar and a running
 * count. It slides back out once three seconds pass with no new gift. setGiftBean drives a state
 * machine held in mAnimStatus (0 idle, 1 entering, 2 showing, 3 exiting): idle starts the enter
 * animation, entering only refreshes the content, showing refreshes it and restarts the countdown,
 * and exiting drops the gift. The countdown fires on a Timer thread and hands off to mHandler,
 * which calls exitGiftView. When the exit animation ends, the state and count are cleared and the
 * listener gets the id of the bean that left.
 */
package com.example.customprogress

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.GiftDiamondBean

import java.util.Timer
import java.util.TimerTask

class GiftDiamonItemView : ConstraintLayout {
    private var inAnim: Animation? = null
    private var exitAnim: Animation? = null
    private var ANIM_ENTER: Int = 1
    private var ANIM_SHOWING: Int = 2
    private var ANIM_UN_START: Int = 0
    private var ANIM_EXIT: Int = 3
    //0 未开始1 进场2动画中3退场

    private var TAG = "GiftDiamonItemView"
    private var mTimerTask: TimerTask? = null
    /**
     * Always holds one of the four ANIM_ values; the initial 0 equals ANIM_UN_START.
     */
    private var mAnimStatus: Int = 0

    private var mIvHeader: ImageView? = null
    private var mTvNameFrom: TextView? = null
    private var mTvAllCount: TextView? = null
    private var mLlNumCount: LinearLayout? = null
    private var mTvCount: TextView? = null
    private var mCurrentBean: GiftDiamondBean? = null
    private var mTimer: Timer? = null
    private var listener: IExitAnimEndListener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }


    /**
     * While true, the next onLayout parks the view one width to the left; restore sets it back to
     * true so the view hides again.
     */
    private var isFirst: Boolean = true

    fun isFirst(): Boolean {
        return isFirst
    }

    fun setFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }


    fun initView() {
        View.inflate(context, R.layout.layout_gif_diamond_item, this)

        mIvHeader = findViewById(R.id.iv_gif_head)
        mTvNameFrom = findViewById(R.id.tv_name_from)
        mTvAllCount = findViewById(R.id.tv_name_count)
        mLlNumCount = findViewById(R.id.ll_con_count)
        mTvCount = findViewById(R.id.tv_count)
        Log.e(TAG, "initview-ismainthread" + isMainThread())
    }

    /**
     * A held bean with a different id is neither replaced nor merged, so the view keeps showing
     * the first sender.
     */
    fun setGiftBean(giftBean: GiftDiamondBean) {
        if (mCurrentBean == null) {
            mCurrentBean = giftBean
        } else {
            if (mCurrentBean?.id.equals(giftBean.id)) {
                // Adds to the displayed text rather than mCurrentBean.count, so the sum continues
                // from what showView last wrote; for example, "3" on screen plus a gift count of
                // "2" stores "5".
                var tempCount = mTvCount?.text.toString()
                var count: Any?
                if (TextUtils.isEmpty(tempCount)) {
                    count = giftBean.count
                } else {
                    // Throws if the text is not numeric or the incoming count is null.
                    count = (tempCount).toInt() + giftBean.count!!.toInt()
                }
                mCurrentBean?.let {
                    it.name = giftBean.name
                }
                mCurrentBean?.let {
                    it.header = giftBean.header
                }
                mCurrentBean?.let {
                    it.count = count.toString()
                }

            }
        }
        // The count and name were already merged above, so every non-exit branch redraws through
        // showView before deciding on animation.
        if (mAnimStatus == ANIM_UN_START) {
            showView()
            executeInAnim()
        } else if (mAnimStatus == ANIM_ENTER) {
            showView()
        } else if (mAnimStatus == ANIM_SHOWING) {
            Log.e(TAG, "showing")
            showView()
            startCountDown()
        } else if (mAnimStatus == ANIM_EXIT) {
            //拒绝连击
            Log.e(TAG, "exit")
        }
    }

    /**
     * A zero-length translate with fillAfter holds the view at minus its measured width, off to
     * the left, so the enter animation has somewhere to slide in from.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isFirst) {
            //移动到左侧
            val animation = TranslateAnimation(0F, (-measuredWidth).toFloat(), 0F, 0F)
            animation.duration = 0
            animation.fillAfter = true
            animation.repeatCount = 0
            startAnimation(animation)
            isFirst = false
        }
    }

    private fun executeInAnim() {
        if (mAnimStatus == ANIM_ENTER) {
            return
        }
        // Resetting to idle before loading lets onAnimationEnd tell a real run (onAnimationStart
        // moved the state to ENTER) from one cancelled before it started.
        mAnimStatus = ANIM_UN_START
        inAnim = AnimationUtils.loadAnimation(this.context, R.anim.gif_anim_left_to_right)
        inAnim!!.fillAfter = true
        inAnim!!.repeatCount = 0
        inAnim!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Also skips the countdown when restore has forced the state back to 0 and
                // cancelled this animation.
                if (mAnimStatus == ANIM_UN_START) {
                    return
                }
                mAnimStatus = ANIM_SHOWING
                clearAnimation()
                startCountDown()
            }

            override fun onAnimationStart(animation: Animation?) {
                mAnimStatus = ANIM_ENTER
            }
        })
        setAnimation(inAnim)
        startAnimation(inAnim)
    }

    /**
     * Restarting the single timer makes each gift during the showing phase extend the window:
     * gifts at 0 s and 2 s lead to an exit at about 5 s.
     */
    fun startCountDown() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        mTimerTask?.let {
            mTimerTask = null
        }
        mAnimStatus = ANIM_SHOWING
        Log.e(TAG, "计时开始")
        mTimerTask = object : TimerTask() {
            override fun run() {
                Log.e(TAG, "计时结束")
                Log.e(TAG, "主线程-1>" + isMainThread())

                val msg = Message.obtain()
                // handleMessage never reads what, so any message sent to mHandler starts the exit.
                msg.what = 618
                mHandler.sendMessage(msg)
            }

        }
        mTimer = Timer()
        // A one-shot run 3000 ms later; Timer runs it on its own background thread, not the UI
        // thread.
        mTimer!!.schedule(mTimerTask, 3000)
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    fun getExitAnim(): Animation? {
        return exitAnim
    }

    fun setExitAnim(exitAnim: Animation?) {
        this.exitAnim = exitAnim
    }

    fun getInAnim(): Animation? {
        return inAnim
    }

    fun setInAnim(inAnim: Animation?) {
        this.inAnim = inAnim
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so
     * exitGiftView runs there rather than on the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            exitGiftView()
        }
    }

    /**
     * 退场
     */
    fun exitGiftView() {
        // Keeps repeated timer firings from restarting an exit already in progress.
        if (mAnimStatus == ANIM_EXIT) {
            return
        }
        mAnimStatus = ANIM_EXIT
        exitAnim = AnimationUtils.loadAnimation(this.context, R.anim.gif_anim_right_to_left)
        exitAnim!!.fillAfter = true
        exitAnim!!.repeatCount = 0
        Log.e(TAG, "退场")
        Log.e(TAG, "ismainthread" + isMainThread())
        setAnimation(exitAnim)
        startAnimation(exitAnim)
        exitAnim!!.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {

            }

            // Nulling mCurrentBean makes the next setGiftBean treat its bean as new, and the count
            // reset keeps an old total from carrying over.
            override fun onAnimationEnd(animation: Animation?) {
                Log.e(TAG, "退场-结束")
                mAnimStatus = ANIM_UN_START
                mTvCount?.let {
                    it.text = "0"
                }
                mTimer?.cancel()
                mTimer = null
                // The id is captured before the bean is cleared; if no bean was held, the listener
                // receives an empty string.
                val exitedId = mCurrentBean?.id ?: ""
                mCurrentBean = null
                listener?.let {
                    it.exited(exitedId)
                }
            }

            override fun onAnimationStart(animation: Animation?) {
                Log.e(TAG, "退场-开始")
                mAnimStatus = ANIM_EXIT
            }

        })
    }

    /**
     * 设置view内容 及 动画
     */
    fun showView() {
        // Runs while mCurrentBean may be null, in which case the count text becomes "null".
        Log.e("showview", mCurrentBean?.count.toString() + "")
        mTvCount?.let {
            it.text = mCurrentBean?.count.toString()
        }

        mTvNameFrom?.let {
            it.text = mCurrentBean?.name
        }
        if (context == null) {
            return
        }
        EasyGlide.loadCircleImage(context, mCurrentBean?.header, mIvHeader)
        setScaleAnim(mLlNumCount)
    }

    /**
     * A 50 ms pulse scaling from 1 to 1.5 about the view's centre; fillAfter false snaps it back
     * to normal size at the end.
     */
    private fun setScaleAnim(view: View?) {
        view?.let {
            val scaleAnim = ScaleAnimation(
                1F,
                1.5F,
                1F,
                1.5F,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5F,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5F
            )
            scaleAnim.fillAfter = false
            scaleAnim.repeatCount = 0
            scaleAnim.duration = 50
            it.startAnimation(scaleAnim)
        }
    }

    /**
     * Throws if the held bean's count is null or not an integer.
     */
    fun getCount(): Int {
        return if (this.mCurrentBean == null) {
            0
        } else {
            mCurrentBean?.count!!.toInt()
        }
    }

    //为true代表view是展示状态 否则不是展示状态
    fun isShowing(): Boolean {
        // Only the idle state counts as not showing, so a view that is still sliding in or out
        // reports as busy.
        return mAnimStatus == ANIM_SHOWING || mAnimStatus == ANIM_ENTER || mAnimStatus == ANIM_EXIT
    }

    fun stopPlay(){
        exitAnim?.let {
            it.cancel()
        }
        inAnim?.let {
            it.cancel()
        }
    }

    /**
     * The state is zeroed before stopPlay, so a cancelled enter animation's end callback returns
     * early instead of starting a countdown. isFirst plus requestLayout then parks the view off to
     * the left again on the next layout pass.
     */
    fun restore(recover: Boolean) {
        mAnimStatus = 0
        mTimerTask?.let {
            mTimerTask!!.cancel()
        }
        isFirst = true
        stopPlay()
        requestLayout()

    }

    fun getListener(): IExitAnimEndListener? {
        return listener
    }

    fun setListener(listener: IExitAnimEndListener?) {
        this.listener = listener
    }


    /**
     * Called once per finished exit animation with the id of the bean that was on display.
     */
    interface IExitAnimEndListener {
        fun exited(id: String)
    }
}
