// Stand-in for the Tingyun APM agent (com.networkbench, not served): no-op, the app is not measured here.
package com.networkbench.agent.impl.instrumentation;

import com.tencent.smtt.sdk.WebView;

public class NBSWebChromeX5Client {
    public static void initJSMonitorX5(WebView webView, int progress) {
    }
}
