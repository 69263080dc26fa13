// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming), live push with camera; shipped only
// as vendor jar + .so downloads, not served. Plain stand-in: no camera, encoder or network; calls record state
// and the listeners are not fired.
package com.qiniu.pili.droid.streaming;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * The push session: prepare, start/stop, pause/resume, mirror and camera switch record state. No
 * camera opens and nothing is sent, so no state change or status is reported to the listeners.
 */
public class MediaStreamingManager {
    private final AVCodecType codecType;
    private CameraStreamingSetting cameraStreamingSetting;
    private StreamingProfile profile;
    private SurfaceTextureCallback surfaceTextureCallback;
    private StreamingPreviewCallback streamingPreviewCallback;
    private StreamingStateChangedListener streamingStateListener;
    private StreamStatusCallback streamStatusCallback;
    private CameraStreamingSetting.CAMERA_FACING_ID cameraFacingId;
    private boolean nativeLoggingEnabled;
    private boolean encodingMirror;
    private boolean previewMirror;
    private boolean prepared;
    private boolean resumed;
    private boolean streaming;

    public MediaStreamingManager(Activity activity, GLSurfaceView view, AVCodecType codecType) {
        this.codecType = codecType;
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.cameraStreamingSetting = setting;
        this.profile = profile;
        prepared = true;
        return true;
    }

    public void setNativeLoggingEnabled(boolean enabled) {
        nativeLoggingEnabled = enabled;
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        surfaceTextureCallback = callback;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        streamingPreviewCallback = callback;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        streamingStateListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        streamStatusCallback = callback;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    /** Records that streaming was asked for; true when the session is prepared. */
    public synchronized boolean startStreaming() {
        streaming = prepared;
        return streaming;
    }

    public synchronized boolean stopStreaming() {
        boolean was = streaming;
        streaming = false;
        return was;
    }

    public synchronized boolean isStreaming() {
        return streaming;
    }

    public boolean resume() {
        resumed = true;
        return true;
    }

    public void pause() {
        resumed = false;
    }

    public void destroy() {
        prepared = false;
        streaming = false;
    }

    /** No still picture is pushed in place of the camera. */
    public boolean isPictureStreaming() {
        return false;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        cameraFacingId = id;
        return true;
    }

    public void setEncodingMirror(boolean mirror) {
        encodingMirror = mirror;
    }

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }
}
