// Stand-in for Tencent LiteAV (com.tencent.rtmp, com.tencent.liteav.renderer): live push and play. The served
// LiteAVSDK_Professional AAR needs native libraries that cannot load on the JVM, and the code's obfuscated
// call pushView.a { } is ambiguous against the served TXCGLSurfaceView (a(Runnable) and a(p) are both SAMs),
// so this plain stand-in replaces it: no camera, encoder or network; calls record state; listeners are not fired.
package com.tencent.rtmp;

/** Event codes and status keys. The numbers are this stand-in's own; nothing raises the events here. */
public class TXLiveConstants {
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";

    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1;
    public static final int PUSH_ERR_OPEN_MIC_FAIL = -2;
    public static final int PUSH_ERR_INVALID_ADDRESS = -3;
    public static final int PUSH_ERR_NET_DISCONNECT = -4;
}
