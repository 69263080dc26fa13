// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the bullet-comment view; not served. Plain stand-in: the
// view keeps the comments it is given and draws the latest ones as lines of text (no scrolling engine).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
