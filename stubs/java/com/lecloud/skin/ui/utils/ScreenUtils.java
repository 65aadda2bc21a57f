/*
 * Stand-in for LeCloud skin's ScreenUtils (not served): the current screen orientation.
 */
package com.lecloud.skin.ui.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
