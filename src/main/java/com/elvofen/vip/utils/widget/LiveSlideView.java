/*
 * A two-page horizontal slider. The first child is laid out one width to the left and the second
 * fills the view, so scrollX 0 shows the content and -mScreenW shows the first child, with
 * isFullScreenStyle true. Mostly horizontal drags are intercepted. The touch listener feeds every
 * event to a GestureDetector, whose onScroll moves the scroll within those bounds. On ACTION_UP,
 * onTouchEvent snaps to either page with the Scroller, which computeScroll advances frame by
 * frame. On the content page, an early leftward finger drag calls showRecommend instead of
 * scrolling. A configuration change recomputes the width, and landscape returns to the content
 * page.
 */
package com.elvofen.vip.utils.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.elvofen.vip.utils.LogHelper;

/*
* 手指滑动控件
* */

public class LiveSlideView extends RelativeLayout implements View.OnTouchListener {

    private String TAG = LiveSlideView.class.getSimpleName();
    private GestureDetector mGestureDetector;
    private View mTranslateView;
    private View mContentView;
    private Scroller mScroller;
    private boolean isFullScreenStyle = false;
    private boolean isDown = true;
    private boolean isFirst = true;
    private int mDownX;
    private int mDownY;
    private int mTouchSlop;
    private int mScreenW;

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
        // Depends on child order: child 0 is the side page and child 1 the content, and both must
        // exist for layout and measure.
        mTranslateView = getChildAt(0);
        mContentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Re-reads the width from the parent on every layout, overriding values set by initView or
        // setOrientation. The parent must be a ViewGroup.
        mScreenW = ((ViewGroup) getParent()).getMeasuredWidth();
        // Places the side page at -width..0, off-screen to the left, so scrolling to -width brings
        // it into view.
        mTranslateView.layout(-mScreenW, 0, 0, b);
        mContentView.layout(0, 0, mScreenW, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Forces both children to exactly mScreenW wide, using whatever width the last layout,
        // initView or configuration change stored.
        mTranslateView.measure(MeasureSpec.makeMeasureSpec(mScreenW, MeasureSpec.EXACTLY), heightMeasureSpec);
        mContentView.measure(MeasureSpec.makeMeasureSpec(mScreenW, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    private ISlideViewListener listener;
    private boolean isShowRecommend = false;

    /**
     * A move is intercepted once x or y passed touch slop and x moved more. Example:
     * slop 24, dx 60 and dy 30 intercept, and so do dx 60 and dy 10.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getRawX();
                mDownY = (int) ev.getRawY();
                isFirst = true;
                isDown = true;
                isShowRecommend = false;
                Log.e(TAG, "onInterceptTouchEvent:x0->" + mDownX + "|y0->" + mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                int x1 = (int) ev.getRawX();
                int y1 = (int) ev.getRawY();
                Log.e(TAG, "onInterceptTouchEvent:x1->" + x1 + "|y1->" + y1 + "|sX:" + getScrollX() + "|x-y=" + (x1 - mDownX));
                //判断是否滑动
                if (Math.abs(x1 - mDownX) > mTouchSlop || Math.abs(y1 - mDownY) > mTouchSlop) {
                    //判断是否是横向滑动
                    if (Math.abs(x1 - mDownX) > Math.abs(y1 - mDownY)) {  //先判断横向位移大于竖向位移
                        Log.e(TAG, "onInterceptTouchEvent:x > y->");
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "onTouchEvent:scrollX->" + getScrollX() + "|-screenw/3->" + (-mScreenW / 3));
                // Snaps by threshold. At width 1080, 1080/6 is 180 and (1080/6)*5 is 900. On the
                // content page, scrollX -300 snaps to the side page with dx -780, while -100
                // returns to 0. On the side page, -700 returns to 0 and -950 settles at -1080.
                // Exactly -900 on the side page matches no branch and starts no scroll.
                if (!isFullScreenStyle && getScrollX() <= -mScreenW / 6) {  //滑动超过六分之一，自动滚到屏幕左侧
                    mScroller.startScroll(getScrollX(), 0, -mScreenW - getScrollX(), 0);
                    isFullScreenStyle = true;
                } else if (!isFullScreenStyle && getScrollX() >= -mScreenW / 6) {
                    mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
                    isFullScreenStyle = false;
                } else if (isFullScreenStyle && getScrollX() > -(mScreenW / 6) * 5) {
                    mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
                    isFullScreenStyle = false;
                } else if (isFullScreenStyle && getScrollX() < -(mScreenW / 6) * 5) {
                    mScroller.startScroll(getScrollX(), 0, -mScreenW - getScrollX() , 0);
                    isFullScreenStyle = true;
                }
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing. Each frame copies the Scroller's position into
        // scrollX and invalidates to ask for the next frame, until the Scroller reports it is
        // done.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * 翻转
     *
     * @param isFullScreenStyle
     */
    public void toggle(boolean isFullScreenStyle) {
        // Jumps straight to the chosen page without animation and leaves any running Scroller
        // animation alone.
        this.isFullScreenStyle = isFullScreenStyle;
        if (this.isFullScreenStyle) {
            setScrollX(-mScreenW);
        } else {
            setScrollX(0);
        }
    }

    /**
     * toggle状态
     */
    public void toggle() {
        isFullScreenStyle = !isFullScreenStyle;
        if (isFullScreenStyle) {
            setScrollX(-mScreenW);
        } else {
            setScrollX(0);
        }
    }

    /**
     * 获取当前状态
     *
     * @return isFullScreenStyle
     */
    public boolean isFullScreenStyle() {
        return isFullScreenStyle;
    }

    private void initView() {
        // Starts from the display width until the first layout replaces it with the parent's
        // width.
        mScreenW = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        mScroller = new Scroller(getContext());
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // View calls this listener before onTouchEvent and skips onTouchEvent when it returns
        // true. So the UP snap runs only when the detector returns false for that UP.
        setOnTouchListener(this);

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                LogHelper.INSTANCE.e("onDown->" + e.getAction());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.e(TAG, "onScroll->" + getScrollX() + "|distanceX->" + distanceX + "cx-lx=" + (e1 == null) + "|e2:" + (e2 == null));
                // The first scroll callback of each gesture is passed through without moving
                // anything; isFirst is reset on every ACTION_DOWN in onInterceptTouchEvent.
                if (isFirst) { // 第一滑动默认
                    isFirst = false;
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                // After showRecommend fires, the rest of that gesture no longer scrolls.
                if (isShowRecommend) { // 显示推荐页
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                // The first counted step, if the finger jumps right by more than 80 px, is cut
                // down. For example, distanceX -120 becomes -10.
                if (isDown && distanceX < -80) {
                    if (distanceX > 0) {
                        distanceX = 10;
                    } else {
                        distanceX = -10;
                    }
                    isDown = false;
                } else {
                    // A first counted step with the finger moving left by more than 10 px on the
                    // content page opens the recommend page instead and consumes no scroll.
                    if (isDown && !isFullScreenStyle && distanceX > 10) {
                        isShowRecommend = true;
                        isDown = false;
                        if (listener != null) {
                            listener.showRecommend();
                        }
                        return false;
                    }
                    isDown = false;
                }
                // Clamps at the side page. For example, at width 1080, scrollX -1050 with
                // distanceX -50 would give -1100, so it pins to -1080.
                if (getScrollX() + distanceX < -mScreenW) {
                    scrollTo(-mScreenW, 0);
                    Log.e(TAG, "不能左滑了");
                    return false;
                } else if (getScrollX() + distanceX >= 0) {
                    scrollTo(0, 0);
                    Log.e(TAG, "不能又滑了");
                    return false;
                } else {
                    // The cast truncates fractional distances, so steps below 1 px move nothing.
                    scrollBy((int) distanceX, 0);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);

    }

    /**
     * Only stores the given value as mScreenW; the next onLayout replaces it with the parent's
     * measured width.
     */
    public void setOrientation(int mScreenW) {
        LogHelper.INSTANCE.e("measuredWidth->01" + this.mScreenW);
        this.mScreenW = mScreenW;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Taking the min of the parent's width and height for portrait, and the max for
            // landscape, gives the right width whether or not the parent has been re-measured for
            // the new orientation.
            mScreenW = Math.min(((ViewGroup) getParent()).getMeasuredWidth(), ((ViewGroup) getParent()).getMeasuredHeight());
        } else {
            mScreenW = Math.max(((ViewGroup) getParent()).getMeasuredWidth(), ((ViewGroup) getParent()).getMeasuredHeight());
            // Landscape always returns to the content page, without animation.
            isFullScreenStyle = false;
            toggle(isFullScreenStyle);
        }

        // Gives both children the new width and requests a layout so that measure and onLayout run
        // again with it.
        ViewGroup.LayoutParams params = mTranslateView.getLayoutParams();
        params.width = mScreenW;
        mTranslateView.setLayoutParams(params);
        params = mContentView.getLayoutParams();
        params.width = mScreenW;
        mContentView.setLayoutParams(params);

        LogHelper.INSTANCE.e("measuredWidth->02" + mScreenW);
        requestLayout();
    }

    public interface ISlideViewListener {
        void showRecommend();
    }

    public void setSlideViewListener(ISlideViewListener listener) {
        this.listener = listener;
    }
}
