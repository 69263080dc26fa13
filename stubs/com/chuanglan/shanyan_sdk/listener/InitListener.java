// Stand-in for the Shanyan one-click login SDK (com.chuanglan.shanyan_sdk, not served): one-click login is unavailable here.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
