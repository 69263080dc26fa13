// Stand-in for PictureSelector 2.x (com.luck.picture.lib; served only as AndroidX, so not usable here).
// It opens the system picker (or camera) and turns what the user picked into LocalMedia: content is
// copied into the picker's cache folder, then cropped and compressed there as the options asked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    /** The options of the last picker opened: the system picker's answer does not carry them. */
    private static PictureSelectionModel pending;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.getContext();
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    static void opened(PictureSelectionModel model) {
        pending = model;
    }

    /**
     * PictureSelector 2.x reads the selected list that its own screen puts into the result Intent.
     * This stub builds the list from the returned URIs, or from the camera's bitmap. It takes crop
     * and compress options from the picker most recently opened through forResult, not from the
     * Intent.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        PictureSelectionModel options = pending;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = localPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Bundle extras = data.getExtras();
        if (paths.isEmpty() && extras != null && extras.get("data") instanceof Bitmap) {
            // The camera without an output file answers with the photo itself.
            String path = save((Bitmap) extras.get("data"), "camera", 100);
            if (path != null) {
                paths.add(path);
            }
        }
        int max = options != null ? options.maxCount() : Integer.MAX_VALUE;
        for (String path : paths) {
            if (result.size() >= max) {
                break;
            }
            result.add(media(path, options));
        }
        return result;
    }

    private static LocalMedia media(String path, PictureSelectionModel options) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        String type = mimeType(path);
        media.setPictureType(type);
        if (type == null || !type.startsWith("image/")) {
            return media;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        media.setWidth(bounds.outWidth);
        media.setHeight(bounds.outHeight);
        if (options == null) {
            return media;
        }
        String source = path;
        // PictureSelector 2.x lets the user frame the crop on its own crop screen. This stub has
        // no such step: it cuts the centre at the asked ratio.
        if (options.enableCrop) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Bitmap cut = bitmap == null ? null : options.crop(bitmap);
            String cutPath = cut == null ? null : save(cut, "crop", 100);
            if (cutPath != null) {
                media.setCutPath(cutPath);
                media.setCut(true);
                source = cutPath;
            }
        }
        if (options.compress) {
            Bitmap bitmap = BitmapFactory.decodeFile(source);
            String compressPath = bitmap == null ? null : save(bitmap, "compress", options.quality());
            if (compressPath != null) {
                media.setCompressPath(compressPath);
                media.setCompressed(true);
            }
        }
        return media;
    }

    /** A file path for a picked item: file: URIs as they are, content is copied to the cache folder. */
    private static String localPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        String type = appContext.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = newFile("pick", extension == null ? "" : "." + extension);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private static String mimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        if (extension == null || extension.isEmpty()) {
            int dot = path.lastIndexOf('.');
            extension = dot < 0 ? "" : path.substring(dot + 1);
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type == null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            type = bounds.outMimeType;
        }
        return type;
    }

    private static String save(Bitmap bitmap, String prefix, int quality) {
        if (appContext == null) {
            return null;
        }
        File file = newFile(prefix, ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? file.getPath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static File newFile(String prefix, String suffix) {
        File dir = appContext != null ? PictureFileUtils.getCacheDir(appContext) : new File(System.getProperty("java.io.tmpdir"));
        return new File(dir, prefix + "_" + System.nanoTime() + suffix);
    }
}
