// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
package com.tencent.imsdk;

/** A group system notice. Only the IM server makes these, so nothing in this process sends one. */
public class TIMGroupSystemElem extends TIMElem {
    private final TIMGroupSystemElemType subtype;
    private final byte[] userData;

    public TIMGroupSystemElem(TIMGroupSystemElemType subtype, byte[] userData) {
        this.subtype = subtype;
        this.userData = userData;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public byte[] getUserData() {
        return userData;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
