// Stand-in for the Tingyun APM agent (com.networkbench, not served): no-op, the app is not measured here.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static final NBSAppAgent INSTANCE = new NBSAppAgent();

    public static NBSAppAgent setLicenseKey(String key) {
        return INSTANCE;
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }

    public static void setUserIdentifier(String userId) {
    }

    public static void setCustomOnResumeEndIns(String name) {
    }
}
