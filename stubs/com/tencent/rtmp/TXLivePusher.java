// Stand-in for Tencent LiteAV (com.tencent.rtmp, com.tencent.liteav.renderer): live push and play. The served
// LiteAVSDK_Professional AAR needs native libraries that cannot load on the JVM, and the code's obfuscated
// call pushView.a { } is ambiguous against the served TXCGLSurfaceView (a(Runnable) and a(p) are both SAMs),
// so this plain stand-in replaces it: no camera, encoder or network; calls record state; listeners are not fired.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A live pusher. Preview, mute, mirror and quality record state. Pushing needs the licence, which
 * this stand-in never grants, so startPusher answers -5 (licence check failed) and nothing is pushed.
 */
public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int texId, int width, int height);

        void onTextureDestoryed();

        void onDetectFacePoints(float[] facePoints);
    }

    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private VideoCustomProcessListener videoProcessListener;
    private TXCloudVideoView previewView;
    private boolean previewing;
    private boolean pushing;
    private boolean paused;
    private boolean mute;
    private boolean mirror;
    private boolean frontCamera = true;
    private int videoQuality;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        this.videoProcessListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        previewing = true;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewing = false;
    }

    /** The licence check fails here (no licence is granted): answers -5 and does not push. */
    public int startPusher(String url) {
        return -5;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** There is no camera frame to take, so the listener is not called. */
    public void snapshot(ITXSnapshotListener listener) {
    }

    public void stopBGM() {
    }

    public void pauseBGM() {
    }

    public void resumeBGM() {
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
