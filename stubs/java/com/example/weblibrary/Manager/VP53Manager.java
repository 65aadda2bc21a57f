/*
 * Stand-in for the 53KF customer-service chat SDK's VP53Manager (not served): there is no chat
 * server, so no visitor session is ever open and quitService has nothing to close: it reports
 * onQuitSuccess on the main thread.
 */
package com.example.weblibrary.Manager;

import android.os.Handler;
import android.os.Looper;

import com.example.weblibrary.CallBack.ServiceCallback;

public final class VP53Manager {

    private static VP53Manager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VP53Manager() {
    }

    public static synchronized VP53Manager getInstance() {
        if (instance == null) {
            instance = new VP53Manager();
        }
        return instance;
    }

    public void quitService(final ServiceCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onQuitSuccess();
            }
        });
    }
}
