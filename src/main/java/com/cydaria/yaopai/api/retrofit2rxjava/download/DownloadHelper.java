/*
 * Downloads a URL into a file. The body is copied on an I/O thread in 8 KB chunks, each chunk's
 * running total is posted to the main thread, and the finished File or the error is delivered
 * there as well.
 */
package com.cydaria.yaopai.api.retrofit2rxjava.download;

import com.cydaria.yaopai.api.retrofit2rxjava.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用 DownloadService 把一个地址下载到 destDir/fileName，进度和结果回调在主线程。
 */
public class DownloadHelper {

    public void downloadFile(String url, final String destDir, final String fileName, final FileDownloadCallback<File> callback) {
        HttpManager.getRequest(DownloadService.class).download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    File file = new File(destDir, fileName);
                    // contentLength() is -1 when the response gives no length, and total then
                    // reaches onProgress as -1.
                    int total = (int) body.contentLength();
                    int progress = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            progress += read;
                            // The total is copied to a final local because the posted lambda may
                            // run after progress has grown. For example, a 20000-byte body read in
                            // full buffers reports 8192, then 16384, then 20000.
                            final int done = progress;
                            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onProgress(done, total));
                        }
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onDownLoadSuccess, callback::onDownLoadFail);
    }
}
