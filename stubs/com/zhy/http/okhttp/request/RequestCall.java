// Stand-in for okhttputils' RequestCall (not served): builds the OkHttp 3 request (GET, form or multipart), applies
// the timeouts and runs it, calling the callback back on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final List<PostFormBuilder.FileInput> files;
    /**
     * Fixed at 0 here, so every callback gets id 0, while the library takes the id from the
     * request builder.
     */
    private final int id = 0;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;
    private boolean get;

    public RequestCall(String url, Object tag, Map<String, String> headers, Map<String, String> params,
                       List<PostFormBuilder.FileInput> files) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.params = params;
        this.files = files;
    }

    /** A GET of the URL with the given headers (no body). */
    public RequestCall(String url, Object tag, Map<String, String> headers) {
        this(url, tag, headers, new java.util.LinkedHashMap<String, String>(), new java.util.ArrayList<PostFormBuilder.FileInput>());
        this.get = true;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (PostFormBuilder.FileInput f : files) {
            String type = URLConnection.getFileNameMap().getContentTypeFor(f.filename);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(f.key, f.filename, RequestBody.create(mediaType, f.file));
        }
        return multipart.build();
    }

    public void execute(final Callback callback) {
        // Unlike the library, which sends to the URL as given, this stub passes it through
        // OkHttpUtils.target, which swaps in the server named by the app.server system property
        // when that is set.
        Request.Builder request = new Request.Builder().url(OkHttpUtils.target(url));
        if (get) request.get(); else request.post(body());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) request.addHeader(e.getKey(), e.getValue());
        }
        if (tag != null) request.tag(tag);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        // The library's callback also gets onBefore before the call starts and onAfter after the
        // result or error on the main thread; this stub's Callback has neither, so only onResponse
        // or onError arrive.
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFail(callback, call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        sendFail(callback, call, new IOException("request failed, response's code is : " + response.code()));
                    } else {
                        sendSuccess(callback, callback.parseNetworkResponse(response, id));
                    }
                } catch (Exception e) {
                    sendFail(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFail(final Callback callback, final Call call, final Exception e) {
        if (callback == null) return;
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Callback callback, final Object result) {
        if (callback == null) return;
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
            }
        });
    }
}
