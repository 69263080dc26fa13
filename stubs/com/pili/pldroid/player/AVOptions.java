// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), the video player; shipped only as vendor jar + .so
// downloads, not served. Plain stand-in: PLVideoView is a plain FrameLayout; start/pause/seek/stop record state,
// nothing is fetched or decoded and the listeners are not fired.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by key, kept as given. */
public class AVOptions {
    public static final String KEY_LOG_LEVEL = "log-level";

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}
