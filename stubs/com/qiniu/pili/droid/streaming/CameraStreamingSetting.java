// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming), live push with camera; shipped only
// as vendor jar + .so downloads, not served. Plain stand-in: no camera, encoder or network; calls record state
// and the listeners are not fired.
package com.qiniu.pili.droid.streaming;

/** Camera settings, kept as given. */
public class CameraStreamingSetting {
    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK, CAMERA_FACING_FRONT
    }

    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }

    private int reqCameraId;
    private boolean continuousFocusModeEnabled;
    private String focusMode;
    private PREVIEW_SIZE_LEVEL cameraPrvSizeLevel;
    private PREVIEW_SIZE_RATIO cameraPrvSizeRatio;

    public CameraStreamingSetting setCameraId(int id) {
        reqCameraId = id;
        return this;
    }

    public int getReqCameraId() {
        return reqCameraId;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        continuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setFocusMode(String mode) {
        focusMode = mode;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        cameraPrvSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        cameraPrvSizeRatio = ratio;
        return this;
    }
}
