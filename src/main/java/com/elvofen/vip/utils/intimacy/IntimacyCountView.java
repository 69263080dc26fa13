/*
 * A rounded panel that shows the total intimacy value, then either a level card or a take-intimacy
 * prompt, plus a task banner that briefly slides out over them. setData fills the views and, when
 * the received score is non-zero, calls showTask. showTask sets the banner text, starts a slide
 * animation and hides the banner when the animation ends. onMeasure and onLayout size the panel to
 * the info row and stack the banner over the same rectangle. mTanimation is shared by showTask,
 * stopPlay and onDetachedFromWindow, and the last two cancel it.
 */
package com.elvofen.vip.utils.intimacy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.elvofen.vip.R;
import com.elvofen.vip.model.IntimacyLookBean;
import com.elvofen.vip.utils.tool.IntimacyUtil;
import com.elvofen.vip.utils.tool.String2IntUtil;

@NBSInstrumented
public class IntimacyCountView extends RelativeLayout implements View.OnClickListener {
    private TextView mTvCount, mTvTaskDone;
    private TextView mTvTakeIntimacy;
    private static final String TAG = "IntimacyCountView";
    private LinearLayout mLlIntimacyInfo;
    /**
     * Holds the most recent banner animation; each showTask replaces it, so stopPlay and
     * onDetachedFromWindow cancel only the last one.
     */
    private TranslateAnimation mTanimation;
    private View mVLevel;

    public IntimacyCountView(Context context) {
        super(context);
        init();
    }

    public IntimacyCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntimacyCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_alpha5_black_corner);
        // Inflating with this as root attaches the layout's children to the panel, so the
        // findViewById calls below must run after it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_intimacy_live_opt, this);

        mLlIntimacyInfo = (LinearLayout) findViewById(R.id.ll_intimacy_info);

        mVLevel = findViewById(R.id.v_intimacy_level);
        mTvTakeIntimacy = (TextView) findViewById(R.id.tv_intimacy_take);
        mTvCount = (TextView) findViewById(R.id.tv_intimacy_count);

        mTvTaskDone = (TextView) findViewById(R.id.tv_intimacy_task_done);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to the two analytics agents, with the enter and exit calls
        // bracketing the tracking call; no view state changes.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The banner is sized from getMeasuredWidth and getMeasuredHeight before
        // setMeasuredDimension runs at the end, so it takes the panel size from the previous pass,
        // which is 0 on the first pass.
        measureChild(mLlIntimacyInfo, widthMeasureSpec, heightMeasureSpec);
        mTvTaskDone.setWidth(getMeasuredWidth());
        mTvTaskDone.setHeight(getMeasuredHeight());
        measureChild(mTvTaskDone, widthMeasureSpec, heightMeasureSpec);
        // The panel is exactly as large as the info row, whatever the parent's specs; the banner
        // does not enlarge it.
        setMeasuredDimension(mLlIntimacyInfo.getMeasuredWidth(), mLlIntimacyInfo.getMeasuredHeight());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLlIntimacyInfo.layout(0, 0, mLlIntimacyInfo.getMeasuredWidth(), mLlIntimacyInfo.getMeasuredHeight());
        Log.e(TAG, "onLayout---w1;" + mTvTaskDone.getMeasuredWidth() + "|h1:" + mTvTaskDone.getMeasuredHeight() + "|w2:" + mTvTaskDone.getWidth() + "|h2:" + mTvTaskDone.getHeight());
        // The banner is laid out over the same rectangle as the info row, so it covers the row
        // while visible.
        mTvTaskDone.layout(0, 0, mLlIntimacyInfo.getMeasuredWidth(), mLlIntimacyInfo.getMeasuredHeight());
        Log.e(TAG, "onLayout---l;" + l + "|t:" + t + "r:" + r + "b:" + b);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e(TAG, "onFinishInflate---");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e(TAG, "onSizeChanged->w:");
    }

    public void showTask(int i, final String content) {
        mTvTaskDone.setVisibility(VISIBLE);
        mTvTaskDone.setText(content);

        if (mTvTaskDone == null) return;
        // Slides the banner right by the panel's full width in 800 ms; with fill-after off the
        // shift is not kept, so the end handler hides the banner.
        mTanimation = new TranslateAnimation(0, getMeasuredWidth(), 0, 0);
        mTanimation.setDuration(800);
        mTanimation.setFillAfter(false);
        mTanimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mTanimation.setRepeatCount(0);
        mTvTaskDone.startAnimation(mTanimation);

        mTanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the banner's space, and requestLayout triggers a new measure and
                // layout pass.
                mTvTaskDone.setVisibility(INVISIBLE);
                requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * A missing recentlyScore or an empty follow time hides the level card and shows the
     * take-intimacy prompt. The banner appears only when receiveScore converts to a non-zero value
     * and type is 0 to 5. Any other type shows nothing. The type 2 label has no plus sign.
     */
    public void setData(IntimacyLookBean.Obj obj, int type) {
        // The total is shown after String2IntUtil.toInt conversion, so a value converting to 120
        // displays 亲密值120.
        mTvCount.setText("亲密值" + String2IntUtil.toInt(obj.totalScore));
        if (obj.recentlyScore == null || TextUtils.isEmpty(obj.recentlyScore.recentlyFollowTime)) {
            mVLevel.setVisibility(GONE);
            mTvTakeIntimacy.setVisibility(VISIBLE);
        } else {
            // The level resolved from obj.level and obj.levelList picks the fans-card drawable
            // used as the level background.
            mVLevel.setBackgroundResource(IntimacyUtil.Companion.getInstance().getFansCard(IntimacyUtil.Companion.getInstance().getLevel(obj.level, obj.levelList)));
            mVLevel.setVisibility(VISIBLE);
            mTvTakeIntimacy.setVisibility(GONE);
        }

        // Each branch converts receiveScore again for the banner text; type 3 with a score
        // converting to 5 shows 分享直播间+5.
        if (String2IntUtil.toInt(obj.receiveScore) != 0) {
            if (type == 0) {
                showTask(type, "观看直播+" + String2IntUtil.toInt(obj.receiveScore));
            } else if (type == 1) {
                showTask(type, "关注直播+" + String2IntUtil.toInt(obj.receiveScore));
            } else if (type == 2) {
                showTask(type, "取消关注" + String2IntUtil.toInt(obj.receiveScore));
            } else if (type == 3) {
                showTask(type, "分享直播间+" + String2IntUtil.toInt(obj.receiveScore));
            } else if (type == 4) {
                showTask(type, "留言互动+" + String2IntUtil.toInt(obj.receiveScore));
            } else if (type == 5) {
                showTask(type, "加购1次+" + String2IntUtil.toInt(obj.receiveScore));
            }
        }
    }

    public void stopPlay() {
        // Clears any animation on the panel itself, then cancels the last banner animation.
        clearAnimation();
        if (mTanimation != null) mTanimation.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, the last banner animation is cancelled and cleared from the banner so it no
        // longer runs on a view that has left the window.
        if (mTanimation != null) {
            mTanimation.cancel();
            if (mTvTaskDone != null) mTvTaskDone.clearAnimation();
        }
    }
}
