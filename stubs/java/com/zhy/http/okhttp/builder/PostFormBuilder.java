/*
 * Stand-in for okhttputils' PostFormBuilder: collects url, headers and form fields for a POST.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

public class PostFormBuilder {

    private String url;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addHeader(String name, String value) {
        headers.set(name, value);
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder params(Map<String, String> map) {
        // Merges into earlier fields; okhttputils' params(Map) replaces the map.
        params.putAll(map);
        return this;
    }

    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Nulls are dropped in this stub; okhttputils passes them to FormBody, which rejects
            // them.
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(new Request.Builder().url(url).headers(headers.build()).post(form.build()).build());
    }
}
