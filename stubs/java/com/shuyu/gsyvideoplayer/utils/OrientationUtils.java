/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the activity between portrait
 * and landscape when the player's fullscreen button is pressed. getScreenType() is the activity's
 * requested orientation, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or _PORTRAIT (1). It does
 * not follow the device's sensor.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The library's class also has backToProtVideo() and setEnable(), which this stub lacks.
 */
public class OrientationUtils {

    private Activity activity;
    private StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        if (player != null) {
            player.setFullscreen(getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) while turned, otherwise _PORTRAIT (1). */
    public int getScreenType() {
        if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** Turns to landscape, or back to portrait when already turned. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        boolean toLandscape = getScreenType() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(toLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (player != null) {
            player.setFullscreen(toLandscape);
        }
    }

    /** Lets go of the activity and the player; later calls do nothing. */
    public void releaseListener() {
        activity = null;
        player = null;
    }
}
