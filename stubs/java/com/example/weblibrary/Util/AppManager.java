/*
 * Stand-in for the 53KF chat SDK's AppManager (not served): the stack of the SDK's open screens.
 * Finished screens drop out, as only weak references are held.
 */
package com.example.weblibrary.Util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity held = it.next().get();
            if (held == null || held.isFinishing()) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
