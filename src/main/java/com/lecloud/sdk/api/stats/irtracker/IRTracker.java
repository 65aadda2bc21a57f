/*
 * Reports video playback events to the IRVideo tracker. The constructor initializes the shared
 * IRVideo instance with this Context and a fixed key, and setVideoUnique stores the video ID.
 * newVideoPlayInfo then builds the VideoPlayInfo that sendVideoTracker updates on each later
 * event.
 */
package com.lecloud.sdk.api.stats.irtracker;

import android.content.Context;

import cn.com.iresearch.vvtracker.IRVideo;
import cn.com.iresearch.vvtracker.dao.VideoPlayInfo;

public class IRTracker {

    private static final String TAG = "IRTracker";

    private final Context mContext;
    public static final String INIT = "init";
    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String END = "end";

    private VideoPlayInfo mVideoPlayInfo;

    private String mVideoUnique;

    public IRTracker(Context context) {
        mContext = context;
        IRVideo.getInstance().init(mContext, "UA-letv-140001");
    }

    /**
     * Replaces any earlier info object. The video ID is copied from mVideoUnique now, so
     * setVideoUnique must be called first or the ID stays null.
     */
    public VideoPlayInfo newVideoPlayInfo() {
        mVideoPlayInfo = new VideoPlayInfo();
        mVideoPlayInfo.setVideoID(mVideoUnique);
        mVideoPlayInfo.setCustomVal("letv");
        mVideoPlayInfo.setAction(INIT);
        return mVideoPlayInfo;
    }

    /**
     * Does nothing until newVideoPlayInfo has run. Any exception, including one from a null
     * action, is swallowed.
     */
    public void sendVideoTracker(String action, long videoLength, long playTime) {
        if (mVideoPlayInfo == null) {
            return;
        }
        try {
            mVideoPlayInfo.setAction(action);
            mVideoPlayInfo.setVideoLength(videoLength);
            mVideoPlayInfo.setPlayTime(playTime);
            // Only play and end reach IRVideo; init and pause just update the stored fields.
            if (action.equals(PLAY)) {
                IRVideo.getInstance().videoPlay(mContext);
            } else if (action.equals(END)) {
                IRVideo.getInstance().videoEnd(mContext);
            }
        } catch (Exception localException) {
        }
    }

    public void setVideoUnique(String vu) {
        this.mVideoUnique = vu;
    }
}
