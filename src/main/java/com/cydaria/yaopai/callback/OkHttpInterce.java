/*
 * Provides an OkHttp logging interceptor at BODY level, which logs request and response lines,
 * headers and bodies.
 */
package com.cydaria.yaopai.callback;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpInterce implements Interceptor {


    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Builds a new instance on each call, and it logs nothing until it is added to an
     * OkHttpClient.
     */
    public static HttpLoggingInterceptor getLog() {
        //log拦截器，用来输出返回的json
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        //设置拦截返回日志级别，此处设置为BODY，返回的最全
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;

    }
}
