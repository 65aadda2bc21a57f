/*
 * Fetches on-demand video metadata and exposes its user id, video id and decoded play URLs.
 * requestVod sends a VodRequest from mediaDataParams with a "ran" timestamp. Its callback stores
 * the Video and retries with the server's timestamp when the response code is 10071; otherwise it
 * reports event 6000 with either the video or an error bundle. Setting new params resets the retry
 * counter, so each parameter set allows at most two retries.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.lecloud.sdk.api.md.IVodMediaData;
import com.lecloud.sdk.api.md.request.VodRequest;
import com.lecloud.sdk.api.md.entity.vod.cloud.MediaEntity;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

import java.nio.charset.Charset;

public final class VodMediaData extends MediaData implements IVodMediaData {
    private Video video;
    /**
     * Counts the retries done for the current params. It is checked against 2, so at most three
     * requests are sent per setMediaDataParams call.
     */
    private int retryCount;
    /**
     * Seconds since the epoch at construction, sent as "ran". It is replaced by the server's
     * timestamp on retry and is not reset by new params.
     */
    private String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

    public VodMediaData(Context context) {
        super(context);
    }

    public final void setMediaDataParams(Bundle mediaDataParams) {
        super.setMediaDataParams(mediaDataParams);
        this.retryCount = 0;
    }

    /**
     * Returns the main URL of the first media entry whose vtype equals dataType, Base64-decoded
     * with DEFAULT flags as UTF-8. A decode failure returns null, as does no match. A video from a
     * completed request must already be stored.
     */
    public final String findUrlByRate(String dataType) {
        for (MediaEntity mediaEntity : this.video.getData().getVideoInfo().getMedia()) {
            if (mediaEntity.getVtype().equals(dataType)) {
                String url = mediaEntity.getMain_url();
                LeLog.ePrint("LeVodMediaData", "findUrlByRate, url=" + url);
                try {
                    return new String(Base64.decode(url, 0), Charset.forName("UTF-8"));
                } catch (Exception e9) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no video has been received or any level of the path is missing.
     */
    public final String getUserId() {
        if (this.video == null || this.video.getData() == null || this.video.getData().getUserInfo() == null) {
            return null;
        }
        return this.video.getData().getUserInfo().getUserId();
    }

    public final String getVideoId() {
        if (this.video == null || this.video.getData() == null || this.video.getData().getVideoInfo() == null) {
            return null;
        }
        return this.video.getData().getVideoInfo().getVideoId();
    }

    public final void requestVod() {
        if (!isCancelled()) {
            logRequestParams();
            markRequestStart();
            VodRequest vodRequest = new VodRequest();
            // Written on every send, so a retry carries the updated timestamp.
            this.mediaDataParams.putString("ran", this.timestamp);
            vodRequest.setParams(this.mediaDataParams);
            vodRequest.setContext(this.context);
            vodRequest.setOnResultListener(new HttpRequest.OnResultListener() {
                public final void OnRequestResult(HttpRequest httpRequest, Object obj) {
                    // After cancel the response is ignored entirely: no state is stored, no retry
                    // is sent and the listener is not called.
                    if (!VodMediaData.this.isCancelled()) {
                        VodMediaData.this.markRequestEnd();
                        VodMediaData.this.setActive(false);
                        Bundle bundle = new Bundle();
                        VodMediaData.this.resultBuilder = new ResultBuilder(bundle, httpRequest);
                        ResultBuilder resultBuilder;
                        if (obj != null) {
                            VodMediaData.this.video = (Video) obj;
                            // The uuid and vuid params are copied onto the video so they travel
                            // with it in the result bundle.
                            VodMediaData.this.video.setUu(VodMediaData.this.mediaDataParams.getString("uuid"));
                            VodMediaData.this.video.setVu(VodMediaData.this.mediaDataParams.getString("vuid"));
                            // Timestamp rejected: retry with the server's timestamp
                            if (10071 == VodMediaData.this.video.getCode() && VodMediaData.this.retryCount < 2) {
                                VodMediaData.this.timestamp = VodMediaData.this.video.getTimestamp();
                                VodMediaData.this.retryCount = VodMediaData.this.retryCount + 1;
                                LeLog.ePrint("LeVodMediaData", "TIMESTEMP_ERROR,Retry...");
                                // Returns without notifying the listener, so only the final
                                // attempt's outcome is reported. With retryCount at 0 or 1 a retry
                                // is sent; at 2 the response falls through to the error or success
                                // branch.
                                VodMediaData.this.requestVod();
                                return;
                            } else if (VodMediaData.this.video.isError()) {
                                VodMediaData.logHttpResultCode("gpc", httpRequest.getHttpCode(), VodMediaData.this.video.getCode(), VodMediaData.this.video.getMessage());
                                resultBuilder = VodMediaData.this.resultBuilder;
                                // The numeric code is used as both error code and subcode, with
                                // stats code 153 and an ec ending in "0000".
                                resultBuilder.setStatusCode(600003).setStatsCode(153).setErrorCode(VodMediaData.this.video.getCode() + "").setErrorMsg(VodMediaData.this.video.getMessage()).setEc(httpRequest.getBaseEc() + "0000").setSubcode(VodMediaData.this.video.getCode() + "").setLogContent(httpRequest.getLogContent());
                                bundle = VodMediaData.this.resultBuilder.build();
                            } else {
                                LeLog.ePrint("LeVodMediaData", "MEDIADATA_SUCCESS!!");
                                VodMediaData.logHttpResultCode("gpc", httpRequest.getHttpCode(), VodMediaData.this.video.getCode(), VodMediaData.this.video.getMessage());
                                // Success skips build(), so the request tag, version and HTTP code
                                // are not added.
                                bundle.putInt("status_code", 600001);
                                bundle.putParcelable("data", VodMediaData.this.video);
                            }
                        } else {
                            VodMediaData.logHttpResult("gpc", httpRequest.getHttpCode(), null, null);
                            resultBuilder = VodMediaData.this.resultBuilder;
                            resultBuilder.setStatusCode(600004).setEc(httpRequest.getBaseEc() + httpRequest.getStatusCode()).setSubcode(httpRequest.getHttpCode()).setLogContent(httpRequest.getLogContent());
                            bundle = VodMediaData.this.resultBuilder.build();
                        }
                        // Event 6000 is sent only when a listener is set; cancellation was already
                        // checked above.
                        if (VodMediaData.this.mediaDataListener != null) {
                            VodMediaData.this.mediaDataListener.onMediaDataEvent(6000, bundle);
                        }
                    }
                }
            });
            vodRequest.executeOnPoolExecutor();
        }
    }
}
