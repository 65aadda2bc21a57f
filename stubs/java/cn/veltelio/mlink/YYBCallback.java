/*
 * Stand-in for VelteLio's YYBCallback (not served): the answer of MLinkAPI.checkYYB, whether a link
 * was left pending by an install from the app store.
 */
package cn.veltelio.mlink;

import android.content.Context;

public interface YYBCallback {
    void onSuccess();

    void onFailed(Context context);
}
