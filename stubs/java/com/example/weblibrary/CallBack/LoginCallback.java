/*
 * Stand-in for the 53KF chat SDK's visitor login callback (not served). The stand-in has no
 * visitor login, so nothing reports to one.
 */
package com.example.weblibrary.CallBack;

public interface LoginCallback {
    void onLoginSuccess(String info);

    void onLoginError(String error);
}
