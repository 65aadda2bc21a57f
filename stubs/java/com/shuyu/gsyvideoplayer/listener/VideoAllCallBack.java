/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (not served): what a player tells about its
 * playback. The app only ever passes null to setVideoAllCallBack; the stand-in player still calls
 * these when one is set.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's interface has many more callbacks than these three.
 */
public interface VideoAllCallBack {

    /** The video is ready and starts playing. */
    void onPrepared(String url);

    /** The video played to its end (not called while looping). */
    void onAutoComplete(String url);

    /** The video could not be played. */
    void onPlayError(String url);
}
