// Stand-in for Qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), video transcoding; not served (vendor
// downloads only). Plain stand-in: there is no encoder here, so a transcode reports failure and writes nothing.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PLShortVideoTranscoder {
    /** The code transcode reports: there is no encoder in this stand-in. */
    public static final int ERROR_NO_ENCODER = -1;

    private final String srcFilePath;
    private final String dstFilePath;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcFilePath = srcFilePath;
        this.dstFilePath = dstFilePath;
    }

    /** Reports onSaveVideoFailed on the main looper; no file is written. */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, final PLVideoSaveListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSaveVideoFailed(ERROR_NO_ENCODER);
            }
        });
        return true;
    }

    public void cancelTranscode() {
    }
}
