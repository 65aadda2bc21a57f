/*
 * Holds the state and helpers shared by the live, activity and on-demand media-data requests: the
 * request parameter bundle, the listener, the cancel and active flags, and timings of the
 * media-data and scheduling requests. Subclasses send their requests and use ResultBuilder to fill
 * a result Bundle, which build() completes with fields read from the HttpRequest. Cancelling
 * cannot be undone, and isActive reports false from then on.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IMediaData;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.listener.MediaDataListener;

public class MediaData implements IMediaData {
    /**
     * True on construction and whenever new params are set; request callbacks set it false when a
     * response arrives.
     */
    private boolean active;
    /**
     * Only ever set to true. Subclasses check it before sending and before notifying the listener.
     */
    private boolean cancelled;
    protected Context context;
    private long gslbStartTime;
    private long gslbUseTime;
    protected Bundle mediaDataParams;
    protected MediaDataListener mediaDataListener;
    /**
     * Milliseconds between markRequestStart and markRequestEnd; stays 0 until the first request
     * completes.
     */
    private long mzUseTime;
    protected ResultBuilder resultBuilder;
    private long requestStartTime;

    public MediaData(Context context) {
        this.active = true;
        this.context = context;
    }

    /**
     * Converts the numeric code to text, so a code of 0 is still logged, since only empty strings
     * are left out.
     */
    protected static void logHttpResultCode(String action, String httpCode, int ercode, String errinfo) {
        logHttpResult(action, httpCode, String.valueOf(ercode), errinfo);
    }

    /**
     * The code and message are appended only when non-empty; a null action becomes an empty
     * prefix.
     */
    protected static void logHttpResult(String action, String httpCode, String ercode, String errinfo) {
        StringBuilder log = new StringBuilder(action == null ? "" : action);
        log.append(" http request result:");
        log.append("httpCode:");
        log.append(httpCode);
        if (!TextUtils.isEmpty(ercode)) {
            log.append(" code:");
            log.append(ercode);
        }
        if (!TextUtils.isEmpty(errinfo)) {
            log.append(" msg:" + errinfo);
        }
        LeLog.dPrint("MediaData", log.toString());
    }

    protected final void setActive(boolean active) {
        this.active = active;
    }

    protected final boolean isCancelled() {
        return this.cancelled;
    }

    protected final void markRequestStart() {
        this.requestStartTime = System.currentTimeMillis();
    }

    /**
     * Must follow markRequestStart; otherwise the start time is 0 and the result is the whole
     * epoch time in milliseconds.
     */
    protected final void markRequestEnd() {
        this.mzUseTime = System.currentTimeMillis() - this.requestStartTime;
    }

    public void cancel() {
        this.cancelled = true;
    }

    protected final void markGslbStart() {
        this.gslbStartTime = System.currentTimeMillis();
    }

    protected final void markGslbEnd() {
        this.gslbUseTime = System.currentTimeMillis() - this.gslbStartTime;
    }

    protected final void logRequestParams() {
        if (this.mediaDataParams != null) {
            StringBuilder params = new StringBuilder("媒资请求参数:");
            for (String key : this.mediaDataParams.keySet()) {
                params.append(key);
                params.append("=").append(this.mediaDataParams.get(key)).append(" ");
            }
            LeLog.dPrint("MediaData", params.toString());
        }
    }

    public void requestAction() {
    }

    public Bundle getMediaDataParams() {
        return this.mediaDataParams;
    }

    /**
     * Also marks the instance active again, so one object can be reused for another request. The
     * given bundle itself is kept and later written to by subclasses.
     */
    public void setMediaDataParams(Bundle bundle) {
        this.active = true;
        this.mediaDataParams = bundle;
    }

    public void setMediaDataListener(MediaDataListener mediaDataListener) {
        this.mediaDataListener = mediaDataListener;
    }

    /**
     * Cancel takes precedence: once cancelled, false is returned whatever the active flag holds.
     */
    public boolean isActive() {
        if (this.cancelled) {
            return false;
        }
        return this.active;
    }

    public String findUrlByRate(String playType) {
        return null;
    }

    public String getVideoId() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public long getMzUseTime() {
        return this.mzUseTime;
    }

    public long getGslbUseTime() {
        return this.gslbUseTime;
    }

    /**
     * Writes straight into the Bundle passed in, so a caller holding that Bundle sees each
     * setter's effect. Each setter returns this for chaining.
     */
    public static final class ResultBuilder {
        private Bundle bundle;
        private HttpRequest request;

        public ResultBuilder(Bundle result, HttpRequest request) {
            this.bundle = result;
            this.request = request;
        }

        public final ResultBuilder setStatusCode(int statusCode) {
            this.bundle.putInt("status_code", statusCode);
            return this;
        }

        public final ResultBuilder setErrorCode(String errorCode) {
            this.bundle.putString("error_code", errorCode);
            return this;
        }

        public final ResultBuilder setStatsCode(int statsCode) {
            this.bundle.putInt("stats_code", statsCode);
            return this;
        }

        public final ResultBuilder setErrorMsg(String errorMsg) {
            this.bundle.putString("error_msg", errorMsg);
            return this;
        }

        public final ResultBuilder setEc(String ec) {
            this.bundle.putString("ec", ec);
            return this;
        }

        public final ResultBuilder setSubcode(String subcode) {
            this.bundle.putString("subcode", subcode);
            return this;
        }

        public final ResultBuilder setLogContent(String logContent) {
            this.bundle.putString("logcontent", logContent);
            return this;
        }

        /**
         * Adds the request tag, version and HTTP code only when a request was given, and returns
         * the same Bundle instance.
         */
        public final Bundle build() {
            if (this.request != null) {
                this.bundle.putString("errSectionName", this.request.getRequestTag());
                this.bundle.putString("errSectionVersion", this.request.getRequestVer());
                this.bundle.putString("http_code", this.request.getHttpCode());
            }
            return this.bundle;
        }
    }
}
