// Stand-in for the Qiniu ByteDance effect plugin (com.qiniu.bytedanceplugin), camera beauty/effects; not served.
// Plain stand-in: no effect SDK loads here, so frames pass through untouched; settings record state.
package com.qiniu.bytedanceplugin;

import android.content.Context;

import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants;
import com.qiniu.bytedanceplugin.utils.ProcessType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ByteDancePlugin {
    public enum PluginType {
        record
    }

    private final PluginType pluginType;
    private final String resourcePath;
    private BytedEffectConstants.ComposerMode composerMode;
    private boolean effectOn;
    private String filter;
    private float filterIntensity;
    private String sticker;
    private String[] composeNodes;
    private final Map<String, Float> composeNodeValues = new HashMap<>();

    public ByteDancePlugin(Context context, PluginType pluginType, String resourcePath) {
        this.pluginType = pluginType;
        this.resourcePath = resourcePath;
    }

    public void setComposerMode(BytedEffectConstants.ComposerMode mode) {
        composerMode = mode;
    }

    /** The effect SDK is never loaded in this stand-in. */
    public boolean isEffectSDKInited() {
        return false;
    }

    /** Whether effects were switched on. */
    public boolean isUsingEffect() {
        return effectOn;
    }

    public void setEffectOn(boolean on) {
        effectOn = on;
    }

    public void onSurfaceCreated() {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onSurfaceDestroy() {
    }

    /** No effect is drawn: returns the input texture. */
    public int onDrawFrame(int texId, int width, int height, long timestamp, List<ProcessType> processTypes, boolean isOES) {
        return texId;
    }

    /** No effect is applied: returns false and leaves the output untouched. */
    public boolean processBuffer(byte[] input, int width, int height, byte[] output, List<ProcessType> processTypes, long timestamp) {
        return false;
    }

    public void setFilter(String fileName) {
        filter = fileName;
    }

    public void updateIntensity(BytedEffectConstants.IntensityType type, float value) {
        filterIntensity = value;
    }

    public void setSticker(String fileName) {
        sticker = fileName;
    }

    public void setComposeNodes(String[] nodes) {
        composeNodes = nodes;
    }

    public void updateComposeNode(String key, float value) {
        composeNodeValues.put(key, value);
    }
}
