/*
 * Retrofit service that downloads a file from a full URL as a streamed body, emitted through an
 * Observable.
 */
package com.cydaria.yaopai.api.retrofit2rxjava.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming // 大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Observable<ResponseBody>download(@Url String url);

}
