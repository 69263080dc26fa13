// Stand-in for Qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), video transcoding; not served (vendor
// downloads only). Plain stand-in: there is no encoder here, so a transcode reports failure and writes nothing.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
