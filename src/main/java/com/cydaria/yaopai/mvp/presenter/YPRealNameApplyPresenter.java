/*
 * Starts a real-name application. getRealNameApply sends an identity number, a real name and a
 * fixed return URL to User.RealNameApply. It passes the Url field of the reply to
 * setRealNameApply, so the view receives a URL rather than a success flag.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPRealNameApplyView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册实名
 */

public class YPRealNameApplyPresenter extends BasePresenter<YPRealNameApplyView> {

    public YPRealNameApplyPresenter(YPRealNameApplyView mvpView) {
        super(mvpView);

    }

    public void getRealNameApply(String cardId, String userName) {


        Map<String, Object> map = new HashMap<>();
        map.put("api", "User.RealNameApply");
        map.put("identityNo", cardId);
        map.put("realName", userName);
        // The return URL is a constant app scheme and is not taken from the caller.
        map.put("returnUrl", "zhima://app.example");

        Model.getObservable(Model.getServer().realNameApply(map), new CustomObserver<StateBean>(getMvpView()) {

            @Override
            public void onNext(StateBean stateBean) {
                String url = stateBean.Url;
                getMvpView().setRealNameApply(url);
            }
        });
    }

}
