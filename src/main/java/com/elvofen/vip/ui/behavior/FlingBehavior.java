/*
 * Adjusts how an app bar handles nested flings from a scrolling child. onNestedPreScroll records
 * whether the latest pre-scroll had dy > 0, and onNestedFling flips the fling velocity whenever
 * its sign disagrees with that record. For the direction to be current, a pre-scroll must arrive
 * before the fling. isPositive starts false. Upward flings from a RecyclerView are also marked
 * consumed once its first visible item sits beyond the threshold.
 */
package com.elvofen.vip.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Description: 修正RecyclerView快速滑动时AppBarLayout的Fling方向与消费
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    private boolean isPositive;
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onNestedFling(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            float velocityX,
            float velocityY,
            boolean consumed) {


        // Fling速度方向与最近一次滚动方向不一致时，反转速度方向
        if (
        // 快速向底部滑动
                (velocityY > 0 && !isPositive)
                        //快速向顶部滑动
                        || (velocityY < 0 && isPositive)
        ) {
            // Example: the last dy was 12, so isPositive is true, and a velocityY of -800 becomes
            // 800.
            velocityY = velocityY * -1;
        }

        // 对RecyclerView的Fling进行限制
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            int currentTop = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // With the first child at adapter position 5, which exceeds 3, consumed is true; at
            // position 2 it is false.
            consumed = currentTop > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }
}
