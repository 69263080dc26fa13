// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), the video player; shipped only as vendor jar + .so
// downloads, not served. Plain stand-in: PLVideoView is a plain FrameLayout; start/pause/seek/stop record state,
// nothing is fetched or decoded and the listeners are not fired.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoView extends FrameLayout {
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private AVOptions avOptions;
    private String videoPath;
    private View bufferingIndicator;
    private int displayAspectRatio;
    private boolean playing;
    private long currentPosition;
    private PLOnPreparedListener onPreparedListener;
    private PLOnInfoListener onInfoListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnSeekCompleteListener onSeekCompleteListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        currentPosition = 0;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        if (videoPath != null) playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        currentPosition = 0;
    }

    /**
     * The stub stores any position as given, with no clamping to the duration and no seek-complete
     * callback. Because currentPosition never advances while "playing", getCurrentPosition returns
     * only what seekTo or setVideoPath last set, not a real playback position.
     */
    public void seekTo(long position) {
        currentPosition = position;
    }

    /** Nothing is decoded, so the length is not known: 0. */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    /**
     * The stub only stores the ratio for getDisplayAspectRatio. The real player uses it to scale
     * the rendered video.
     */
    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }
}
