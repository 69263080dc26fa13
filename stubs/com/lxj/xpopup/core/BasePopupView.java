// Stand-in for XPopup's BasePopupView (not served): show() lays the popup (its getImplLayoutId() layout, then
// onCreate()) over the activity's decor view; dismiss() takes it off and calls onDismiss().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout contentView;
    private boolean created = false;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /**
     * This stub attaches the popup at once, with no animation; dismiss() likewise removes it at
     * once and calls onDismiss() straight away. XPopup animates the shadow and content in on show
     * and out on dismiss.
     */
    public BasePopupView show() {
        if (getParent() != null) return this;
        Activity activity = activityOf(getContext());
        if (activity == null) return this;
        if (!created) {
            created = true;
            contentView = new MaxHeightLayout(getContext());
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            }
            addView(contentView, contentParams());
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        setClickable(true);
        setFocusableInTouchMode(true);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    private FrameLayout.LayoutParams contentParams() {
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        int gravity = Gravity.CENTER;
        if (this instanceof BottomPopupView) {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
            gravity = Gravity.BOTTOM;
        } else if (this instanceof DrawerPopupView) {
            h = ViewGroup.LayoutParams.MATCH_PARENT;
            gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        } else if (!(this instanceof CenterPopupView)) {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
            h = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.gravity = gravity;
        return lp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a touch that reaches the popup itself is outside its content
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) dismiss();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content holder; it keeps the popup within getMaxHeight() when that is set. */
    private class MaxHeightLayout extends FrameLayout {
        MaxHeightLayout(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int max = getMaxHeight();
            if (max > 0) {
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
