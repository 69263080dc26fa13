// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
// TXImNewManager names the older location of this class; it is the same member info as
// com.tencent.imsdk.TIMGroupMemberInfo, so callers written for either generation get these.
package com.tencent.imsdk.ext.group;

public class TIMGroupMemberInfo extends com.tencent.imsdk.TIMGroupMemberInfo {
    public TIMGroupMemberInfo(String user) {
        super(user);
    }
}
