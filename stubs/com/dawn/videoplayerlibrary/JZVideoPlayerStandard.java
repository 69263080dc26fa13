// Stand-in for the JZVideoPlayer fork com.dawn.videoplayerlibrary (not served): shows its thumb view only;
// there is no playback. setTextView/setOtherViewView (the fork's own) keep the views it was given.
package com.dawn.videoplayerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class JZVideoPlayerStandard extends FrameLayout {

    public ImageView thumbImageView;
    private String url;
    private TextView textView;
    private View otherView;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
    }

    /** No playback here: the thumb stays shown. */
    public void startVideo() {
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOtherViewView(View otherView) {
        this.otherView = otherView;
    }

    public static void releaseAllVideos() {
    }
}
