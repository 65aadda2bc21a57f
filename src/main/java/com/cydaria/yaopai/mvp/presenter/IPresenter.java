package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.mvp.model.IModel;
import com.cydaria.yaopai.mvp.views.IView;

/**
 * 定义所有Presenter都要实现的基础接口
 **/
public interface IPresenter<V extends IView> {
    /**
     * Attach a View to this Presenter
     * This Presenter will perform all the actions on this View.
     *
     * @param view The {@link com.cydaria.yaopai.mvp.views.IView} that this {@link IPresenter} will perform actions on.
     */
    void attachView(V view);

    /**
     * Attach a Model to this Presenter.
     * This Presenter will perform all the actions on this Model.
     *
     * @param model The {@link com.cydaria.yaopai.mvp.model.IModel} that this {@link IPresenter} will perform actions on.
     */
    void attachModel(IModel model);

    /**
     * Detach the View.
     * After this method runs successfully, this Presenter has no Views to perform actions on.
     */
    void detachView();


}
