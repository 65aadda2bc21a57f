/*
 * Contract for MVP hosts: create the presenter, expose the host as view, return the presenter.
 */
package com.cydaria.yaopai.mvp.manager;

import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.mvp.views.IView;

/**
 * 通用的DelegateCallback
 **/
public interface BaseDelegateCallback<P extends IPresenter, V extends IView> {

    P createPresenter();

    V getMvpView();

    P getPresenter();
}
