/*
 * Lifecycle hooks for a fragment's MVP delegate, ending at view destruction.
 */
package com.cydaria.yaopai.mvp.manager.fragmentmvp;

public interface FragmentDelegate {
    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();
}
