// Stand-in for Tencent LiteAV (com.tencent.rtmp, com.tencent.liteav.renderer): live push and play. The served
// LiteAVSDK_Professional AAR needs native libraries that cannot load on the JVM, and the code's obfuscated
// call pushView.a { } is ambiguous against the served TXCGLSurfaceView (a(Runnable) and a(p) are both SAMs),
// so this plain stand-in replaces it: no camera, encoder or network; calls record state; listeners are not fired.
package com.tencent.rtmp;

/** Player cache and reconnect settings, kept as given. */
public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime;
    private float maxAutoAdjustCacheTime;
    private float minAutoAdjustCacheTime;
    private int connectRetryCount;
    private int connectRetryInterval;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setMaxAutoAdjustCacheTime(float time) {
        maxAutoAdjustCacheTime = time;
    }

    public void setMinAutoAdjustCacheTime(float time) {
        minAutoAdjustCacheTime = time;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }
}
