/*
 * Receives a download's result, its error, or byte progress, where total may be -1.
 */
package com.cydaria.yaopai.api.retrofit2rxjava.download;

/**
 * 文件下载的回调，都在主线程调用。
 */
public interface FileDownloadCallback<T> {

    void onDownLoadSuccess(T t);

    void onDownLoadFail(Throwable throwable);

    void onProgress(int progress, int total);
}
