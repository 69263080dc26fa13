// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming), live push with camera; shipped only
// as vendor jar + .so downloads, not served. Plain stand-in: no camera, encoder or network; calls record state
// and the listeners are not fired.
package com.qiniu.pili.droid.streaming;

public interface SurfaceTextureCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    int onDrawFrame(int texId, int width, int height, float[] transformMatrix);
}
