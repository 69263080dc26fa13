// Stand-in for recyclerview-flexibledivider's shared divider (not served): the colour, size, margins and
// last-divider option of a divider, and its Builder.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint mPaint = new Paint();
    protected final int mSize;
    protected final int mMarginStart;
    protected final int mMarginEnd;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /** Whether the item at position gets a divider after it. */
    protected boolean hasDivider(int position, int itemCount) {
        return position != RecyclerView.NO_POSITION && (mShowLastDivider || position < itemCount - 1);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context mContext;
        /**
         * With no colour set, this stub paints light grey, while the library falls back to the
         * theme's listDivider drawable; the stub also has no drawable, paint or per-position
         * providers, only one fixed colour and size.
         */
        int mColor = Color.LTGRAY;
        int mSize = 2;
        int mMarginStart;
        int mMarginEnd;
        boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(mContext.getResources().getDimensionPixelSize(sizeId));
        }

        public T marginResId(int startMarginId, int endMarginId) {
            mMarginStart = mContext.getResources().getDimensionPixelSize(startMarginId);
            mMarginEnd = mContext.getResources().getDimensionPixelSize(endMarginId);
            return (T) this;
        }

        public T marginResId(int marginId) {
            return marginResId(marginId, marginId);
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
