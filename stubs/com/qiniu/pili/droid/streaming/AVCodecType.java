// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming), live push with camera; shipped only
// as vendor jar + .so downloads, not served. Plain stand-in: no camera, encoder or network; calls record state
// and the listeners are not fired.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC,
    HW_VIDEO_SURFACE_AS_INPUT_WITH_SW_AUDIO_CODEC,
    HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC
}
