// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), the video player; shipped only as vendor jar + .so
// downloads, not served. Plain stand-in: PLVideoView is a plain FrameLayout; start/pause/seek/stop record state,
// nothing is fetched or decoded and the listeners are not fired.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
