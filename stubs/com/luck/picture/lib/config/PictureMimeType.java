// Stand-in for PictureSelector 2.x (com.luck.picture.lib; served only as AndroidX, so not usable here).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int ALL = 0;
    private static final int IMAGE = 1;
    private static final int VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofAll() {
        return ALL;
    }

    public static int ofImage() {
        return IMAGE;
    }

    public static int ofVideo() {
        return VIDEO;
    }

    /** The MIME type asked of the system picker for a chooser type. */
    public static String mimeOf(int type) {
        return type == IMAGE ? "image/*" : type == VIDEO ? "video/*" : "*/*";
    }
}
