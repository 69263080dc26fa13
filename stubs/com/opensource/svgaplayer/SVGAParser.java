// Stand-in for SVGAPlayer (com.opensource.svgaplayer), locally modified (setsMode, setsNewStr, clickedOn) and not
// served. There is no SVGA decoder here: a parse gives an empty animation, which plays at once to its end.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    /** Nothing is fetched: the completion gets an empty animation on the main looper. */
    public void decodeFromURL(URL url, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }
}
