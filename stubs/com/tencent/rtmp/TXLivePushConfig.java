// Stand-in for Tencent LiteAV (com.tencent.rtmp, com.tencent.liteav.renderer): live push and play. The served
// LiteAVSDK_Professional AAR needs native libraries that cannot load on the JVM, and the code's obfuscated
// call pushView.a { } is ambiguous against the served TXCGLSurfaceView (a(Runnable) and a(p) are both SAMs),
// so this plain stand-in replaces it: no camera, encoder or network; calls record state; listeners are not fired.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/** Pusher settings, kept as given. */
public class TXLivePushConfig {
    private int localVideoMirrorType;
    private int videoResolution;
    private boolean videoHardEncoderMainProfile;
    private boolean highResolutionCaptureMode;
    private boolean aec;
    private int videoFPS;
    private boolean touchFocus;
    private boolean enableZoom;
    private int videoEncodeGop;
    private int maxVideoBitrate;
    private int hardwareAcceleration;
    private Bitmap pauseImg;

    public void setLocalVideoMirrorType(int type) {
        localVideoMirrorType = type;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void enableVideoHardEncoderMainProfile(boolean enable) {
        videoHardEncoderMainProfile = enable;
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
        highResolutionCaptureMode = enable;
    }

    public void enableAEC(boolean enable) {
        aec = enable;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }

    public void setVideoEncodeGop(int gop) {
        videoEncodeGop = gop;
    }

    public void setMaxVideoBitrate(int bitrate) {
        maxVideoBitrate = bitrate;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }
}
