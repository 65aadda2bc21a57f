/*
 * Stand-in for VelteLio's MLinkAPIFactory (not served): hands out the one MLinkAPI of the process.
 */
package cn.veltelio;

import android.content.Context;

import cn.veltelio.mlink.MLinkAPI;

public final class MLinkAPIFactory {

    private static MLinkAPI api;

    private MLinkAPIFactory() {
    }

    public static synchronized MLinkAPI createAPI(Context context) {
        if (api == null) {
            api = new MLinkAPI(context);
        }
        return api;
    }
}
