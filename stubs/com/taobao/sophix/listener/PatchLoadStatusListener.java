// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix, not served): no patches are loaded here.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
