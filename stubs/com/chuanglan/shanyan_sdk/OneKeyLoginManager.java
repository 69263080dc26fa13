// Stand-in for the Shanyan one-click login SDK (com.chuanglan.shanyan_sdk, not served): one-click login is unavailable here.
// No auth page is ever opened, so closing it does nothing and nobody is signed in by it.
package com.chuanglan.shanyan_sdk;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    // Nothing to set up: one-click login stays unavailable, so no init result is reported.
    public void init(android.content.Context context, String appId, com.chuanglan.shanyan_sdk.listener.InitListener listener) {
    }

    public void finishAuthActivity() {
    }
}
