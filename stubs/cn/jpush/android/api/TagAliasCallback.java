// Stand-in for JPush (cn.jpush.android.api, not served): push is not rebuilt here.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
