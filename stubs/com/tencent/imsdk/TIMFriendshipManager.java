// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * User profiles: those this process was told of through putUserProfile (the stand-in's way in for
 * tests and the start), otherwise a profile with only the identifier.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new ConcurrentHashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Tells this process of a user's profile. */
    public void putUserProfile(TIMUserProfile profile) {
        profiles.put(profile.getIdentifier(), profile);
    }

    /** The profile this process knows for the user, or null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return identifier == null ? null : profiles.get(identifier);
    }

    /** One profile per id, in order; unknown users get a profile with just the identifier. */
    public void getUsersProfile(final List<String> identifiers, boolean forceUpdate,
                                final TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                List<TIMUserProfile> result = new ArrayList<>();
                for (String id : identifiers) {
                    TIMUserProfile known = queryUserProfile(id);
                    result.add(known != null ? known : new TIMUserProfile(id, "", ""));
                }
                if (callback != null) callback.onSuccess(result);
            }
        });
    }
}
