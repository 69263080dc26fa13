// Stand-in for EasyTextView (not served): a TextView that shows left text, an "icon" text and right text in a
// row, on a plain background of its solid and stroke colours.
package com.study.xuan.library.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class EasyTextView extends AppCompatTextView {

    private CharSequence mTextLeft;
    private CharSequence mTextRight;
    private CharSequence mIcon;
    private Integer mSolid;
    private Integer mStrokeColor;
    private Integer mStrokeWidth;

    public EasyTextView(Context context) {
        super(context);
    }

    public EasyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the icon text (shown at once; build() shows it again). */
    public EasyTextView icon(String icon) {
        mIcon = icon;
        build();
        return this;
    }

    /** Sets the left text (shown at once). */
    public EasyTextView textLeft(CharSequence textLeft) {
        mTextLeft = textLeft;
        build();
        return this;
    }

    public void build() {
        StringBuilder sb = new StringBuilder();
        if (mTextLeft != null) sb.append(mTextLeft);
        if (mIcon != null) sb.append(mIcon);
        if (mTextRight != null) sb.append(mTextRight);
        setText(sb);
    }

    public void setTextLeft(CharSequence textLeft) {
        mTextLeft = textLeft;
        build();
    }

    public void setTextRight(CharSequence textRight) {
        mTextRight = textRight;
        build();
    }

    public void setSolid(int color) {
        mSolid = color;
        updateBackground();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        updateBackground();
    }

    /** Stroke width in px (0: no stroke); until set, the stroke is one dp wide. */
    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        if (mSolid != null) drawable.setColor(mSolid);
        if (mStrokeColor != null) {
            int width = mStrokeWidth != null ? mStrokeWidth : (int) Math.max(1, getResources().getDisplayMetrics().density);
            drawable.setStroke(width, mStrokeColor);
        }
        setBackground(drawable);
    }
}
