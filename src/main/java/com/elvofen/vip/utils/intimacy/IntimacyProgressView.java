/*
 * Draws a score track: a gradient bar between side paddings, a diamond marker placed at the
 * current score's share of the maximum, a bubble holding the current score under the marker, and
 * the maximum score at the right end. initView converts dp and sp sizes and prepares paints and
 * bitmaps. onDraw recomputes every position from the measured width and the two scores on each
 * pass. The setters only store values, so new scores appear at the next draw.
 */
package com.elvofen.vip.utils.intimacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elvofen.vip.R;

/**
 * 亲密值
 */
@NBSInstrumented
public class IntimacyProgressView extends View {

    /**
     * Side length in px of the diamond, also the height of the bubble row; set from 18dp in
     * initView.
     */
    private int mDiamondSize = 0;
    private int mProgressH = 0;
    private int mPopOffset = 3;
    private int mCurrScore;
    private int mMaxScore;
    private Rect mDiamondRect;
    private Bitmap mDiamond;
    private Paint mPaintProgress;
    private Paint mPaintPop;
    /**
     * Bubble rectangle; top and bottom stay at one and two diamond sizes, which puts it in the row
     * below the diamond, while left and right follow the score text.
     */
    private Rect mCareScoreRect;
    private Bitmap mCountBitmap;
    private TextPaint mTxtPaint;
    private TextPaint mTxtPaintMax;
    private int mTextSize;
    private int mPaddingLeftRight = 60;
    private int mPaddingScore;

    public IntimacyProgressView(Context context) {
        super(context);
        mCurrScore = 30;
        mMaxScore = 200;
        initView();
    }

    public IntimacyProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCurrScore = 30;
        mMaxScore = 200;
        initView();
    }

    public IntimacyProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCurrScore = 30;
        mMaxScore = 200;
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to two diamond rows plus 12dp whatever the parent's spec, so at density
        // 2 it is 36 * 2 + 24 = 96 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mDiamondSize * 2 + dp2px(getContext(), 12), MeasureSpec.EXACTLY));
    }

    private void initView() {
        mProgressH = dp2px(getContext(), 5);
        mTextSize = 12;
        mDiamondSize = dp2px(getContext(), 18);
        mDiamondRect = new Rect(0, 0, mDiamondSize, mDiamondSize);
        mDiamond = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_care_diamond);

        mPaintPop = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintPop.setColor(Color.parseColor("#FFEBEB"));
        mPaintPop.setStyle(Paint.Style.FILL);
        mPaintPop.setStrokeWidth(5.0f);
        mCareScoreRect = new Rect(0, mDiamondSize, mDiamondSize, mDiamondSize + mDiamondSize);
        mCountBitmap = ninePatch2Bitmap(getContext(), R.mipmap.ic_care_socre, mDiamondSize, mDiamondSize);

        mTxtPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTxtPaint.setColor(Color.parseColor("#FF5B53"));
        mTxtPaint.setTextAlign(Paint.Align.CENTER);
        mTxtPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        mTxtPaintMax = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTxtPaintMax.setColor(Color.parseColor("#FFA29E"));
        mTxtPaintMax.setTextAlign(Paint.Align.LEFT);
        mTxtPaintMax.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));

        mPaddingLeftRight = dp2px(getContext(), 13);
        mPaddingScore = dp2px(getContext(), 3);
    }

    public int getCenterHeight() {
        Paint.FontMetrics fm = mTxtPaint.getFontMetrics();
        // Returns the offset from the baseline to the middle of the text. Subtracting it in onDraw
        // moves the baseline down so the text is centred. Example: ascent -11 and descent 3 give -4.
        int height = (int) ((fm.ascent + fm.descent) / 2);
        return height;
    }

    public int getTxtHeight(Paint paint) {
        int height = 0;
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Full text height from ascent to descent; ascent -11 and descent 3 give 14.
        height = -(int) (fm.ascent - fm.descent);
        return height;
    }

    /**
     * Renders a drawable resource, nine-patch included, stretched into a new w by h ARGB_8888
     * bitmap.
     */
    public Bitmap ninePatch2Bitmap(Context context, int res, int w, int h) {
        Drawable drawable = context.getResources().getDrawable(res);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Width 400, padding 26, score 30 of 200 give (int)(348 * 0.15) + 26 = 78, so at diamond
        // size 36 the diamond spans 60 to 96.
        mPopOffset = (int) ((getMeasuredWidth() - mPaddingLeftRight * 2) * (mCurrScore * 1.0f / mMaxScore)) + mPaddingLeftRight;
        mDiamondRect.left = mPopOffset - mDiamondSize / 2;
        mDiamondRect.right = mDiamondRect.left + mDiamondSize;

        // The bubble is the score text width plus mPaddingScore on each side, centred on the
        // marker.
        mCareScoreRect.left = mPopOffset - mPaddingScore - (int) mTxtPaint.measureText(mCurrScore + "") / 2;
        mCareScoreRect.right = mPopOffset + mPaddingScore + (int) mTxtPaint.measureText(mCurrScore + "") / 2;

        // The paint and its gradient are built only on the first draw, using the width measured at
        // that time.
        if (mPaintProgress == null) {
            mPaintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintProgress.setStrokeWidth(mProgressH);
            LinearGradient gradient = new LinearGradient(
                    0, 0, getMeasuredWidth() * 1.0f, 0,
                    Color.parseColor("#FF7070"), Color.parseColor("#FF346D"), Shader.TileMode.CLAMP);
            mPaintProgress.setStyle(Paint.Style.FILL);
            mPaintProgress.setShader(gradient);
        }

        // The bar top is the bubble's vertical middle, 18 + 36 = 54 for diamond size 36; it is
        // mProgressH tall with 10 px corners, and the bubble drawn next covers it under the
        // marker.
        canvas.drawRoundRect(mPaddingLeftRight, (mCareScoreRect.top >> 1) + (mCareScoreRect.bottom >> 1), getMeasuredWidth() - mPaddingLeftRight, (mCareScoreRect.top >> 1) + (mCareScoreRect.bottom >> 1) + mProgressH, 10, 10, mPaintProgress);


        canvas.drawBitmap(mDiamond, null, mDiamondRect, null);
        // Rebuilt on each draw because the bubble width follows the digit count of the score.
        mCountBitmap = ninePatch2Bitmap(getContext(), R.mipmap.ic_care_socre, mCareScoreRect.width(), mDiamondSize);
        canvas.drawBitmap(mCountBitmap, null, mCareScoreRect, null);

        // CENTER alignment centres the digits horizontally, and subtracting getCenterHeight lowers
        // the baseline so they sit in the bubble's middle.
        canvas.drawText(mCurrScore + "", (mCareScoreRect.left >> 1) + (mCareScoreRect.right >> 1), (mCareScoreRect.top >> 1) + (mCareScoreRect.bottom >> 1) - getCenterHeight(), mTxtPaint);
        // The max label is left-aligned, so its width is subtracted to end it at the right
        // padding; its baseline is one text height below the bubble, raised by 12 px.
        canvas.drawText(mMaxScore + "", getMeasuredWidth() - mPaddingLeftRight - mTxtPaintMax.measureText(mMaxScore + ""), mCareScoreRect.bottom + getTxtHeight(mTxtPaintMax) - 12, mTxtPaintMax);
    }

    public void setMaxScore(int maxScore) {
        mMaxScore = maxScore;
    }

    public void setCurrScore(int currScore) {
        mCurrScore = currScore;
    }

    /**
     * dp值转成像素值
     */
    public int dp2px(Context context, float zhi) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 13dp at density 2.75 gives
        // 35.75 + 0.5, so 36.
        return (int) (getDensity(context) * zhi + 0.5f);
    }

    /**
     * 获取手机的像素密度
     */
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
