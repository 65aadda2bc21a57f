/*
 * Loads one page, ten per page, of either the followers or the followings of a user. It chooses
 * the api name from a type string and passes TutorialBean.Result to setFansList.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPFansView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*粉丝*/
public class YPFansPresenter extends BasePresenter<YPFansView>{

    public YPFansPresenter(YPFansView mvpView) {
        super(mvpView);
    }

    /*粉丝获取数据*/
    public void getFansList(String fansType,String userID,int page ){
        Map<String, Object> params = new HashMap<>();
        // Only the exact string "fans" selects followers, and any other value selects followings.
        // fansType must not be null, because equals is called on it.
        params.put("api", fansType.equals("fans") ? "User.FollowerSearch" : "User.FollowingSearch");
        params.put("fields", "Id,Avatar,Nickname,PersonalStatus,Followed,Role,Statistic.FollowersCount,Statistic.FollowingsCount,MutualFollowed,Statistic.TutorialFavoritesCount");
        params.put("pageSize", 10);
        params.put("pageIndex", page);
        params.put("userId", userID);
        // Both lists use the same userFollowerSearch call and the same TutorialBean parsing. Only
        // the api value tells the server which list to return.
        Model.getObservable(Model.getServer().userFollowerSearch(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                ArrayList<TutorialBean.ResultBean> result = tutorialBean.Result;
                getMvpView().setFansList(result);
            }
        });
    }
}
