package com.cydaria.yaopai.api;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛云上传：所有上传共用一个 UploadManager。
 */
public class QiNiuCloud {

    private static UploadManager uploadManager;

    public static synchronized UploadManager configQiNiu() {
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }
}
