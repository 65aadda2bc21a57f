/*
 * Wraps FileDownModule for a caller: startDown hands the URL, directory and file name to the
 * module, then relays its success, progress and failure events to the FileDownloadCallback given
 * at construction.
 */
package com.example.weblibrary.Presenter;

import com.example.weblibrary.CallBack.FileDownloadCallback;
import com.example.weblibrary.Module.FileDownModule;

public class FileDownloadPresenter {

    private FileDownloadCallback fileDownloadCallback;
    private FileDownModule fileDownModule;
    public FileDownloadPresenter(FileDownloadCallback callback){
        this.fileDownloadCallback = callback;
        fileDownModule = new FileDownModule();
    }
    /**
     * 调用下载功能
     *
     * @param url      下载文件的url
     * @param savePath 保存文件目录（不包括文件名）
     * @param filename 文件名
     */
    public void startDown(final String url, final String savePath, final String filename) {
        // Each event is forwarded only when the callback is non-null, so a presenter built with
        // null still calls downLoad but reports nothing; progress and total pass through
        // unchanged.
        fileDownModule.downLoad(url, savePath, filename,new FileDownModule.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                if(fileDownloadCallback != null) {
                    fileDownloadCallback.onDownloadSuccess(filePath);
                }
            }

            @Override
            public void onDownloading(int progress, long total) {
                if(fileDownloadCallback != null) {
                    fileDownloadCallback.onDownloading(progress, total);
                }
            }

            @Override
            public void onDownloadFailed() {
                if(fileDownloadCallback != null) {
                    fileDownloadCallback.onDownloadFailed();
                }
            }

        });
    }
}
