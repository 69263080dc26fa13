// Stand-in for Tencent LiteAV (com.tencent.rtmp, com.tencent.liteav.renderer): live push and play. The served
// LiteAVSDK_Professional AAR needs native libraries that cannot load on the JVM, and the code's obfuscated
// call pushView.a { } is ambiguous against the served TXCGLSurfaceView (a(Runnable) and a(p) are both SAMs),
// so this plain stand-in replaces it: no camera, encoder or network; calls record state; listeners are not fired.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** A live player: start/stop/pause/resume record state; nothing is fetched or shown. */
public class TXLivePlayer {
    private TXLivePlayConfig config;
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private int renderMode;
    private int renderRotation;
    private boolean hardwareDecode;
    private String playUrl;
    private int playType;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    /** Records the URL and type and reports success (0). */
    public int startPlay(String url, int type) {
        playUrl = url;
        playType = type;
        playing = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (playUrl != null) playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The URL last given to startPlay. */
    public String getPlayUrl() {
        return playUrl;
    }
}
