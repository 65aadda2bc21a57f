/*
 * Submits a photographer-authentication update and tells the view whether the server accepted it.
 * The request map holds only the remote method name. Only the reply's Success flag reaches
 * setPhotographerAuth.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPPhotographerAuthView;

import java.util.HashMap;
import java.util.Map;

/**
 *  摄影师填写认证信息
 */

public class YPPhotographerAuthPresenter extends BasePresenter<YPPhotographerAuthView> {
    public YPPhotographerAuthPresenter(YPPhotographerAuthView mvpView) {
        super(mvpView);
    }

    public void getPhotographerAuth() {
        Map<String, Object> map = new HashMap<>();
        map.put("api","PhotographerAuthentication.Update");

        Model.getObservable(Model.getServer().photographerAuthentication(map), new CustomObserver<StateBean>(getMvpView()) {

            @Override
            public void onNext(StateBean stateBean) {
                // Only the boolean is forwarded; the rest of the StateBean is not passed to the
                // view.
                getMvpView().setPhotographerAuth(stateBean.Success);
            }
        });
    }
}
