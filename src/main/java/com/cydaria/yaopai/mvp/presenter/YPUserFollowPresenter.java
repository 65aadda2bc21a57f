/*
 * Sends one follow-related request about a user and passes the StateBean reply to a
 * YPUserFollowView through userFollow.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;

import java.util.HashMap;
import java.util.Map;

public class YPUserFollowPresenter extends BasePresenter<YPUserFollowView> {
    public YPUserFollowPresenter(YPUserFollowView mvpView) {
        super(mvpView);
    }

    /**
     * The operation name is supplied by the caller, so every operation passed in shares this
     * method and the same userFollow callback. The reply is not inspected here.
     */
    public void getUserFollow(String api,String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", api);
        params.put("userId", userId);
        Model.getObservable(Model.getServer().UserFollow(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean success) {
                getMvpView().userFollow(success);
            }
        });
    }
}
