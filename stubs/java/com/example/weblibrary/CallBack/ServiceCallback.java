/*
 * Stand-in for the 53KF chat SDK's ServiceCallback (not served): the answer to
 * VP53Manager.quitService.
 */
package com.example.weblibrary.CallBack;

public interface ServiceCallback {
    void onQuitSuccess();

    void onQuitFailed();
}
