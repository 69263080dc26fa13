// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the bullet-comment view; not served. Plain stand-in: the
// view keeps the comments it is given and draws the latest ones as lines of text (no scrolling engine).
package master.flame.danmaku.danmaku.model;

/** A set of comments in time order. */
public interface IDanmakus {
    int size();

    /** The latest comment, or null when there is none. */
    BaseDanmaku last();
}
