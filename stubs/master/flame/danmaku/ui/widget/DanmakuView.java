// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the bullet-comment view; not served. Plain stand-in: the
// view keeps the comments it is given and draws the latest ones as lines of text (no scrolling engine).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

/**
 * prepare() tells the callback prepared() on the main looper (the view starts with no comments);
 * start/pause/resume/release keep the play state and the clock; added comments are kept and the
 * latest ones drawn as lines of text, newest at the bottom.
 */
public class DanmakuView extends View implements IDanmakuView {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener onDanmakuClickListener;
    // Named mContext on purpose: it hides View.mContext, which kotlinc would otherwise pick over the
    // DanmuView subclass's own mContext property (a DanmakuContext).
    private DanmakuContext mContext;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean showFps;
    private boolean drawingCache;
    private long startedAt;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        onDanmakuClickListener = listener;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        mContext = context;
        prepared = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (!started || paused) return;
        paused = true;
        pausedAt = SystemClock.uptimeMillis();
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        startedAt += SystemClock.uptimeMillis() - pausedAt;
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    public void release() {
        prepared = false;
        started = false;
        paused = false;
        danmakus.clear();
        invalidate();
    }

    /** Play time in ms since start (not counting pauses). */
    public long getCurrentTime() {
        if (!started) return 0;
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) return;
        float scale = mContext == null ? 1f : mContext.getScaleTextSize();
        float y = getHeight() - getPaddingBottom();
        for (int i = danmakus.size() - 1; i >= 0 && y > getPaddingTop(); i--) {
            BaseDanmaku danmaku = danmakus.get(i);
            if (danmaku.text == null) continue;
            paint.setTextSize((danmaku.textSize > 0 ? danmaku.textSize : 40f) * scale);
            paint.setColor(danmaku.textColor);
            canvas.drawText(danmaku.text.toString(), getPaddingLeft() + danmaku.padding, y, paint);
            y -= paint.getTextSize() + danmaku.padding;
        }
    }
}
