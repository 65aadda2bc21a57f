/*
 * Stand-in for iResearch's VideoPlayInfo (analytics, not served): the record of one playback.
 */
package cn.com.iresearch.vvtracker.dao;

/**
 * Setters only store their values; nothing in this class reads them back.
 */
public class VideoPlayInfo {
    private String videoID;
    private String customVal;
    private String action;
    private long videoLength;
    private long playTime;

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setCustomVal(String customVal) {
        this.customVal = customVal;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
