/*
 * Builds one shared upload manager and rebuilds it only when the configured upload address
 * changes.
 */
package com.cydaria.yaopai.api;

import com.cydaria.yaopai.model.utils.Constants;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.Objects;

/**
 * 七牛云上传：所有上传共用一个 UploadManager；Constants.QINIU_UP_URL 设定时上传到该地址。
 */
public class QiNiuCloud {

    private static UploadManager uploadManager;
    private static String upUrl;

    public static synchronized UploadManager configQiNiu() {
        // Objects.equals treats two nulls as equal, so a null address is cached like any other
        // value and does not force a rebuild.
        if (uploadManager == null || !Objects.equals(Constants.QINIU_UP_URL, upUrl)) {
            upUrl = Constants.QINIU_UP_URL;
            Configuration.Builder builder = new Configuration.Builder()
                    .connectTimeout(10)
                    .responseTimeout(60);
            if (Constants.QINIU_UP_URL != null) {
                // The scheme decides whether HTTPS is used and is then stripped, so FixedZone
                // receives only the host part. With a null address the builder keeps its default
                // zone.
                builder.useHttps(Constants.QINIU_UP_URL.startsWith("https://"))
                        .zone(new FixedZone(new String[]{Constants.QINIU_UP_URL.replaceFirst("^https?://", "")}));
            }
            uploadManager = new UploadManager(builder.build());
        }
        return uploadManager;
    }
}
