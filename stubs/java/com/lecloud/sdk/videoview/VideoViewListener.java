/*
 * Stand-in for LeCloud's VideoViewListener (not served): the player's state events, and the
 * question which of the video's rates (key -> name) to play.
 */
package com.lecloud.sdk.videoview;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface VideoViewListener {
    void onStateResult(int event, Bundle bundle);

    String onGetVideoRateList(LinkedHashMap<String, String> rateMap);
}
