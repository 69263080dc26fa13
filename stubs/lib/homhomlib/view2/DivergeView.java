// Stand-in for DivergeView (lib.homhomlib, not served): each startDiverges(obj) sends the provider's bitmap for
// obj floating from the bottom centre to the end point along a curve, fading out.
package lib.homhomlib.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class DivergeView extends View {

    private static final long DURATION = 3000;

    private DivergeViewProvider mDivergeViewProvider;
    private PointF mEndPoint;
    private final List<Item> mItems = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static class Item {
        Bitmap bitmap;
        long start;
        float controlX;
    }

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivergeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        mDivergeViewProvider = provider;
    }

    public void setEndPoint(PointF endPoint) {
        mEndPoint = endPoint;
    }

    public void startDiverges(Object obj) {
        if (mDivergeViewProvider == null) return;
        Bitmap bitmap = mDivergeViewProvider.getBitmap(obj);
        if (bitmap == null) return;
        Item item = new Item();
        item.bitmap = bitmap;
        item.start = SystemClock.uptimeMillis();
        item.controlX = mRandom.nextFloat() * getWidth();
        mItems.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float endX = mEndPoint != null ? mEndPoint.x : getWidth() / 2f;
        float endY = mEndPoint != null ? mEndPoint.y : 0;
        for (Iterator<Item> it = mItems.iterator(); it.hasNext(); ) {
            Item item = it.next();
            float t = (now - item.start) / (float) DURATION;
            if (t >= 1) {
                it.remove();
                continue;
            }
            float startX = (getWidth() - item.bitmap.getWidth()) / 2f;
            float startY = getHeight() - item.bitmap.getHeight();
            float u = 1 - t;
            float x = u * u * startX + 2 * u * t * item.controlX + t * t * (endX - item.bitmap.getWidth() / 2f);
            float y = u * u * startY + 2 * u * t * (startY / 2) + t * t * endY;
            mPaint.setAlpha((int) (255 * u));
            canvas.drawBitmap(item.bitmap, x, y, mPaint);
        }
        if (!mItems.isEmpty()) postInvalidateOnAnimation();
    }

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }
}
