/*
 * Extends the live media-data flow with an activity lookup. requestAction sends an ActionRequest
 * built from the shared mediaDataParams bundle. Its callback stores the activity auth info, picks
 * a live from it, copies that live's id into the params and reports the outcome to the listener as
 * event 6003. The activity's play type is mirrored into the "usehls" parameter and the usesHls
 * field, so both getPlayTypeHls and a later requestLive (routed here through updateHlsFlag) see
 * it. The liveInfo, actionDataInfo and activityBeginTime fields live in LiveMediaData and are
 * shared with its live request callback.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IActionMediaData;
import com.lecloud.sdk.api.md.request.ActionRequest;
import com.lecloud.sdk.api.md.entity.action.ActionLiveAuthInfo;
import com.lecloud.sdk.api.md.entity.action.ActionPlayConfig;
import com.lecloud.sdk.api.md.entity.action.ActionPlayInfo;
import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

public class ActionMediaData extends LiveMediaData implements IActionMediaData {
    private static final String logTag = "a";
    /**
     * Created on the first requestAction and reused afterwards; it reaches all state through the
     * outer instance, so a reused listener sees the current fields.
     */
    private HttpRequest.OnResultListener resultListener2;
    /**
     * Set only by updateHlsFlag; stays false until activity data with play info has been received.
     */
    private boolean usesHls;

    public ActionMediaData(Context context) {
        super(context);
    }

    /**
     * Does nothing when no activity data or play info is held, so both the parameter and the field
     * keep their previous values.
     */
    final void updateHlsFlag() {
        if (this.actionDataInfo != null) {
            ActionPlayInfo actionPlayInfo = this.actionDataInfo.getActionPlayInfo();
            if (actionPlayInfo != null) {
                this.mediaDataParams.putBoolean("usehls", actionPlayInfo.playTypeHls());
                this.usesHls = actionPlayInfo.playTypeHls();
            }
        }
    }

    /**
     * Scans in list order and returns the first live whose status is 1; for statuses [0, 1, 1] the
     * second entry is returned. Returns null when the auth info or its data is null, or when the
     * list is empty.
     */
    public LiveInfo getFirstEnableLive(ActionLiveAuthInfo actionLiveAuthInfo) {
        // Falls back to the last live when none is enabled
        LiveInfo lastLiveInfo = null;
        if (actionLiveAuthInfo != null && actionLiveAuthInfo.getData() != null) {
            for (LiveInfo liveInfo : actionLiveAuthInfo.getData().getActionPlayInfo().getLiveInfos()) {
                lastLiveInfo = liveInfo;
                if (liveInfo.getStatus() == 1) {
                    return liveInfo;
                }
            }
        }
        return lastLiveInfo;
    }

    /**
     * True only when a live has been chosen and its status is 1, the same test getFirstEnableLive
     * applies.
     */
    public boolean machineIsAvailable() {
        return this.liveInfo != null && this.liveInfo.getStatus() == 1;
    }

    public boolean actionIsAvailable() {
        return this.actionDataInfo != null && this.actionDataInfo.getLvInfo() != null && this.actionDataInfo.getLvInfo().getActivityState() == 1;
    }

    /**
     * The flag is refreshed before the live id is stored and the request sent, so the LiveRequest
     * reads the activity's play type from the params.
     */
    public void requestLive(String liveId) {
        updateHlsFlag();
        super.requestLive(liveId);
    }

    /**
     * Skipped entirely once cancelled; the request reads the current mediaDataParams, so they must
     * be set beforehand.
     */
    public void requestAction() {
        if (!isCancelled()) {
            logRequestParams();
            ActionRequest actionRequest = new ActionRequest();
            actionRequest.setParams(this.mediaDataParams);
            actionRequest.setContext(this.context);
            if (this.resultListener2 == null) {
                this.resultListener2 = new HttpRequest.OnResultListener() {
                    public final void OnRequestResult(HttpRequest httpRequest, Object obj) {
                        Bundle bundle = new Bundle();
                        ActionMediaData.this.resultBuilder = new ResultBuilder(bundle, httpRequest);
                        if (obj != null) {
                            ActionMediaData.this.actionAuthInfo = (ActionLiveAuthInfo) obj;
                            ActionMediaData.this.actionDataInfo = ActionMediaData.this.actionAuthInfo.getData();
                            // The chosen live's id is copied into the params only when that live
                            // has at least one stream, so a later requestLive without an id uses
                            // it.
                            ActionMediaData.this.liveInfo = ActionMediaData.this.getFirstEnableLive(ActionMediaData.this.actionAuthInfo);
                            if (ActionMediaData.this.liveInfo != null && ActionMediaData.this.liveInfo.getStreams() != null && ActionMediaData.this.liveInfo.getStreams().size() > 0) {
                                ActionMediaData.this.mediaDataParams.putString("liveid", ActionMediaData.this.liveInfo.getLiveId());
                            }
                            if (!(ActionMediaData.this.actionDataInfo == null || ActionMediaData.this.actionDataInfo.getLvInfo() == null)) {
                                ActionMediaData.this.activityBeginTime = ActionMediaData.this.actionDataInfo.getLvInfo().getmActivityBeginTime();
                            }
                            String errCode = ActionMediaData.this.actionAuthInfo.getErrCode();
                            String errMsg = ActionMediaData.this.actionAuthInfo.getErrMsg();
                            ResultBuilder resultBuilder;
                            // An empty error code or "200" counts as success. If the activity data
                            // or its live config is missing, nothing is put into the bundle and
                            // the listener receives it empty.
                            if (TextUtils.isEmpty(errCode) || "200".equals(errCode)) {
                                if (!(ActionMediaData.this.actionDataInfo == null || ActionMediaData.this.actionDataInfo.getActionLiveConfig() == null)) {
                                    ActionPlayConfig actionLiveConfig = ActionMediaData.this.actionDataInfo.getActionLiveConfig();
                                    CoverConfig fromActionLiveConfig = CoverConfig.fromActionLiveConfig(actionLiveConfig);
                                    ActionMediaData.this.actionAuthInfo.setCoverConfig(fromActionLiveConfig);
                                    ActionMediaData.this.actionAuthInfo.setShowOnlinePeople(actionLiveConfig.getPersonNumStatus() == 1);
                                    // Runs only on this success path, after actionDataInfo has
                                    // been replaced, so "usehls" follows the newly received
                                    // activity.
                                    ActionMediaData.this.updateHlsFlag();
                                    bundle.putInt("status_code", 600001);
                                    bundle.putParcelable("data", ActionMediaData.this.actionAuthInfo);
                                }
                            } else {
                                resultBuilder = ActionMediaData.this.resultBuilder;
                                // The ec value is the request's base ec with "0000" appended, and
                                // the server's error code is reused as the subcode.
                                resultBuilder.setStatusCode(600003).setStatsCode(60).setErrorCode(errCode).setErrorMsg(errMsg).setEc(httpRequest.getBaseEc() + "0000").setSubcode(errCode).setLogContent(httpRequest.getLogContent());
                                bundle = ActionMediaData.this.resultBuilder.build();
                                ActionMediaData.logHttpResult("Action MediaData", httpRequest.getHttpCode(), ActionMediaData.this.actionAuthInfo.getErrCode(), ActionMediaData.this.actionAuthInfo.getErrMsg());
                            }
                        } else {
                            ActionMediaData.logHttpResult("Action MediaData", httpRequest.getHttpCode(), null, null);
                            ResultBuilder resultBuilder = ActionMediaData.this.resultBuilder;
                            resultBuilder.setStatusCode(600004).setEc(httpRequest.getBaseEc() + httpRequest.getStatusCode()).setSubcode(httpRequest.getHttpCode()).setLogContent(httpRequest.getLogContent());
                            bundle = ActionMediaData.this.resultBuilder.build();
                        }
                        // Active is cleared before the listener is told. No event is sent once
                        // cancel has been called, although the received state above is still
                        // stored.
                        ActionMediaData.this.setActive(false);
                        if (ActionMediaData.this.mediaDataListener != null && !ActionMediaData.this.isCancelled()) {
                            ActionMediaData.this.mediaDataListener.onMediaDataEvent(6003, bundle);
                        }
                    }
                };
            }
            actionRequest.setOnResultListener(this.resultListener2);
            actionRequest.executeOnPoolExecutor();
        }
    }

    public boolean getPlayTypeHls() {
        return this.usesHls;
    }

    /**
     * A null argument is ignored; liveInfo and the HLS flag are not recomputed here.
     */
    public void resetActionInfo(ActionLiveAuthInfo actionLiveAuthInfo) {
        if (actionLiveAuthInfo != null) {
            this.actionAuthInfo = actionLiveAuthInfo;
            this.actionDataInfo = this.actionAuthInfo.getData();
            LeLog.dPrint(logTag, "clone媒资 重新设置ActionInfo is null " + (actionLiveAuthInfo == null));
        }
    }
}
