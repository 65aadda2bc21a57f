package com.cydaria.yaopai.mvp.manager.adaptermvp;

import com.cydaria.yaopai.mvp.manager.BaseDelegateCallback;
import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.mvp.views.IView;

/**
 * adapter代理类
 **/
public interface AdapterMvpDelegateCallback<P extends IPresenter, V extends IView> extends BaseDelegateCallback<P, V> {
}
