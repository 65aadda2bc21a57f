/*
 * Base of every view interface here: loading show and hide, error reporting with both an int
 * resource id and a message string, and a re-login hook.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * description:view 基类
 */
public interface IView {

    void showLoading();
    void hideLoading();
    void onError(int resId,String err);
    void onAgainLogin();

}
