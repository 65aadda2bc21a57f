/*
 * Stand-in for ImmersionBar (not served): lays the activity's content under a transparent status
 * bar, with dark or light status-bar icons, through the activity's Window.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private float statusAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param isDarkFont  dark status-bar icons (for a light page behind them)
     * @param statusAlpha where dark icons are not available (before API 23), the status bar is
     *                    tinted black with this alpha (0..1) instead, so light icons stay readable
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusAlpha = statusAlpha;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < 21) {
            if (Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = Color.TRANSPARENT;
        // Below API 23, dark icons give only a black tint. ImmersionBar also makes
        // manufacturer-specific calls to turn the icons dark on older systems, and this stub makes
        // none.
        if (Build.VERSION.SDK_INT >= 23) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (darkFont) {
            int alpha = Math.round(Math.max(0f, Math.min(1f, statusAlpha)) * 255);
            color = Color.argb(alpha, 0, 0, 0);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /** Height of the system status bar in pixels, or 0 if the system does not say. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}
