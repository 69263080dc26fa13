/*
 * Lets XPopup's image viewer load images through Glide. loadImage shows an image at its original
 * size with a placeholder while loading, and getImageFile downloads the source into Glide's cache
 * and returns that file.
 */
package com.elvofen.vip.utils.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.elvofen.vip.R;

import java.io.File;

public class ImageLoader implements XPopupImageLoader {


    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {

        // Glide.with(imageView) ties the request to the view's lifecycle, and SIZE_ORIGINAL loads
        // at full resolution rather than the view's size.
        Glide.with(imageView)
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.goods_null_img)
                        .override(Target.SIZE_ORIGINAL))
                .into(imageView);

    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // get() blocks the calling thread until the download finishes or fails.
            return Glide.with(context)
                    .downloadOnly()
                    .load(uri)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure is printed and becomes null, so callers must handle null rather than an
        // exception.
        return null;
    }
}
