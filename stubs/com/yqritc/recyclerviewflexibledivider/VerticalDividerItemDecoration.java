// Stand-in for recyclerview-flexibledivider's VerticalDividerItemDecoration (not served): a vertical line of
// the given colour and size at the right of each item (inset by the margins at top and bottom).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The gap always goes to the right of the item here, even in a reversed layout, where the
        // library puts it at the left instead.
        outRect.set(0, 0, hasDivider(position, state.getItemCount()) ? mSize : 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), state.getItemCount())) continue;
            int left = child.getRight() + (int) child.getTranslationX();
            c.drawRect(left, child.getTop() + mMarginStart, left + mSize, child.getBottom() - mMarginEnd, mPaint);
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
