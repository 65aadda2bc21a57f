/*
 * Checks the user's photographer authentication states and the real-name verification, passing
 * each StateBean reply to its own view callback. The three authentication getters share one
 * pattern: they request State and FailedReason, forward a result to the view, and treat error code
 * 404 as the signal to start the matching application screen. getRealNameVerify keeps the
 * observer's default error handling and adds no 404 redirect.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPAuthStateView;
import com.cydaria.yaopai.view.ui.activity.YPPhotographerAuthActivity;
import com.cydaria.yaopai.view.ui.activity.YPPhotographerLiveActivity;
import com.cydaria.yaopai.view.ui.activity.YPPhotographerSelectActivity;

import java.util.HashMap;
import java.util.Map;

public class YPAuthStatePresenter extends BasePresenter<YPAuthStateView> {

    public YPAuthStatePresenter(YPAuthStateView mvpView) {
        super(mvpView);
    }

    /**
     * A 404 from this lookup starts YPPhotographerAuthActivity instead of updating the view.
     */
    public void getPhotographerAuthState(){

        Map<String,Object> map = new HashMap<>();
        map.put("api","PhotographerAuthentication.Get");
        map.put("fields","State,FailedReason");

        Model.getObservable(Model.getServer().photographerAuthState(map), new CustomObserver<StateBean>(getMvpView()) {


            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().setAuthState(stateBean);
            }

            // This override replaces the observer's onError(int, String) and does not call super.
            // A 404 starts the application screen from the application context given by UiUtils,
            // and every other error code is ignored here.
            @Override
            public void onError(int errorCode,String msg) {
                if(errorCode == 404){
                    YPPhotographerAuthActivity.start(UiUtils.getContext());
                }
            }
        });

    }

    /**
     * Works the same way as getPhotographerAuthState, but for the selected-photographer state. The
     * result goes to setSelectState, and a 404 opens YPPhotographerSelectActivity.
     */
    public void getSelectAuthState(){

        Map<String,Object> map = new HashMap<>();
        map.put("api","SelectedPhotographerAuthentication.Get");
        map.put("fields","State,FailedReason");

        Model.getObservable(Model.getServer().selectAuthState(map), new CustomObserver<StateBean>(getMvpView()) {


            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().setSelectState(stateBean);

            }

            @Override
            public void onError(int errorCode,String msg) {
                if(errorCode == 404){
                    YPPhotographerSelectActivity.start(UiUtils.getContext());
                }
            }
        });

    }

    /**
     * Works the same way for the live-photographer state. The result goes to setLiveState, and a
     * 404 opens YPPhotographerLiveActivity.
     */
    public void getLiveAuthState(){

        Map<String,Object> map = new HashMap<>();
        map.put("api","LivePhotographerAuthentication.Get");
        map.put("fields","State,FailedReason");

        Model.getObservable(Model.getServer().liveAuthState(map), new CustomObserver<StateBean>(getMvpView()) {

            @Override
            public void onNext(StateBean stateBean) {

                getMvpView().setLiveState(stateBean);
            }

            @Override
            public void onError(int errorCode,String msg) {
                if(errorCode == 404){
                    YPPhotographerLiveActivity.start(UiUtils.getContext());
                }
            }
        });
    }

    public void getRealNameVerify(){

        Map<String,Object> map = new HashMap<>();
        // No fields are sent, unlike the three authentication lookups. Errors go to
        // CustomObserver's own handling because onError is not overridden.
        map.put("api","User.RealNameVerify");

        Model.getObservable(Model.getServer().realNameVerify(map), new CustomObserver<StateBean>(getMvpView()) {

            @Override
            public void onNext(StateBean stateBean) {

                getMvpView().setRealNameVerify(stateBean);
            }
        });
    }
}
