/*
 * Stand-in for LeCloud skin's LetvLiveUICon (not served): the live player's control skin, the
 * superclass of the tree's LetvActionLiveUICon. Only its view constructors are used.
 */
package com.lecloud.skin.ui.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LetvLiveUICon extends FrameLayout {

    public LetvLiveUICon(Context context) {
        super(context);
    }

    public LetvLiveUICon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetvLiveUICon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
