// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group
}
