// Stand-in for PictureSelector 2.x (com.luck.picture.lib; served only as AndroidX, so not usable here).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the callers both pass to forResult and check in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
