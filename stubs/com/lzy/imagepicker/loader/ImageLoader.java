// Stand-in for ImagePicker (com.lzy.imagepicker, not served): the settings and item the app uses; the app picks through PictureSelector.
// The app's loaders implement it and hand the work on to Glide.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
