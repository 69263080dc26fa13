/*
 * Shows live-room notices one at a time in a banner that slides in from the left, rests, and
 * slides back out. addMsg queues a message and, when idle, startPlay sets the text, background and
 * icon for the head item, then requests a layout. onLayout parks the container just left of the
 * view and starts the animation whenever nothing is running and the queue has items. When the
 * three-second animation ends, the head is dropped and the next item is shown. mMsgQueue and
 * isRuning are the shared state that ties these steps together.
 */
package com.elvofen.vip.ui.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvofen.vip.R;
import com.elvofen.vip.model.LiveIMBean;
import com.elvofen.vip.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class MsgEnterView extends FrameLayout {

    private TextView mTvMsgInfo;
    private TextView mTvMsgName;
    private View mLlcontainer;
    private View mVMsgType;
    private View mVUserLevel;

    /**
     * Pending notices; index 0 is the one being shown, and it stays in the list until its
     * animation ends.
     */
    private List<LiveIMBean.Data> mMsgQueue = new ArrayList<>();
    /**
     * Set true only once an animation actually starts and false when it ends; addMsg and onLayout
     * both check it so a second play is not started.
     */
    private boolean isRuning = false;

    public MsgEnterView(Context context) {
        super(context);
        initView();
    }

    public MsgEnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MsgEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_enter_view, this);
        mLlcontainer = findViewById(R.id.ll_msg_container);
        mVMsgType = findViewById(R.id.v_msg_type);
        mVUserLevel = findViewById(R.id.v_user_level);
        mTvMsgName = (TextView) findViewById(R.id.tv_msg_username);
        mTvMsgInfo = (TextView) findViewById(R.id.tv_msg_info);

        // Field initializers have already run after super(), so mColorArr and mDrawableArr exist
        // here; one drawable is built per color so startPlay can swap backgrounds without
        // allocating.
        for (int i = 0; i < mColorArr.length; i++) {
            mDrawableArr[i] = getDrawable(i);
        }
    }

    /**
     * Builds a solid rectangle with 4 dp corners in the color at that index of mColorArr; index
     * must be below its length.
     */
    public Drawable getDrawable(int index) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //绘制填充矩形
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //线性渐变类型
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //设置矩形的四个角的弧度
        gradientDrawable.setCornerRadius(dp2px(getContext(), 4));
        //绘制矩形中间区域的颜色
        gradientDrawable.setColor(getResources().getColor(mColorArr[index]));
        return gradientDrawable;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the container with its right edge at 0, fully left of this view and out of sight;
        // the animation's first shift by its width brings it to 0..w. Other children are not laid
        // out here.
        mLlcontainer.layout(-mLlcontainer.getMeasuredWidth(), 0, 0, getMeasuredHeight());
        // Because startPlay ends with requestLayout, this is where each new head message starts
        // animating.
        if (!isRuning && !mMsgQueue.isEmpty()) {
            startAnimation();
        }
    }

    public void addMsg(LiveIMBean.Data msg) {
        LogHelper.INSTANCE.e("msg-addMsg->" + msg.getMessage().getShow_message());
        // Entry notices (type 4), and any message while the queue holds at most two items, go to
        // the back; other kinds go to index 1, right behind the one playing. For example, [A,B,C]
        // plus a like D gives [A,D,B,C].
        if (msg.getItemType() == 4 || mMsgQueue.size() <= 2) {
            mMsgQueue.add(msg);
        } else {
            mMsgQueue.add(1, msg);
        }
        if (mMsgQueue.size() > 100) {
            // Above 100 items, entry notices from index 50 on are dropped, while other kinds and
            // the first 50 stay; i advances only when nothing was removed, since a removal shifts
            // the next item into i.
            for (int i = 50; i < mMsgQueue.size();) {
                if (mMsgQueue.get(i).getItemType() == 4) {
                    mMsgQueue.remove(i);
                } else {
                    i++;
                }
            }
        }
        if (!isRuning) {
            startPlay();
        }
    }

    private void startPlay() {
        if (mMsgQueue.isEmpty()) {
            // Nothing to show; play resumes on the next addMsg.
            return;
        }
        LiveIMBean.Data data = mMsgQueue.get(0);
        LogHelper.INSTANCE.e("msg-->" + data.getMessage().getShow_message());
        mTvMsgName.setText(data.getMessage().getShow_message());

        // Type 4 uses the enter color, 3 goods car, 6 share and 5 care; any other type keeps the
        // previous background and icon.
        if (data.getItemType() == 4) {
            mLlcontainer.setBackground(mDrawableArr[0]);
            mVMsgType.setBackgroundResource(R.mipmap.ic_live_item_user_into);
        } else if (data.getItemType() == 3) {
            mLlcontainer.setBackground(mDrawableArr[2]);
            mVMsgType.setBackgroundResource(R.mipmap.ic_live_item_buy_car);
        } else if (data.getItemType() == 6) {
            mLlcontainer.setBackground(mDrawableArr[3]);
            mVMsgType.setBackgroundResource(R.mipmap.ic_live_item_share);
        } else if (data.getItemType() == 5) {
            mLlcontainer.setBackground(mDrawableArr[1]);
            mVMsgType.setBackgroundResource(R.mipmap.ic_live_item_like);
        }
        // Triggers onLayout, which starts the animation.
        requestLayout();
    }

    private AnimationSet animationSet;
    private int[] mColorArr = {R.color.color_notify_enter, R.color.color_notify_care, R.color.color_notify_goodscar, R.color.color_notify_share, R.color.color_notify_order};

    private Drawable[] mDrawableArr = new Drawable[mColorArr.length];

    public void startAnimation() {
        // true makes both translations use the set's interpolator.
        animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setRepeatCount(0);
        animationSet.setFillAfter(true);

        int w = mLlcontainer.getMeasuredWidth();
        // Captured so onAnimationEnd can tell whether the head is still this message.
        final LiveIMBean.Data playing = mMsgQueue.isEmpty() ? null : mMsgQueue.get(0);
        Log.e("mLlcontainer->w", w + "|getLeft=" + mLlcontainer.getLeft());
        TranslateAnimation translateAnimation = new TranslateAnimation(0, w, 0, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(0);
        animationSet.addAnimation(translateAnimation);
        translateAnimation.setFillAfter(true);

        // Starts 2700 ms in and undoes the first 500 ms shift, so after 3000 ms the container is
        // back where onLayout parked it.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, -w, 0, 0);
        translateAnimation2.setDuration(300);
        translateAnimation2.setStartOffset(2700);
        translateAnimation2.setRepeatCount(0);
        translateAnimation2.setFillAfter(true);
        animationSet.addAnimation(translateAnimation2);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRuning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRuning = false;
                // The queue may have been emptied or refilled by clearMsg() while this message played.
                if (!mMsgQueue.isEmpty() && mMsgQueue.get(0) == playing) {
                    mMsgQueue.remove(0);
                }
                if (!mMsgQueue.isEmpty()) {
                    // Chains playback: startPlay requests a layout, and onLayout starts the next
                    // animation because isRuning is now false.
                    startPlay();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLlcontainer.setAnimation(animationSet);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the banner animation when the view leaves the window; queued messages stay in
        // mMsgQueue.
        if (mLlcontainer != null) {
            mLlcontainer.clearAnimation();
        }
        if (animationSet != null) {
            animationSet.cancel();
        }
    }

    public void stopPlay() {
        // Same teardown as on detach but callable while attached; the queue is kept.
        if (mLlcontainer != null) {
            mLlcontainer.clearAnimation();
        }
        if (animationSet != null) {
            animationSet.cancel();
        }
    }

    public void clearMsg() {
        // Does not stop the current animation; onAnimationEnd's identity check keeps it from
        // removing a message added after this.
        mMsgQueue.clear();
    }


    /**
     * 从dp单位转换为px单位
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = getDensity(context);
        // Rounds to nearest: 4 dp at density 2.75 gives 11.0 + 0.5, truncated to 11; at 1.33 it
        // gives 5.32 + 0.5, truncated to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前设备的像素密度比{DisplayMetrics.density}
     */
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
