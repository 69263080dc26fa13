// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /** Deletes the file at the path; true when it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Empties the app's cache folders (internal and external). */
    public static void cleanAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
