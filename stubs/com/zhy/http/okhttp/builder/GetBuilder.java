// Stand-in for okhttputils' GetBuilder (not served): collects the URL of a GET.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;

public class GetBuilder {

    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, null, new LinkedHashMap<String, String>());
    }
}
