// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming), live push with camera; shipped only
// as vendor jar + .so downloads, not served. Plain stand-in: no camera, encoder or network; calls record state
// and the listeners are not fired.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/** Encoding and publishing settings, kept as given. */
public class StreamingProfile {
    public enum ENCODING_ORIENTATION {
        PORT
    }

    public enum H264Profile {
        BASELINE, MAIN
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public enum BitrateAdjustMode {
        Auto
    }

    public static class AudioProfile {
        private final int sampleRate;
        private final int reqBitrate;

        public AudioProfile(int sampleRate, int reqBitrate) {
            this.sampleRate = sampleRate;
            this.reqBitrate = reqBitrate;
        }
    }

    public static class VideoProfile {
        public int reqFps;
        public int reqBitrate;
        private final int maxKeyFrameInterval;
        private final H264Profile h264Profile;

        public VideoProfile(int reqFps, int reqBitrate, int maxKeyFrameInterval, H264Profile h264Profile) {
            this.reqFps = reqFps;
            this.reqBitrate = reqBitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.h264Profile = h264Profile;
        }
    }

    public static class AVProfile {
        private final VideoProfile videoProfile;
        private final AudioProfile audioProfile;

        public AVProfile(VideoProfile videoProfile, AudioProfile audioProfile) {
            this.videoProfile = videoProfile;
            this.audioProfile = audioProfile;
        }
    }

    public static class StreamStatusConfig {
        private final int intervalSeconds;

        public StreamStatusConfig(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }
    }

    public static class SendingBufferProfile {
        private final float low;
        private final float high;
        private final float durationLimit;
        private final long lowThresholdTimeout;

        public SendingBufferProfile(float low, float high, float durationLimit, long lowThresholdTimeout) {
            this.low = low;
            this.high = high;
            this.durationLimit = durationLimit;
            this.lowThresholdTimeout = lowThresholdTimeout;
        }
    }

    /** A stream status report (sent bitrate in bps). Nothing reports one here. */
    public static class StreamStatus {
        /**
         * Only the total bitrate is kept in this stub, while the SDK class also reports audio and
         * video frame rates and bitrates.
         */
        public int totalAVBitrate;
    }

    private ENCODING_ORIENTATION encodingOrientation;
    private boolean quicEnable;
    private int videoQuality;
    private int audioQuality;
    private int encodingSizeLevel;
    private AVProfile avProfile;
    private StreamStatusConfig streamStatusConfig;
    private SendingBufferProfile sendingBufferProfile;
    private EncoderRCModes encoderRCMode;
    private BitrateAdjustMode bitrateAdjustMode;
    private String publishUrl;
    private int preferredWidth;
    private int preferredHeight;

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        encodingOrientation = orientation;
        return this;
    }

    public StreamingProfile setQuicEnable(boolean enable) {
        quicEnable = enable;
        return this;
    }

    public StreamingProfile setVideoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        audioQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        avProfile = profile;
        return this;
    }

    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
        streamStatusConfig = config;
        return this;
    }

    public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) {
        sendingBufferProfile = profile;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        encoderRCMode = mode;
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        bitrateAdjustMode = mode;
        return this;
    }

    /** Throws URISyntaxException for a URL that is not a URI. */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        new URI(url);
        publishUrl = url;
        return this;
    }

    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) {
        preferredWidth = width;
        preferredHeight = height;
        return this;
    }
}
