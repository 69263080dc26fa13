/*
 * Shows at most two gifts at once in two stacked item views and queues the rest. addOne routes
 * each gift by id. An id that already owns a slot (0 for mGiftView1, 1 for mGiftView2) goes back
 * to that view, and the views may swap Y so the larger count sits higher. Otherwise the gift takes
 * a free slot or waits in mDataList. When a view's exit animation ends, its listener frees the id,
 * may swap Y, and loads the oldest waiting gift into that same view under the same slot index.
 * restore stops both views, drops the queue and passes the orientation flag on.
 */
package com.elvofen.vip.utils.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.example.customprogress.GiftDiamonItemView;
import com.elvofen.vip.R;
import com.elvofen.vip.model.GiftDiamondBean;

import java.util.LinkedHashMap;

/**
 * 礼物显示布局
 */
public class GiftDiamondShowView extends LinearLayout {

    private String TAG = GiftDiamondShowView.class.getSimpleName();

    private GiftDiamonItemView mGiftView1; // 礼物1
    private GiftDiamonItemView mGiftView2; // 礼物2
    /**
     * Maps a gift id to the slot index that shows it. addOne reads its size as the number of taken
     * slots: two or more means queue, one means fill the other slot, zero means use slot 1.
     */
    private LinkedHashMap<String, Integer> mViewUserIdMap = new LinkedHashMap<>(); // 用户与视图的对应关系
    /**
     * Waiting gifts keyed by id, in insertion order, so the first key is the oldest. Re-putting an
     * id that is already waiting keeps its original queue position.
     */
    private LinkedHashMap<String, GiftDiamondBean> mDataList = new LinkedHashMap<>(); // 等待显示的礼物列表

    public GiftDiamondShowView(Context context) {
        super(context);
        initView();
    }

    public GiftDiamondShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftDiamondShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.layout_gif_diamond_view, this);

        mGiftView1 = findViewById(R.id.gift_view1);
        mGiftView2 = findViewById(R.id.gift_view2);

        // Runs when mGiftView1 finishes leaving. If view 1 is the only view showing and view 2
        // sits higher (smaller Y), the two Y values swap so the showing view takes the upper spot.
        mGiftView1.setListener(new GiftDiamonItemView.IExitAnimEndListener() {
            @Override
            public void exited(String id) {
                if (!TextUtils.isEmpty(id)) {
                    mViewUserIdMap.remove(id);
                }
                // 1显示,2没显示,判断y轴的大小
                if (mGiftView1.isShowing() && !mGiftView2.isShowing()) {
                    float y1 = mGiftView1.getY();
                    float y2 = mGiftView2.getY();
                    if (y2 < y1) {
                        mGiftView1.setY(y2);
                        mGiftView2.setY(y1);
                    }
                }
                // Dequeues the oldest waiting gift into this same view. The key set is copied to
                // an array only to reach its first key.
                if (mDataList.size() > 0) {
                    Object[] keys = mDataList.keySet().toArray();
                    GiftDiamondBean giftBean = mDataList.get(keys[0]);
                    if (giftBean != null) {
                        mViewUserIdMap.put(giftBean.id, 0);
                        mGiftView1.setGiftBean(giftBean);
                        mDataList.remove(keys[0]);
                    }
                }
            }
        });
        // Mirror of the first listener for mGiftView2; a dequeued gift here claims slot 1.
        mGiftView2.setListener(new GiftDiamonItemView.IExitAnimEndListener() {
            @Override
            public void exited(String id) {
                if (!TextUtils.isEmpty(id)) {
                    mViewUserIdMap.remove(id);
                }
                //1没显示,2显示,判断y轴的大小
                if (!mGiftView1.isShowing() && mGiftView2.isShowing()) {
                    float y1 = mGiftView1.getY();
                    float y2 = mGiftView2.getY();
                    if (y2 < y1) {
                        mGiftView1.setY(y2);
                        mGiftView2.setY(y1);
                    }
                }
                if (mDataList.size() > 0) {
                    Object[] keys = mDataList.keySet().toArray();
                    GiftDiamondBean giftBean = mDataList.get(keys[0]);
                    if (giftBean != null) {
                        mViewUserIdMap.put(giftBean.id, 1);
                        mGiftView2.setGiftBean(giftBean);
                        mDataList.remove(keys[0]);
                    }
                }
            }
        });
    }

    /**
     * 往礼物列表里面添加一个礼物
     */
    public void addOne(GiftDiamondBean giftDiamondBean) {
        // The id is already on screen, so the bean is handed straight to the view that owns that
        // slot instead of being queued.
        if (mViewUserIdMap.containsKey(giftDiamondBean.id)) { // 包含这个用户，也就是有这个用户或者礼物的显示
            if (mViewUserIdMap.get(giftDiamondBean.id) == 0) {
                mGiftView1.setGiftBean(giftDiamondBean);
            } else if (1 == mViewUserIdMap.get(giftDiamondBean.id)) {
                mGiftView2.setGiftBean(giftDiamondBean);
            }
            int count1 = mGiftView1.getCount();
            int count2 = mGiftView2.getCount();
            Log.e(TAG, count1 + "-0-" + count2);
            // 这里需要重新排序
            if (count1 != 0 && count2 != 0 && count1 != count2) {
                if (isTwoShowing()) {
                    Log.e(TAG, "view1-y" + mGiftView1.getY() + "|" + mGiftView2.getY());
                    if (count1 > count2 && mGiftView1.getY() > mGiftView2.getY()) {
                        Log.e(TAG, "哈哈哈1");
                        // view下浮,view2上浮
                        float y1 = mGiftView1.getY();
                        float y2 = mGiftView2.getY();
                        mGiftView1.setY(y2);
                        mGiftView2.setY(y1);
                    } else if (count1 < count2 && mGiftView1.getY() < mGiftView2.getY()) {
                        Log.e(TAG, "哈哈哈2");
                        // view1上浮,view2下浮
                        float y1 = mGiftView1.getY();
                        float y2 = mGiftView2.getY();
                        mGiftView1.setY(y2);
                        mGiftView2.setY(y1);
                    }
                    Log.e(TAG, "view2-y" + mGiftView1.getY() + "|" + mGiftView2.getY());
                }
            }
        } else {
            if (mViewUserIdMap.size() >= 2) {
                // Merges with a waiting gift of the same id. For example, a waiting "3" plus a new
                // "2" stores "5". Integer.parseInt throws NumberFormatException if either count is
                // not plain digits.
                if (mDataList.containsKey(giftDiamondBean.id) && !TextUtils.isEmpty(giftDiamondBean.count)) { // 存在用户的话,并且礼物数目不为空,叠加数据
                    GiftDiamondBean bean = mDataList.get(giftDiamondBean.id);
                    giftDiamondBean.count = String.valueOf(Integer.parseInt(bean.count) + Integer.parseInt(giftDiamondBean.count));
                }
                // Replaces any waiting bean for this id while keeping its place in the queue.
                mDataList.put(giftDiamondBean.id, giftDiamondBean);
            } else if (mViewUserIdMap.size() == 1) { // 有一个位置的礼物显示
                // One slot is taken, so the gift takes whichever index is still free.
                if (mViewUserIdMap.containsValue(0)) {
                    mViewUserIdMap.put(giftDiamondBean.id, 1);
                    mGiftView2.setGiftBean(giftDiamondBean);
                } else {
                    mViewUserIdMap.put(giftDiamondBean.id, 0);
                    mGiftView1.setGiftBean(giftDiamondBean);
                }
            } else {
                // With no slot taken, the first gift goes to the second view, index 1.
                mViewUserIdMap.put(giftDiamondBean.id, 1);
                mGiftView2.setGiftBean(giftDiamondBean);
            }
        }
    }

    // 查看两个是否正在显示
    public boolean isTwoShowing() {
        return mGiftView1.isShowing() && mGiftView2.isShowing();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e(TAG, "onDetachedFromWindow");
        // Only the waiting queue is dropped on detach; the slot map and the item views keep their
        // state.
        if (mDataList != null) {
            mDataList.clear();
        }
    }

    private TranslateAnimation ta1 = null;
    private boolean ta1IsFinished = false;
    private TranslateAnimation ta2 = null;
    private boolean ta2IsFinished = false;

    /**
     * Animates the two views trading places over 80 ms. It first cancels any swap animation that
     * has not yet reported its end. Because fillAfter is false, each end listener commits the
     * final Y with setY.
     */
    private void switchViewPos(float y1, float y2) {

        if (null != ta1) {
            if (!ta1IsFinished) {
                ta1.cancel();
            }
        }
        if (null != ta2) {
            if (!ta2IsFinished) {
                ta2.cancel();
            }
        }

        // TranslateAnimation takes fromX, toX, fromY, toY, so this moves view 1 vertically from y1
        // to y2 with no horizontal change.
        ta1 = new TranslateAnimation(0, 0, y1, y2);
        ta1.setRepeatCount(0);
        ta1.setDuration(80);
        ta1.setFillAfter(false);
        mGiftView1.startAnimation(ta1);
        ta1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ta1IsFinished = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGiftView1.setY(y2);
                ta1IsFinished = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ta2 = new TranslateAnimation(0, 0, y2, y1);
        ta2.setRepeatCount(0);
        ta2.setDuration(80);
        ta2.setFillAfter(false);
        mGiftView2.startAnimation(ta2);
        ta2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ta2IsFinished = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGiftView2.setY(y1);
                ta2IsFinished = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        mGiftView1.stopPlay();
        mGiftView2.stopPlay();
    }

    public void clearMsg() {
        mDataList.clear();
    }

    /**
     * 恢复数据
     */
    public void restore(Boolean isLandSpace) {
        // Stops both views, clears the queue, then lets each view reset for the given orientation
        // flag. The id-to-slot map is not touched here.
        stopPlay();
        clearMsg();
        mGiftView1.restore(isLandSpace);
        mGiftView2.restore(isLandSpace);
    }
}
