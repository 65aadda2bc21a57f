/*
 * Stand-in for the 53KF chat SDK's FileDownloadCallback (not served): what FileDownloadPresenter
 * reports of a download.
 */
package com.example.weblibrary.CallBack;

public interface FileDownloadCallback {
    void onDownloadSuccess(String filePath);

    void onDownloading(int progress, long total);

    void onDownloadFailed();
}
