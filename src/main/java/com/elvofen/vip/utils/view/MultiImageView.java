/*
 * Lays out images in rows of three equal square cells with a 4dp gap between them. setList
 * replaces every child with one center-cropped ImageView per address, starts a Glide load into
 * each, and requests a new layout. Measuring sizes each cell from the width left after padding and
 * gaps, and layout places child i at row i/3, column i%3. A tap reports that child's index,
 * together with the whole current list, to the listener if one is set.
 */
package com.elvofen.vip.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图九宫格：每行 3 张正方形图片，点某张图时报告它的位置和整组地址
 */
public class MultiImageView extends ViewGroup {

    private static final int COLUMNS = 3;

    private final int gap;
    private List<String> imageList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> list) {
        // A null list is treated as empty, which removes every cell and measures the view to zero
        // height.
        imageList = list == null ? new ArrayList<String>() : list;
        removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            // A final copy of the index, so each click handler keeps its own position.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, imageList);
                    }
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(imageList.get(i)).into(imageView);
        }
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = getCellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rows round up: 4 images give (4+2)/3 = 2 rows. With a 336px width, no padding and an 8px
        // gap, each cell is (336-16)/3 = 106px and the height is 2*106+8 = 220px.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int getCellSize(int width) {
        int available = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap;
        return Math.max(0, available / COLUMNS);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<String> urlList);
    }
}
