/*
 * Slides two stacked children sideways by scrolling this view between two positions. At scrollX 0
 * the second child fills the width. At scrollX -mScreenW the first child, laid out just to its
 * left, is in view and isFullScreenStyle is true. Touches reach a GestureDetector through the
 * view's own OnTouchListener, whose onScroll drags within those bounds, while
 * onInterceptTouchEvent takes mostly horizontal gestures from the children. On release,
 * onTouchEvent picks an end by quarter-width thresholds and starts a Scroller that computeScroll
 * advances each frame; the toggle methods jump to an end without animation.
 */
package com.elvofen.vip.ui.roomlist;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.elvofen.vip.utils.LogHelper;

public class LiveSlideView extends RelativeLayout implements View.OnTouchListener {
    private String TAG = "LiveSlideView";

    /**
     * Slide distance and child width; it starts as the display width, then each layout replaces it
     * with the parent's measured width, and setOrientation can also set it.
     */
    private int mScreenW;
    private View mTranslateView;
    private View mContentView;
    private GestureDetector mGestureDetector;
    //是否为全屏样式
    private boolean isFullScreenStyle = false;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with later moves to decide whether
     * to intercept.
     */
    private int mDownX;
    private int mDownY;
    private Scroller mScroller;

    public LiveSlideView(Context context) {
        super(context);
        initView();
    }

    public LiveSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Measure, layout and onConfigurationChanged dereference both children, so the view needs
        // at least two inflated children here.
        mTranslateView = getChildAt(0);
        mContentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Requires the parent to be a ViewGroup; each child spans from the top down to b.
        mScreenW = ((ViewGroup) getParent()).getMeasuredWidth();
        mTranslateView.layout(-mScreenW, 0, 0, b);
        mContentView.layout(0, 0, mScreenW, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces each child to exactly mScreenW wide while passing the parent's height spec
        // through unchanged.
        mTranslateView.measure(MeasureSpec.makeMeasureSpec(mScreenW, MeasureSpec.EXACTLY), heightMeasureSpec);
        mContentView.measure(MeasureSpec.makeMeasureSpec(mScreenW, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int moveX = 0;
        int moveY = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getRawX();
                mDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getRawX();
                moveY = (int) ev.getRawY();

                Log.e(TAG, "onInterceptTouchEvent:x->" + moveX + "|y->" + moveY);
                // Intercepts once the drag from the down point is wider than tall, so children
                // keep vertical gestures; for example, 40 px right and 10 px down returns true.
                if (Math.abs(moveX - mDownX) > Math.abs(moveY - mDownY)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            //松开时的处理
            case MotionEvent.ACTION_UP:
                // ACTION_UP only arrives here if the gesture detector in onTouch did not consume
                // it. Thresholds use integer division. For example, with mScreenW 1080 they are
                // -270 and -810. In full-screen style, a scrollX of exactly -810 keeps full
                // screen.
                Log.e(TAG, "onTouchEvent:scrollX->" + getScrollX() + "|-screenw/3->" + (-mScreenW / 3));
                //非全屏时滑动超过1/4的距离，切换到全屏
                if (isFullScreenStyle == false && getScrollX() <= -mScreenW / 4) {
                    // Animates to -mScreenW: with mScreenW 1080 and scrollX -300 the delta is
                    // -780, ending at -1080.
                    mScroller.startScroll(getScrollX(), 0, -(mScreenW + getScrollX()), 0);
                    isFullScreenStyle = true;
                    //非全屏时滑动不及1/4的距离，复原
                } else if (isFullScreenStyle == false && getScrollX() >= -mScreenW / 4) {
                    // A delta of -scrollX returns the scroll to 0.
                    mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
                    isFullScreenStyle = false;
                    //全屏时回滑超过1/4的距离，退出全屏
                } else if (isFullScreenStyle && getScrollX() > -(mScreenW / 4) * 3) {
                    mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
                    isFullScreenStyle = false;
                    //全屏时回滑不及1/4的距离，保持全屏
                } else if (isFullScreenStyle && getScrollX() <= -(mScreenW / 4) * 3) {
                    mScroller.startScroll(getScrollX(), 0, -(mScreenW + getScrollX()), 0);
                    isFullScreenStyle = true;
                }
                // Redraws so that computeScroll starts advancing the new Scroller animation.
                invalidate();
                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * 实现自动弹回的效果，该方法在绘制view的时候会被调用；
     * 我们调用startScroll（）之后会执行该方法
     */
    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the animation ends, which stops the invalidate loop
        // below.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }

    }

    public void toggle(boolean fullStyle) {
        isFullScreenStyle = fullStyle;
        if (isFullScreenStyle) {
            // Jumps straight to the end position with no animation.
            setScrollX(-mScreenW);
        } else {
            setScrollX(0);
        }
    }

    public void toggle() {
        // Flips the flag, then jumps to the matching end.
        isFullScreenStyle = isFullScreenStyle ? false : true;
        if (isFullScreenStyle) {
            setScrollX(-mScreenW);
        } else {
            setScrollX(0);
        }
    }

    public boolean isFullScreenStyle() {
        return isFullScreenStyle;
    }

    private void initView() {
        // Initial width from the default display, used by onMeasure until the first layout
        // replaces it.
        mScreenW = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        mScroller = new Scroller(getContext());
        setOnTouchListener(this);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.e(TAG, "onScroll->" + getScrollX() + "|distanceX->" + distanceX);

                // distanceX is the previous x minus the current x, so dragging right makes scrollX
                // more negative; with mScreenW 1080, scrollX -1000 and distanceX -100, the sum
                // -1100 pins to -1080, and any sum at or above 0 snaps back to 0.
                if (getScrollX() + distanceX < -mScreenW) {
                    scrollTo(-mScreenW, 0);
                    return false;
                } else if (getScrollX() + distanceX >= 0) {
                    scrollBy(-getScrollX(), 0);
                    return false;
                }
                // The cast drops the fractional part of each step.
                scrollBy((int) distanceX, 0);
                return super.onScroll(e1, e2, distanceX, distanceY);

            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scroll events for
                // the gesture.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Feeds each touch this view receives to the detector before onTouchEvent can see it.
        return mGestureDetector.onTouchEvent(event);
    }


    public void setOrientation(int mScreenW) {
        // Only stores the width; the children's widths change only when onConfigurationChanged
        // runs.
        this.mScreenW = mScreenW;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Copies the current mScreenW into both children's layout widths, then requests a new
        // layout pass.
        ViewGroup.LayoutParams layoutParams = mTranslateView.getLayoutParams();
        layoutParams.width = mScreenW;
        mTranslateView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
        contentParams.width = mScreenW;
        mContentView.setLayoutParams(contentParams);
        LogHelper.INSTANCE.e("measuredWidth->" + mScreenW);
        requestLayout();
    }
}
