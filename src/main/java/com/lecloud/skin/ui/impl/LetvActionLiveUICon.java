/*
 * Live UI control that adds no behavior of its own; each of its three constructors passes its
 * arguments straight to the matching LetvLiveUICon constructor.
 */
package com.lecloud.skin.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 活动的ui
 */
public class LetvActionLiveUICon extends LetvLiveUICon {

    public LetvActionLiveUICon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LetvActionLiveUICon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetvActionLiveUICon(Context context) {
        super(context);
    }
}
