/*
 * Handles phone-number sign-in and registration, each in two steps: first request a code, then
 * verify it to get a token. A separate User.CheckPhoneNo call reports the reply's Result flag.
 * Every reply is a StateBean, and one field is picked from it: Success for the code requests,
 * Token for the verify calls, Result for the check. The presenter keeps no state between steps, so
 * the phone number must be passed again to each call.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLoginWithPhoneNoView;

import java.util.HashMap;
import java.util.Map;

public class YPLoginWithPhoneNoPresenter extends BasePresenter<YPLoginWithPhoneNoView> {
    public YPLoginWithPhoneNoPresenter(YPLoginWithPhoneNoView mvpView) {
        super(mvpView);
    }

    /**
     * Sign-in step one. The view gets the reply's Success flag, not a token; the token comes from
     * getLogin.
     */
    public void getLoginCode(String phoneNo, String phonePrefix){
        Map<String, Object> map = new HashMap<>();
        map.put("api","User.SignInWithPhoneNo");
        map.put("phoneNo",phoneNo);
        Model.getObservable(Model.getServer().loginGetCode(map),new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                boolean success = bean.Success;
                getMvpView().setLoginCode(success);
            }
        });
    }

    /**
     * Sign-in step two sends the code the user received together with the same phoneNo used in
     * getLoginCode.
     */
    public void getLogin(String phoneNo,String code){
        Map<String, Object> map = new HashMap<>();
        map.put("api","User.SignInWithPhoneNoVerify");
        map.put("code",code);
        map.put("phoneNo",phoneNo);
        Model.getObservable(Model.getServer().login(map),new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                // The token is passed on as is, with no null or empty check here, so the view must
                // handle a reply without one.
                String token = bean.Token;
                getMvpView().setLogin(token);
            }
        });
    }

    /**
     * Unlike the other calls, this one reads the reply's Result field rather than Success or
     * Token.
     */
    public void getCheckPhoneNo(String phoneNo) {
        Map<String,Object> mapCheck = new HashMap<>();
        mapCheck.put("api","User.CheckPhoneNo");
        mapCheck.put("phoneNo",phoneNo);
        Model.getObservable(Model.getServer().userCheckPhoneNo(mapCheck),new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                boolean result = bean.Result;
                getMvpView().setCheckPhoneNo(result);
            }
        });
    }

    /**
     * Registration step one. Unlike getLoginCode, this request also sends phonePrefix.
     */
    public void getRegisterCode(String phoneNo,String code,String phonePrefix){
        Map<String,Object> mapRegisterGetCode = new HashMap<>();
        mapRegisterGetCode.put("api","User.RegisterWithPhoneNo");
        mapRegisterGetCode.put("phoneNo",phoneNo);
        mapRegisterGetCode.put("phonePrefix",phonePrefix);
        Model.getObservable(Model.getServer().registerGetCode(mapRegisterGetCode),new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                boolean success = bean.Success;
                getMvpView().setRegisterCode(success);
            }
        });
    }

    /**
     * Registration step two mirrors getLogin: phoneNo and code are sent for verification, and the
     * reply's Token goes to setRegister.
     */
    public void getRegister(String phoneNo,String code){
        Map<String,Object> mapRegister = new HashMap<>();
        mapRegister.put("api","User.RegisterWithPhoneNoVerify");
        mapRegister.put("phoneNo",phoneNo);
        mapRegister.put("code",code);
        Model.getObservable(Model.getServer().register(mapRegister),new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                String token = bean.Token;
                getMvpView().setRegister(token);
            }
        });
    }
}
