// Stand-in for SVGAPlayer (com.opensource.svgaplayer), locally modified (setsMode, setsNewStr, clickedOn) and not
// served. There is no SVGA decoder here: a parse gives an empty animation, which plays at once to its end.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
