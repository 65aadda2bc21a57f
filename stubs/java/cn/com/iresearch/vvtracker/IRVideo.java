/*
 * Stand-in for iResearch's video tracker IRVideo (analytics, not served): there is no tracking
 * service to report to, so init, videoPlay and videoEnd report nothing.
 */
package cn.com.iresearch.vvtracker;

import android.content.Context;

public final class IRVideo {

    private static final IRVideo INSTANCE = new IRVideo();

    private IRVideo() {
    }

    public static IRVideo getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String uaid) {
    }

    public void videoPlay(Context context) {
    }

    public void videoEnd(Context context) {
    }
}
