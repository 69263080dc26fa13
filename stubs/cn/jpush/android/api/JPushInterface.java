// Stand-in for JPush (cn.jpush.android.api, not served): push is not rebuilt here.
// Alias calls do nothing and never call back, so no alias is ever reported set.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
