/*
 * Stand-in for Youzan's AbsAuthEvent (not served): called when the store page needs the user's login.
 */
package com.youzan.sdk.event;

import android.view.View;

public abstract class AbsAuthEvent {
    public abstract void call(View view, boolean needLogin);
}
