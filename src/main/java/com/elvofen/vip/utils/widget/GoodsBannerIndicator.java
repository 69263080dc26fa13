/*
 * Builds a row of small dash indicators for a banner. setCount rebuilds the whole row of plain
 * views, each 8 dp wide and 2 dp tall, and gives the dash at pos the selected background and every
 * other dash the unselected one. setlecPos rebuilds the row with the stored count, so setCount
 * must run first. init converts the dp sizes to pixels once, in every constructor.
 */
package com.elvofen.vip.utils.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elvofen.vip.R;

public class GoodsBannerIndicator extends LinearLayout {
    private int mCount = 0;
    private int defH;
    private int defPading;
    private int selectedW;


    public GoodsBannerIndicator(Context context) {
        super(context);
        init();
    }

    public GoodsBannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsBannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        selectedW = dp2px(getContext(), 8);
        defH = dp2px(getContext(), 2);
        defPading = dp2px(getContext(), 5);
    }


    /**
     * Positions outside 0 to mCount-1 are ignored, so this does nothing before setCount or when
     * the count is zero.
     */
    public void setlecPos(int pos) {
        if (pos >= 0 && pos < mCount) {
            setCount(mCount, pos);
        }
    }

    public void setCount(int count) {
        setCount(count, 0);
    }

    /**
     * A pos outside the range leaves every dash unselected; a count of zero or less leaves the row
     * empty.
     */
    public void setCount(int count, int pos) {
        mCount = count;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            LayoutParams layoutParams = new LayoutParams(selectedW, defH);
            // Margins on odd indexes only put one 5 dp gap between every pair of neighbours. For
            // four dashes: 0, gap, 1, gap, 2, gap, 3, plus a trailing gap after 3.
            if (i % 2 == 1) {
                layoutParams.leftMargin = defPading;
                layoutParams.rightMargin = defPading;
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            view.setLayoutParams(layoutParams);
            if (i == pos) {
                view.setBackground(getResources().getDrawable(R.drawable.banner_indicator_selected));
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.banner_indicator_unselected));
            }
            addView(view);
        }
    }

    //dp转px
    public int dp2px(Context context, float dp) {
        final float scale = getDensity(context);
        // Rounds to the nearest pixel. For example, 5 dp at density 2.75 is 13.75 + 0.5, truncated
        // to 14 px.
        return (int) (dp * scale + 0.5f);
    }

    //获得屏幕密度
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


}
