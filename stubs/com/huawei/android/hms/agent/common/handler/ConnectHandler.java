// Stand-in for the HMS Agent push module (com.huawei.android.hms.agent, not served): Huawei push is not rebuilt here.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
