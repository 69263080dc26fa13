// Stand-in for ImagePicker (com.lzy.imagepicker, not served): the settings and item the app uses; the app picks through PictureSelector.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
}
