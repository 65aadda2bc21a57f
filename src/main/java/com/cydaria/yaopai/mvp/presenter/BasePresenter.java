/*
 * Keeps a reference to its view from construction until detachView clears it; the model set
 * through attachModel is only stored here.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.mvp.model.IModel;
import com.cydaria.yaopai.mvp.views.IView;

/**
 * Presenter 基类：持有 View，页面销毁时由基类页面调用 detachView 解除。
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    private V mvpView;
    private IModel model;

    public BasePresenter(V mvpView) {
        // Attaches in the constructor, so the view is available as soon as the presenter exists.
        attachView(mvpView);
    }

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void attachModel(IModel model) {
        this.model = model;
    }

    @Override
    public void detachView() {
        // After this getMvpView returns null, so late callbacks must check before use.
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
