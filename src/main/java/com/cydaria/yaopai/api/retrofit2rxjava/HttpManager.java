/*
 * Keeps one OkHttp client and one Retrofit instance for the API. Service interfaces come from
 * getRequest, and every request passes the header interceptor before the logging one.
 */
package com.cydaria.yaopai.api.retrofit2rxjava;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.UiUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的单例管理：每个请求带上 User-Agent 和当前登录的 token。
 * 服务器地址取自 Constants.DEV_BASE_URL，地址改变后重新创建 Retrofit。
 */
public class HttpManager {

    private static HttpManager instance;
    private final OkHttpClient client;
    private Retrofit retrofit;
    private String baseUrl;

    private HttpManager() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs the request and response lines without headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read from preferences on each request, so a new login takes
                    // effect without rebuilding the client.
                    Request request = chain.request().newBuilder()
                            .header("User-Agent", UiUtils.getUserAgent())
                            .header("Authorization", "Bearer " + SPUtils.getString("token"))
                            .build();
                    return chain.proceed(request);
                })
                .addInterceptor(logging)
                .build();
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static <T> T getRequest(Class<T> service) {
        return getInstance().getRetrofit().create(service);
    }

    private synchronized Retrofit getRetrofit() {
        // Retrofit rejects a base URL without a trailing slash, so one is added; for example,
        // ".../api" becomes ".../api/".
        String url = Constants.DEV_BASE_URL.endsWith("/") ? Constants.DEV_BASE_URL : Constants.DEV_BASE_URL + "/";
        // Retrofit is rebuilt only when the normalized URL differs. Services created earlier keep
        // the old URL, so callers need a fresh service after DEV_BASE_URL changes.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
