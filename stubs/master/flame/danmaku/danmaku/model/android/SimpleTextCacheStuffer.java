// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the bullet-comment view; not served. Plain stand-in: the
// view keeps the comments it is given and draws the latest ones as lines of text (no scrolling engine).
package master.flame.danmaku.danmaku.model.android;

/** Plain text comments. */
public class SimpleTextCacheStuffer extends BaseCacheStuffer {
}
