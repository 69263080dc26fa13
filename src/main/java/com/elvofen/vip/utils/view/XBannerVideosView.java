/*
 * A product image carousel around a ViewPager that also carries one video address shared by every
 * page. setData stores the layout, the image list and the video address, with null turned into an
 * empty string. It then installs a fresh pager adapter and starts or stops auto play according to
 * the stored flag. Each page is inflated from the layout and handed to the XBannerAdapter,
 * together with the whole list, its own entry, the video address and its position, before being
 * added to the pager.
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
 * 商品详情顶部轮播：图片地址一页一张，另带一个视频地址。每页是给定的布局，由 XBannerAdapter 填充
 * （它拿到整组数据、这一页的数据、视频地址、这一页的根布局和位置）。可自动翻页。
 */
public class XBannerVideosView extends RelativeLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    /**
     * setData replaces this reference instead of copying the list. A null input becomes a new
     * empty list.
     */
    public List<?> mDatas = new ArrayList<>();
    private String mVideoUrl = "";
    private int mLayoutResId;
    private boolean mAutoPlayAble;
    private boolean mPlaying;
    private XBannerAdapter mAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Posts itself again after each step while mPlaying is true. It stops on its own once playing
     * ends or fewer than two pages exist. With 2 pages it alternates 0, 1, 0.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mDatas.size() <= 1) return;
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBannerVideosView(Context context) {
        this(context, null);
    }

    public XBannerVideosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param layoutResId 每一页的布局
     * @param models      图片地址，一页一个
     * @param videoUrl    视频地址（可为空）
     */
    public void setData(int layoutResId, List<String> models, String videoUrl) {
        mLayoutResId = layoutResId;
        mDatas = models == null ? new ArrayList<String>() : models;
        mVideoUrl = videoUrl == null ? "" : videoUrl;
        mViewPager.setAdapter(new BannerPagerAdapter());
        // Auto play restarts from this moment, so the first step comes three seconds after the new
        // data.
        if (mAutoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        if (mViewPager.getAdapter() != null) mViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * 是否自动翻页（下次 setData 起生效）
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one page-change listener is kept. The previous one is removed from the pager before
        // the new one is added, and null just clears it.
        if (mPageChangeListener != null) mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = listener;
        if (listener != null) mViewPager.addOnPageChangeListener(listener);
    }

    public void startAutoPlay() {
        // Clearing a pending task first keeps repeated calls from stacking tasks that would each
        // advance a page.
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
            // POSITION_NONE makes notifyDataSetChanged from loadImage rebuild every page, so an
            // adapter set after setData still fills them.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            if (mAdapter != null) {
                mAdapter.loadBanner(XBannerVideosView.this, mDatas, mDatas.get(position), mVideoUrl, view, position);
            }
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
         * @param datas 整组数据（setData 给的列表）
         * @param model 这一页的数据
         * @param url   视频地址
         * @param view  这一页的根布局
         */
        void loadBanner(XBannerVideosView banner, Object datas, Object model, Object url, View view, int position);
    }
}
