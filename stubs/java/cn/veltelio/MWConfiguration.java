/*
 * Stand-in for MagicWindow/VelteLio's MWConfiguration (not served): the settings handed to
 * VelteLioSDK.initSDK. Only the log switch is used.
 */
package cn.veltelio;

import android.content.Context;

public class MWConfiguration {

    private final Context context;
    private boolean logEnable;

    public MWConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public Context getContext() {
        return context;
    }
}
