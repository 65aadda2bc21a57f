/*
 * Stand-in for the 53KF chat SDK's FileDownModule (not served): downloads a file with okhttp into
 * savePath/filename, reporting progress in percent on okhttp's thread.
 */
package com.example.weblibrary.Module;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownModule {

    /** What a download reports. */
    public interface OnDownloadListener {
        void onDownloadSuccess(String filePath);

        void onDownloading(int progress, long total);

        void onDownloadFailed();
    }

    private final OkHttpClient client = new OkHttpClient();

    public void downLoad(String url, final String savePath, final String filename, final OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(savePath);
                File file = new File(dir, filename);
                try (Response r = response) {
                    if (!r.isSuccessful() || (!dir.isDirectory() && !dir.mkdirs())) {
                        listener.onDownloadFailed();
                        return;
                    }
                    long total = r.body().contentLength();
                    long done = 0;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                listener.onDownloading((int) (done * 100 / total), total);
                            }
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess(file.getPath());
            }
        });
    }
}
