// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the bullet-comment view; not served. Plain stand-in: the
// view keeps the comments it is given and draws the latest ones as lines of text (no scrolling engine).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {
    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }
}
