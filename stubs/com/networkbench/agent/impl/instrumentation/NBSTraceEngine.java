// Stand-in for the Tingyun APM agent (com.networkbench, not served): no-op, the app is not measured here.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
