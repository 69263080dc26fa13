// Stand-in for Tencent LiteAV (com.tencent.rtmp, com.tencent.liteav.renderer): live push and play. The served
// LiteAVSDK_Professional AAR needs native libraries that cannot load on the JVM, and the code's obfuscated
// call pushView.a { } is ambiguous against the served TXCGLSurfaceView (a(Runnable) and a(p) are both SAMs),
// so this plain stand-in replaces it: no camera, encoder or network; calls record state; listeners are not fired.
package com.tencent.rtmp;

import android.content.Context;

/** The licence: set from the app's URL and key, but this stand-in never grants one. */
public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private String licenceUrl;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        this.licenceUrl = url;
        this.licenceKey = key;
    }

    /** Says that no licence is in force. */
    public String getLicenceInfo(Context context) {
        return "no licence";
    }
}
