/*
 * Stand-in for the VelteLio (MagicWindow) deep-link SDK entry (not served): initSDK keeps the
 * configuration; there is no link service to contact, so nothing else happens.
 */
package cn.veltelio;

import android.util.Log;

public final class VelteLioSDK {

    static final String TAG = "VelteLioSDK";
    private static MWConfiguration configuration;

    private VelteLioSDK() {
    }

    public static synchronized void initSDK(MWConfiguration config) {
        configuration = config;
        log("initSDK");
    }

    public static synchronized boolean isLogEnable() {
        return configuration != null && configuration.isLogEnable();
    }

    /** Logs through android.util.Log when the configuration enabled logging. */
    public static void log(String message) {
        if (isLogEnable()) {
            Log.d(TAG, message);
        }
    }
}
