// Stand-in for the ByteDance effect demo module (study.com.effect_beauty.demo): beauty/sticker panels and effect
// resource loading, a vendor demo source module that is not served. Plain stand-in: there are no effect resources
// or effects here; the panels are empty.
package study.com.effect_beauty.demo.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's effect resources (assets/<folder>, if the app has any) into the external
 * "assets" files dir under the same folder name, where ResourceHelper and the effect plugin look.
 */
public class LoadResourcesTask extends AsyncTask<String, Void, Boolean> {
    public interface ILoadResourcesCallback {
        void onStartTask();

        void onEndTask(boolean result);

        Context getContext();
    }

    private final ILoadResourcesCallback callback;

    public LoadResourcesTask(ILoadResourcesCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStartTask();
    }

    @Override
    protected Boolean doInBackground(String... folders) {
        Context context = callback.getContext();
        File base = context.getExternalFilesDir("assets");
        if (base == null || folders.length == 0) return false;
        try {
            copy(context.getAssets(), folders[0], new File(base, folders[0]));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        callback.onEndTask(result != null && result);
    }

    private static void copy(AssetManager assets, String path, File dst) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            if (!dst.isDirectory() && !dst.mkdirs()) throw new IOException("cannot make " + dst);
            for (String child : children) {
                copy(assets, path + "/" + child, new File(dst, child));
            }
            return;
        }
        InputStream in;
        try {
            in = assets.open(path);
        } catch (IOException notAFile) {
            // an empty or missing folder
            if (!dst.isDirectory() && !dst.mkdirs()) throw new IOException("cannot make " + dst);
            return;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
