/*
 * Fetches live-stream auth data and scheduling node lists, and turns stream entries into playable
 * URLs. requestLive sends a LiveRequest built from mediaDataParams and reports event 6001;
 * requestGSLB fetches a node list from a given URL and reports event 6002. Both callbacks clear
 * the active flag, record timing and build their result bundle through ResultBuilder, and neither
 * notifies the listener after cancel. The live callback attaches the returned streams to the
 * LiveInfo matched in the held activity data, and findUrlByRate later searches those streams by
 * rate type.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.ILiveMediaData;
import com.lecloud.sdk.api.md.request.GslbRequest;
import com.lecloud.sdk.api.md.request.LiveRequest;
import com.lecloud.sdk.api.md.entity.action.ActionDataInfo;
import com.lecloud.sdk.api.md.entity.action.ActionLiveAuthInfo;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.api.md.entity.live.LiveAuthInfo;
import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.entity.live.Stream;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveMediaData extends MediaData implements ILiveMediaData {
    /**
     * Filled only by the activity subclass; returned by getmActivityBeginTime.
     */
    protected String activityBeginTime;
    protected ActionLiveAuthInfo actionAuthInfo;
    protected ActionDataInfo actionDataInfo;
    protected LiveAuthInfo liveAuthInfo;
    /**
     * The live whose streams findUrlByRate searches. It is set by the activity callback, by
     * resetLiveInfo, or by the live callback when activity data is held.
     */
    protected LiveInfo liveInfo;
    /**
     * Built on the first requestLive and reused by later calls.
     */
    private HttpRequest.OnResultListener resultListener;

    public LiveMediaData(Context context) {
        super(context);
    }

    /**
     * Requires mediaDataParams to be set, since they are logged and passed to the request; does
     * nothing after cancel.
     */
    public void requestLive() {
        if (!isCancelled()) {
            markRequestStart();
            logRequestParams();
            LiveRequest liveRequest = new LiveRequest();
            liveRequest.setParams(this.mediaDataParams);
            liveRequest.setContext(this.context);
            if (this.resultListener == null) {
                this.resultListener = new HttpRequest.OnResultListener() {
                    public final void OnRequestResult(HttpRequest httpRequest, Object obj) {
                        LiveMediaData.this.markRequestEnd();
                        LiveMediaData.this.setActive(false);
                        Bundle bundle = new Bundle();
                        LiveMediaData.this.resultBuilder = new ResultBuilder(bundle, httpRequest);
                        if (obj != null) {
                            LiveMediaData.this.liveAuthInfo = (LiveAuthInfo) obj;
                            if (LiveMediaData.this.liveAuthInfo != null) {
                                // The returned auth info decides the play type, given the current
                                // "usehls" value with false as default. The answer is written back
                                // so findUrlByRate picks the matching scheme.
                                boolean playTypeHls = LiveMediaData.this.liveAuthInfo.playTypeHls(LiveMediaData.this.mediaDataParams.getBoolean("usehls", false));
                                LiveMediaData.this.mediaDataParams.putBoolean("usehls", playTypeHls);
                            }
                            List<Stream> streams = LiveMediaData.this.liveAuthInfo.getStreams();
                            String liveId = LiveMediaData.this.liveAuthInfo.getLiveId();
                            // Without activity data, liveInfo keeps its earlier value (for example
                            // one given to resetLiveInfo) and the new streams are not attached to
                            // it.
                            if (LiveMediaData.this.actionDataInfo != null) {
                                LiveMediaData.this.liveInfo = LiveMediaData.this.actionDataInfo.getActionPlayInfo().getLiveInfoById(liveId);
                            }
                            if (LiveMediaData.this.liveInfo != null) {
                                LiveMediaData.this.liveInfo.setStreams(streams);
                            }
                            // A result carrying an error code other than "200" is reported as an
                            // error with its code and message; otherwise it is reported as success.
                            String errCode = LiveMediaData.this.liveAuthInfo.getErrCode();
                            String errMsg = LiveMediaData.this.liveAuthInfo.getErrMsg();
                            // Success puts 600001, the live id and the auth info straight into the
                            // bundle, so build() and its request fields are not used on that path.
                            if (TextUtils.isEmpty(errCode) || "200".equals(errCode)) {
                                bundle.putInt("status_code", 600001);
                                bundle.putString("liveId", LiveMediaData.this.liveAuthInfo.getLiveId());
                                bundle.putParcelable("data", LiveMediaData.this.liveAuthInfo);
                            } else {
                                LiveMediaData.this.resultBuilder.setStatusCode(600003).setErrorCode(errCode).setErrorMsg(errMsg).setLogContent(httpRequest.getLogContent());
                                bundle = LiveMediaData.this.resultBuilder.build();
                            }
                        } else {
                            // A null result object takes this path: status 600004, an ec formed
                            // from the request's base ec followed by its status code, and the HTTP
                            // code as subcode.
                            ResultBuilder resultBuilder = LiveMediaData.this.resultBuilder;
                            resultBuilder.setStatusCode(600004).setEc(httpRequest.getBaseEc() + httpRequest.getStatusCode()).setSubcode(httpRequest.getHttpCode()).setLogContent(httpRequest.getLogContent());
                            bundle = LiveMediaData.this.resultBuilder.build();
                        }
                        // The stored auth info and stream attachment above still happen after
                        // cancel; only this listener call is skipped.
                        if (LiveMediaData.this.mediaDataListener != null && !LiveMediaData.this.isCancelled()) {
                            LiveMediaData.this.mediaDataListener.onMediaDataEvent(6001, bundle);
                        }
                    }
                };
            }
            liveRequest.setOnResultListener(this.resultListener);
            liveRequest.executeOnPoolExecutor();
        }
    }

    public void resetLiveInfo(LiveInfo live) {
        this.liveInfo = live;
    }

    /**
     * Overwrites any earlier "liveid" parameter before sending.
     */
    public void requestLive(String liveId) {
        this.mediaDataParams.putString("liveid", liveId);
        requestLive();
    }

    /**
     * Marks the instance active again, unlike requestLive, and creates a fresh listener on each
     * call.
     */
    public void requestGSLB(String gslbUrl) {
        if (!isCancelled()) {
            markGslbStart();
            setActive(true);
            LeLog.dPrint("LiveMediaData", "开始访问调度服务器" + gslbUrl);
            GslbRequest gslbRequest = new GslbRequest();
            gslbRequest.setUrl(gslbUrl);
            gslbRequest.setContext(this.context);
            gslbRequest.setOnResultListener(new HttpRequest.OnResultListener() {
                public final void OnRequestResult(HttpRequest httpRequest, Object obj) {
                    LiveMediaData.this.markGslbEnd();
                    LiveMediaData.this.setActive(false);
                    Bundle bundle = new Bundle();
                    LiveMediaData.this.resultBuilder = new ResultBuilder(bundle, httpRequest);
                    if (obj != null) {
                        NodeInfoList nodeInfoList = (NodeInfoList) obj;
                        ResultBuilder resultBuilder;
                        if (nodeInfoList.isError()) {
                            // Error code "444" only adds a log line. It is otherwise reported like
                            // every other node-list error, with stats code 473 and an ec ending in
                            // "0000".
                            if ("444".equals(nodeInfoList.getErcode())) {
                                LeLog.ePrint("LiveMediaData", "CDN过载保护 ,直播无法播放");
                            }
                            resultBuilder = LiveMediaData.this.resultBuilder;
                            resultBuilder.setStatusCode(600003).setStatsCode(473).setErrorCode(nodeInfoList.getErcode()).setErrorMsg(nodeInfoList.getErrinfo()).setEc(httpRequest.getBaseEc() + "0000").setSubcode(nodeInfoList.getErcode()).setLogContent(httpRequest.getLogContent());
                            bundle = LiveMediaData.this.resultBuilder.build();
                            LiveMediaData.logHttpResult("请求调度error", httpRequest.getHttpCode(), nodeInfoList.getErcode(), nodeInfoList.getErrinfo());
                        } else {
                            bundle.putInt("status_code", 600001);
                            bundle.putParcelable("data", nodeInfoList);
                        }
                    } else {
                        ResultBuilder resultBuilder2 = LiveMediaData.this.resultBuilder;
                        resultBuilder2.setStatusCode(600004).setEc(httpRequest.getBaseEc() + httpRequest.getStatusCode()).setSubcode(httpRequest.getHttpCode()).setLogContent(httpRequest.getLogContent());
                        bundle = LiveMediaData.this.resultBuilder.build();
                        LiveMediaData.logHttpResult("请求调度error", httpRequest.getHttpCode(), null, null);
                    }
                    if (LiveMediaData.this.mediaDataListener != null && !LiveMediaData.this.isCancelled()) {
                        LiveMediaData.this.mediaDataListener.onMediaDataEvent(6002, bundle);
                    }
                }
            });
            gslbRequest.executeOnPoolExecutor();
        }
    }

    /**
     * After cancel the auth info is dropped, but liveInfo and the activity fields stay as they
     * were.
     */
    public void cancel() {
        super.cancel();
        this.liveAuthInfo = null;
    }

    public String getmActivityBeginTime() {
        return this.activityBeginTime;
    }

    /**
     * Builds a fixed query from the map, then returns the first stream whose rate type equals
     * playType with that query appended. Returns null when no live or streams are held, or when no
     * rate matches.
     */
    public String findUrlByRate(String playType) {
        Map hashMap = new HashMap();
        hashMap.put("tag", "live");
        hashMap.put("platid", "10");
        hashMap.put("splatid", "1080");
        hashMap.put("format", "1");
        hashMap.put("expect", "3");
        hashMap.put("scheme", "rtmp");
        hashMap.put("ext", "m3u8");
        Uri.Builder builder = new Uri.Builder();
        for (String str : (Set<String>) hashMap.keySet()) {
            builder.appendQueryParameter(str, (String) hashMap.get(str));
        }
        String uri = builder.build().toString();
        // Uri.Builder with only query parameters yields a string starting with "?", e.g.
        // "?tag=live&...". Dropping that character and prefixing "&" gives "&tag=live&...", ready
        // to append to a stream URL. The key order follows the HashMap's iteration.
        String str2 = "&" + uri.substring(1);
        StringBuilder append = new StringBuilder("findUrlByRate:liveInfo= ").append(this.liveInfo);
        if (!(this.liveInfo == null || this.liveInfo.getStreams() == null || this.liveInfo.getStreams().size() <= 0)) {
            for (Stream stream : this.liveInfo.getStreams()) {
                StringBuilder append2 = new StringBuilder("findUrlByRate: ").append(stream.getRateType()).append("==");
                append2.append(stream.getStreamUrl());
                if (stream.getRateType().equals(playType)) {
                    String streamUrl = stream.getStreamUrl();
                    if (this.mediaDataParams.getBoolean("usehls", false)) {
                        // String.replace swaps every "rtmp" in the query, so "scheme=rtmp" becomes
                        // "scheme=hls".
                        uri = str2.replace("rtmp", "hls");
                    } else {
                        uri = str2;
                    }
                    return streamUrl + uri;
                }
            }
        }
        return null;
    }

    /**
     * Reads the "customerId" parameter; returns null when no params have been set.
     */
    public String getUserId() {
        if (this.mediaDataParams != null) {
            return this.mediaDataParams.getString("customerId");
        }
        return null;
    }

    public String getVideoId() {
        return this.liveInfo != null ? this.liveInfo.getLiveId() : null;
    }
}
