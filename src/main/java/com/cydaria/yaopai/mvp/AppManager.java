/*
 * Keeps one process-wide static stack of live activities. Entries are pushed by addActivity and
 * removed by removeAvtivity as pages are created and destroyed, so currentActivity is the most
 * recently added page still on the stack. The finish methods call finish on the pages they select
 * and drop those pages from the stack right away, without waiting for the pages' own removal
 * calls.
 */
package com.cydaria.yaopai.mvp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈：页面创建时加入、销毁时移除，用于取当前页面和批量关闭页面。
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeAvtivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶，即最后加入的页面；栈为空时为 null。
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because removing from the stack while looping over it directly
        // would throw ConcurrentModificationException. equals on getClass matches the exact class
        // only, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /**
     * 关闭除栈顶以外的全部页面，栈顶页面由调用者自己关闭。
     */
    public void finishAlltopActivity() {
        Activity top = currentActivity();
        for (Activity activity : activityStack) {
            if (activity != top) {
                activity.finish();
            }
        }
        // The stack is emptied and the top page pushed back, leaving it as the only entry.
        activityStack.clear();
        if (top != null) {
            activityStack.add(top);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
