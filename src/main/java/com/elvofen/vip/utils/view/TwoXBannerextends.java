/*
 * A banner carousel that wraps a ViewPager filling the layout. setData stores the page layout, the
 * models and an optional parallel list of extras, then installs a fresh pager adapter. Each page
 * is inflated, given a click handler, passed with its model and extra to the XBannerAdapter, and
 * added to the pager. loadImage can come before or after setData, because it refreshes any adapter
 * already installed. Auto play steps one page every three seconds and wraps to the first page,
 * until stopAutoPlay or detachment removes the task.
 */
package com.elvofen.vip.utils.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：一页一条数据，每页是给定的布局，由 XBannerAdapter 填充（它另拿到这一页的附带数据，如标题或底色）。
 * 报告页面点击，可按宽高比定高，可自动翻页。
 */
public class TwoXBannerextends extends RelativeLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    private List<?> mDatas = new ArrayList<>();
    private List<?> mTipData;
    private int mLayoutResId;
    /**
     * Height-to-width factor. Zero or less leaves the height to the normal measure spec.
     */
    private float mWidthHeightRatio = 0;
    private boolean mPlaying;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Re-posts itself after each step while mPlaying holds, so one posted task keeps the carousel
     * moving. It ends when playing stops or there are fewer than two pages. With 3 pages the item
     * goes 0, 1, 2, 0.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mDatas.size() <= 1) return;
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public TwoXBannerextends(Context context) {
        this(context, null);
    }

    public TwoXBannerextends(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidthHeightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: ratio 0.5 and width 720px force an exact height of 360px. The cast drops
            // any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mWidthHeightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param layoutResId 每一页的布局
     * @param models      每页的数据
     * @param tips        每页附带的数据（与 models 一一对应，可为空）
     */
    public void setData(int layoutResId, List<?> models, List<?> tips) {
        mLayoutResId = layoutResId;
        mDatas = models == null ? new ArrayList<>() : models;
        mTipData = tips;
        // A new adapter makes the pager rebuild all pages. Auto play is not started here, so call
        // startAutoPlay after setting data.
        mViewPager.setAdapter(new BannerPagerAdapter());
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        // Because getItemPosition returns POSITION_NONE, this destroys and re-creates every page,
        // so loadBanner runs again through the new adapter.
        if (mViewPager.getAdapter() != null) mViewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 高 = 宽 * ratio
     */
    public void setWidthHeightRatio(float ratio) {
        mWidthHeightRatio = ratio;
        requestLayout();
    }

    public void startAutoPlay() {
        // Clearing any pending task first keeps repeated calls from stacking several tasks that
        // would each advance a page.
        stopAutoPlay();
        mPlaying = true;
        postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            final Object model = mDatas.get(position);
            // Extras are optional per page. A null list, or one shorter than the models, gives
            // null for the missing positions.
            Object tip = mTipData != null && position < mTipData.size() ? mTipData.get(position) : null;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(TwoXBannerextends.this, model, v, position);
                    }
                }
            });
            if (mAdapter != null) mAdapter.loadBanner(TwoXBannerextends.this, model, tip, view, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface XBannerAdapter {
        /**
         * @param tip  这一页附带的数据（setData 的第三个列表里同位置的一项，没有时为 null）
         * @param view 这一页的根布局
         */
        void loadBanner(TwoXBannerextends banner, Object model, Object tip, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(TwoXBannerextends banner, Object model, View view, int position);
    }
}
