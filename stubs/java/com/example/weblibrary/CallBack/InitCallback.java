/*
 * Stand-in for the 53KF chat SDK's init callback (not served): the type ClientSchedule reports
 * an init result to.
 */
package com.example.weblibrary.CallBack;

public interface InitCallback {
    void onInitSuccess();

    void onInitError(String error);
}
