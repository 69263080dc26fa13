// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
package com.tencent.imsdk.ext.group;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * The members who joined the group in this process. The callback may be written for either
     * member-info class (this package's or com.tencent.imsdk's): the list holds this package's,
     * which is both.
     */
    public void getGroupMembers(final String groupId, final TIMValueCallBack<? super List<TIMGroupMemberInfo>> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<TIMGroupMemberInfo> result = new ArrayList<>();
                for (String user : TIMGroupManager.getInstance().membersOf(groupId)) {
                    result.add(new TIMGroupMemberInfo(user));
                }
                if (callback != null) callback.onSuccess(result);
            }
        });
    }
}
