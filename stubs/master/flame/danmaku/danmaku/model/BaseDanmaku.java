// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the bullet-comment view; not served. Plain stand-in: the
// view keeps the comments it is given and draws the latest ones as lines of text (no scrolling engine).
package master.flame.danmaku.danmaku.model;

/** One comment: its text, look and the time it is shown at. */
public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays at the top. */
    public static final int TYPE_FIX_TOP = 5;

    private final int type;
    private long time;
    public CharSequence text;
    public int padding;
    public int priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
