// Stand-in for SVGAPlayer (com.opensource.svgaplayer), locally modified (setsMode, setsNewStr, clickedOn) and not
// served. There is no SVGA decoder here: a parse gives an empty animation, which plays at once to its end.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Draws an animation (nothing, for the stand-in's empty ones); keeps the mode and text it is given. */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private int sMode;
    private String sNewStr;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setsMode(int mode) {
        sMode = mode;
    }

    public void setsNewStr(String str) {
        sNewStr = str;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
