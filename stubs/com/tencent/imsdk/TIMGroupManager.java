// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Groups joined in this process: join and quit always succeed. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, Set<String>> members = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
        final String user = TIMManager.getInstance().getLoginUser();
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                synchronized (members) {
                    Set<String> set = members.get(groupId);
                    if (set == null) {
                        set = new LinkedHashSet<>();
                        members.put(groupId, set);
                    }
                    set.add(user);
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void quitGroup(final String groupId, final TIMCallBack callback) {
        final String user = TIMManager.getInstance().getLoginUser();
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                synchronized (members) {
                    Set<String> set = members.get(groupId);
                    if (set != null) set.remove(user);
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /** The users who joined the group in this process and have not quit it (read by TIMGroupManagerExt). */
    public List<String> membersOf(String groupId) {
        synchronized (members) {
            Set<String> set = members.get(groupId);
            return set == null ? new ArrayList<String>() : new ArrayList<>(set);
        }
    }
}
