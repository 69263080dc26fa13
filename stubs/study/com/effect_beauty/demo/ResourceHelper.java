// Stand-in for the ByteDance effect demo module (study.com.effect_beauty.demo): beauty/sticker panels and effect
// resource loading, a vendor demo source module that is not served. Plain stand-in: there are no effect resources
// or effects here; the panels are empty.
package study.com.effect_beauty.demo;

import android.content.Context;

import java.io.File;

public class ResourceHelper {
    /** The folder the resources are loaded into, under the app's external "assets" files dir. */
    static final String RESOURCE_DIR = "resource";

    /** Whether LoadResourcesTask has loaded the effect resources (their folder exists). */
    public static boolean isResourceReady(Context context) {
        File base = context.getExternalFilesDir("assets");
        return base != null && new File(base, RESOURCE_DIR).isDirectory();
    }
}
