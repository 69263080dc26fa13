// Stand-in for Tencent LiteAV (com.tencent.rtmp, com.tencent.liteav.renderer): live push and play. The served
// LiteAVSDK_Professional AAR needs native libraries that cannot load on the JVM, and the code's obfuscated
// call pushView.a { } is ambiguous against the served TXCGLSurfaceView (a(Runnable) and a(p) are both SAMs),
// so this plain stand-in replaces it: no camera, encoder or network; calls record state; listeners are not fired.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
