/*
 * Lifecycle hooks, from create to destroy, for an activity's MVP delegate.
 */
package com.cydaria.yaopai.mvp.manager.activitymvp;

/**
 * ActivityDelegate代理类
 **/
public interface ActivityDelegate {
    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

}
