// Stand-in for SVGAPlayer (com.opensource.svgaplayer), locally modified (setsMode, setsNewStr, clickedOn) and not
// served. There is no SVGA decoder here: a parse gives an empty animation, which plays at once to its end.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an SVGADrawable. The stand-in's animations are empty, so startAnimation runs to the end at
 * once: the callback gets onFinished on the next turn of the main looper.
 */
public class SVGAImageView extends ImageView {
    public enum FillMode {
        Forward
    }

    /** Layer clicks; the stand-in's empty animations have no layers, so it is never called. */
    public interface clickedOn {
        void onLayerClicked(String clickedKey);
    }

    private SVGACallback callback;
    private clickedOn onAnimKeyClickListener;
    private FillMode fillMode = FillMode.Forward;
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Shows the given animation. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(new SVGADrawable(videoItem));
    }

    public void setOnAnimKeyClickListener(clickedOn listener) {
        onAnimKeyClickListener = listener;
    }

    public void startAnimation() {
        animating = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!animating) return;
                animating = false;
                if (callback != null) callback.onFinished();
            }
        });
    }

    public void pauseAnimation() {
        if (!animating) return;
        animating = false;
        if (callback != null) callback.onPause();
    }

    /** Shows the given frame; the empty animations have only the one empty frame. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) startAnimation();
    }
}
