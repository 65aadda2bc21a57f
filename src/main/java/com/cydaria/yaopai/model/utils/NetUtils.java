/*
 * Returns an OkHttpUtils form POST preset with the app user agent, a Bearer token from shared
 * preferences and Constants.DEV_BASE_URL; callers add params and execute.
 */
package com.cydaria.yaopai.model.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;


public class NetUtils {
    public static PostFormBuilder getPostFormBuilder() {
        String token = (String) SharedPrefsUtil.getValue(UiUtils.getContext(), "token", "");
        PostFormBuilder post = OkHttpUtils.getInstance().post();
        post.addHeader("User-Agent", UiUtils.getUserAgent());
        post.addHeader("Authorization", "Bearer " + token);
        post.url(Constants.DEV_BASE_URL);
        return post;
    }
}
