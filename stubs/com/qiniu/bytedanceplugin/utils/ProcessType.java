// Stand-in for the Qiniu ByteDance effect plugin (com.qiniu.bytedanceplugin), camera beauty/effects; not served.
// Plain stand-in: no effect SDK loads here, so frames pass through untouched; settings record state.
package com.qiniu.bytedanceplugin.utils;

/** How a frame is turned before the effects: rotation and mirror. */
public enum ProcessType {
    ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270, FLIPPED_HORIZONTAL
}
