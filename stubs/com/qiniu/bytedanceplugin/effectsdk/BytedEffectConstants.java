// Stand-in for the Qiniu ByteDance effect plugin (com.qiniu.bytedanceplugin), camera beauty/effects; not served.
// Plain stand-in: no effect SDK loads here, so frames pass through untouched; settings record state.
package com.qiniu.bytedanceplugin.effectsdk;

public class BytedEffectConstants {
    public enum ComposerMode {
        SHARE
    }

    public enum IntensityType {
        Filter
    }
}
