// Stand-in for the HMS Agent push module (com.huawei.android.hms.agent, not served): Huawei push is not rebuilt here.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
