/*
 * Stops any fling still running on the app bar as soon as a finger touches down. On ACTION_DOWN it
 * uses reflection to read the private field named "mScroller" from the grandparent class of this
 * object's runtime class. If that field holds an OverScroller, it aborts the animation and then
 * lets the base class intercept as usual. Because the lookup climbs exactly two class levels,
 * adding another subclass level would make it look in a different class.
 */
package com.elvofen.vip.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * @Description: 解决下拉外层AppBarLayout上划一半，点击里层内容时，回弹问题
 */
class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        //ACTION_DOWN时停止惯性滚动，防止回弹
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Yields null when the reflective lookup fails, so the abort is skipped and touch
                // handling continues unchanged.
                Object obj = getSuperSuperField(this,"mScroller");
                if (obj != null && obj instanceof OverScroller) {
                    OverScroller scroller = (OverScroller) obj;
                    scroller.abortAnimation();
                }
                break;
        }
        return super.onInterceptTouchEvent(parent, abl, ev);
    }

    /**
     * 获取父类的父类的字段
     * @param mmsfs
     * @param name
     * @return
     */
    private Object getSuperSuperField(Object mmsfs, String name){
        Object obj = null;
        try {
            Class<?> aClass = mmsfs.getClass();
            Class<?> superclass = aClass.getSuperclass();
            Class<?> supersuperclass = superclass.getSuperclass();
            Field field = supersuperclass.getDeclaredField(name);
            field.setAccessible(true);
            obj = field.get(mmsfs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
