// Stand-in for PictureSelector 2.x (com.luck.picture.lib; served only as AndroidX, so not usable here).
// The options of one picker; forResult opens the system picker or camera for the caller's result.
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 1;
    private boolean isCamera;
    boolean enableCrop;
    boolean compress;
    private int aspectRatioX;
    private int aspectRatioY;
    private int cropWidth;
    private int cropHeight;
    private int cropCompressQuality;
    private int videoMaxSecond;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        cropCompressQuality = quality;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        videoMaxSecond = seconds;
        return this;
    }

    // Options of the picker's own screens (preview, crop frame looks); the system picker has none.

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }

    /**
     * PictureSelector 2.x opens its own gallery screen here. This stub sends a different intent:
     * the system content picker, or a chooser that also offers the camera when isCamera is set,
     * or, for openCamera, the camera itself. It also records these options in PictureSelector so
     * they can be used when the answer comes back.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = cameraIntent();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(PictureMimeType.mimeOf(mimeType));
            if (mimeType == PictureMimeType.ofAll()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() > 1);
            if (isCamera) {
                Intent chooser = Intent.createChooser(intent, null);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
                intent = chooser;
            }
        }
        PictureSelector.opened(this);
        if (selector.activity != null) {
            selector.activity.startActivityForResult(intent, requestCode);
        } else {
            selector.fragment.startActivityForResult(intent, requestCode);
        }
    }

    private Intent cameraIntent() {
        if (mimeType == PictureMimeType.ofVideo()) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (videoMaxSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoMaxSecond);
            }
            return intent;
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    int maxCount() {
        return selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
    }

    int quality() {
        return cropCompressQuality > 0 ? cropCompressQuality : 90;
    }

    /** The middle of the picture at the asked ratio (withAspectRatio, else cropWH), sized to cropWH if given. */
    Bitmap crop(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int rx = aspectRatioX > 0 && aspectRatioY > 0 ? aspectRatioX : cropWidth;
        int ry = aspectRatioX > 0 && aspectRatioY > 0 ? aspectRatioY : cropHeight;
        int cw = w;
        int ch = h;
        if (rx > 0 && ry > 0) {
            if ((long) w * ry > (long) h * rx) {
                cw = Math.max(1, (int) ((long) h * rx / ry));
            } else {
                ch = Math.max(1, (int) ((long) w * ry / rx));
            }
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (cropWidth > 0 && cropHeight > 0) {
            cut = Bitmap.createScaledBitmap(cut, cropWidth, cropHeight, true);
        }
        return cut;
    }
}
