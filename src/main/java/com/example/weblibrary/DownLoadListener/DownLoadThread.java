/*
 * Downloads one URL to external storage when run on a worker thread. It streams the HTTP response
 * in 1 KB chunks into a file under the SDK folder. Both streams are closed in finally whether or
 * not the copy succeeded, and any failure is only logged.
 */
package com.example.weblibrary.DownLoadListener;

import android.os.Environment;

import com.example.weblibrary.Util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread implements Runnable {

    private String dlUrl;
    private String fileName;

    public DownLoadThread(String url, String name) {
        dlUrl = url;
        fileName = name;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(dlUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            inputStream = httpURLConnection.getInputStream();
            // The output file is opened only when external storage reports itself mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(Environment.getExternalStorageDirectory(), "/SDK");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // path is a directory named after the file, so the file lands at <external
                // storage>/SDK/<name>/<name>; for the name "a.png" that is SDK/a.png/a.png.
                File path = new File(dir, fileName);
                if (!path.exists()) {
                    path.mkdirs();
                }
                File file = new File(path, fileName);
                fileOutputStream = new FileOutputStream(file);
            } else {
                LogUtil.i("SD卡不存在或者不可读写");
            }
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and only the length bytes actually read are
            // written, so a short final chunk is not padded.
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getLocalizedMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.e(e.getLocalizedMessage());
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.e(e.getLocalizedMessage());
                }
            }
        }
    }

}
