/*
 * Loads recommended users for a YPUserSearchView with one "User.Search" request filtered by role,
 * and passes the decoded list on unchanged.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPUserSearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPUserSearchPresenter extends BasePresenter<YPUserSearchView> {
    public YPUserSearchPresenter(YPUserSearchView mvpView) {
        super(mvpView);
    }

    /**
     * Takes no arguments: the role filter "SelectedPhotographer" and the field list are fixed. No
     * pageIndex or pageSize keys are sent, unlike the other search calls in these presenters. The
     * List<UserBean> reply goes to setRecommendUsers as decoded.
     */
    public void getRecommendUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "User.Search");
        params.put("fields", "Id,Avatar,Followed,MutualFollowed,Nickname,PersonalStatus,Role");
        params.put("role", "SelectedPhotographer");
        Model.getObservable(Model.getServer().getUserInfo(params), new CustomObserver<List<UserBean>>(getMvpView()) {
            @Override
            public void onNext(List<UserBean> data) {
                getMvpView().setRecommendUsers(data);
            }
        });


    }
}
