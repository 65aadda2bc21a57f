/*
 * Stand-in for Youzan's AbsChooserEvent (not served): called when the store page wants a file
 * (an <input type="file">); chooserIntent is the picker to start.
 */
package com.youzan.sdk.event;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

public abstract class AbsChooserEvent {
    public abstract void call(View view, Intent chooserIntent, int requestCode) throws ActivityNotFoundException;
}
