/*
 * Sends a phone number, a verification code and a type to PhoneNoCode.Verify. The returned
 * StateBean goes unchanged to the view through getVerify, so the view reads the outcome from the
 * bean itself.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPOrderPhoneNoVerifyView;

import java.util.HashMap;

public class YPOrderPhoneNoVerifyPresenter extends BasePresenter<YPOrderPhoneNoVerifyView> {

    public YPOrderPhoneNoVerifyPresenter(YPOrderPhoneNoVerifyView mvpView) {
        super(mvpView);
    }

    public void setVerify(String phone, String code, String type) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("api", "PhoneNoCode.Verify");
        map.put("phoneNo", phone);
        map.put("code", code);
        // type is put in the map as given, with no check here, like phone and code.
        map.put("type", type);

        Model.getObservable(Model.getServer().phoneNoCodeVerify(map), new CustomObserver<StateBean>(getMvpView()) {

            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().getVerify(stateBean);
            }
        });

    }
}
