// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the bullet-comment view; not served. Plain stand-in: the
// view keeps the comments it is given and draws the latest ones as lines of text (no scrolling engine).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Draws comments into cached bitmaps; the proxy is told before and after. The stand-in caches nothing. */
public abstract class BaseCacheStuffer {
    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
