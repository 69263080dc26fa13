// Stand-in for the private utility library's com.tbblib.easyglide.EasyGlide (not served): static image loading
// helpers that hand on to Glide 4 with the placeholder and the crop/corner/blur transformations named.
package com.tbblib.easyglide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tbblib.easyglide.transformation.BlurTransformation;
import com.tbblib.easyglide.util.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class EasyGlide {

    /** Default placeholder resource for loads that name none; 0 shows no placeholder. Set once at start-up. */
    public static int placeHolderImageView = 0;

    /** Corner radius in dp used when a round-corner load names none. */
    private static final int DEFAULT_CORNER_DP = 4;

    private static RequestOptions options(int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            // Glide shows the placeholder while loading and, with no error drawable set, on failure too.
            options = options.placeholder(placeholder);
        }
        return options;
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        loadImage(context, url, imageView, placeHolderImageView);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, int placeHolder) {
        Glide.with(context).load(url).apply(options(placeHolder)).into(imageView);
    }

    public static void loadCircleImage(Context context, Object url, ImageView imageView) {
        loadCircleImage(context, url, imageView, placeHolderImageView);
    }

    public static void loadCircleImage(Context context, Object url, ImageView imageView, int placeHolder) {
        Glide.with(context).load(url).apply(options(placeHolder).circleCrop()).into(imageView);
    }

    public static void loadRoundCornerImage(Context context, Object url, ImageView imageView) {
        loadRoundCornerImage(context, url, DEFAULT_CORNER_DP, imageView, placeHolderImageView);
    }

    /** radius is in dp. */
    public static void loadRoundCornerImage(Context context, Object url, int radius, ImageView imageView) {
        loadRoundCornerImage(context, url, radius, imageView, placeHolderImageView);
    }

    /** radius is in dp; the image is center-cropped before its corners are rounded. */
    public static void loadRoundCornerImage(Context context, Object url, int radius, ImageView imageView, int placeHolder) {
        RequestOptions options = options(placeHolder)
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, Utils.dp2px(context, radius))));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Center-crops and blurs the image (used for backgrounds behind a live room or profile). */
    public static void loadBlur(Context context, Object url, ImageView imageView, int placeHolder) {
        RequestOptions options = options(placeHolder).transforms(new CenterCrop(), new BlurTransformation(25, 3));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** A circle crop with a ring of borderWidth dp in borderColor around it. */
    public static void loadCircleWithBorderImage(Context context, Object url, int borderWidth, int borderColor,
                                                 ImageView imageView, int placeHolder) {
        RequestOptions options = options(placeHolder)
                .transform(new CircleBorder(Utils.dp2px(context, borderWidth), borderColor));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Decodes in full ARGB_8888 instead of Glide's default format. */
    public static void loadHighQualityImage(Context context, Object url, ImageView imageView) {
        RequestOptions options = options(placeHolderImageView).format(DecodeFormat.PREFER_ARGB_8888);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Applies the given transformations in order. */
    public static void loadImageWithTransformation(Context context, Object url, ImageView imageView,
                                                   BitmapTransformation[] transformations) {
        RequestOptions options = options(placeHolderImageView)
                .transform(new MultiTransformation<Bitmap>(transformations));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Circle crop with a border ring, for loadCircleWithBorderImage. */
    private static class CircleBorder extends BitmapTransformation {
        private static final String ID = "com.tbblib.easyglide.EasyGlide.CircleBorder";
        private final int borderWidth;
        private final int borderColor;

        CircleBorder(int borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            result.eraseColor(0);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            Canvas canvas = new Canvas(result);
            float r = size / 2f;
            canvas.drawCircle(r, r, r - borderWidth / 2f, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                canvas.drawCircle(r, r, r - borderWidth / 2f, border);
            }
            return result;
        }

        private String key() {
            return ID + "(" + borderWidth + "," + borderColor + ")";
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CircleBorder
                    && ((CircleBorder) o).borderWidth == borderWidth && ((CircleBorder) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }
    }
}
