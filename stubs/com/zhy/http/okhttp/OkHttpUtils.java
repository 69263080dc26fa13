// Stand-in for okhttputils (com.zhy:okhttputils, not served): hands its requests on to OkHttp 3 and calls back
// on the main thread; when the system property app.server is set, requests go to that server instead.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
        this.mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) mInstance = new OkHttpUtils(new OkHttpClient());
            }
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** The URL the request goes to: the app.server property's server (path and query kept), else the URL. */
    public static HttpUrl target(String url) {
        HttpUrl original = HttpUrl.parse(url);
        if (original == null) throw new IllegalArgumentException("bad url: " + url);
        String server = System.getProperty("app.server");
        if (server == null || server.trim().isEmpty()) return original;
        HttpUrl base = HttpUrl.parse(server.trim());
        if (base == null) return original;
        String prefix = base.encodedPath();
        if (prefix.endsWith("/")) prefix = prefix.substring(0, prefix.length() - 1);
        return base.newBuilder()
                .encodedPath(prefix + original.encodedPath())
                .encodedQuery(original.encodedQuery())
                .build();
    }
}
