package com.cydaria.yaopai.mvp.manager.fragmentmvp;

import com.cydaria.yaopai.mvp.manager.BaseDelegateCallback;
import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.mvp.views.IView;

/**
 * 第一层代理
 **/
public interface FragmentMvpDelegateCallback<P extends IPresenter, V extends IView> extends BaseDelegateCallback<P, V> {
}
