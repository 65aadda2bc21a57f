/*
 * Loads one user's profile for a personal homepage. getDataFromNet asks User.Get for a fixed field
 * list keyed by the given id, and passes the whole UserBean to setDataFromNet. The list covers
 * follow flags, statistic counters and account photographer flags.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPPersonalHomepageView;

import java.util.HashMap;
import java.util.Map;

public class YPPersonalHomepagePresenter extends BasePresenter<YPPersonalHomepageView> {

    public YPPersonalHomepagePresenter(YPPersonalHomepageView mvpView) {
        super(mvpView);
    }

    public void getDataFromNet(String Id) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "User.Get");
        // Dotted names request nested Statistic and Account properties; a field the view needs is
        // only requested if it is listed here.
        map.put("fields", "Id,Avatar,Followed,Role,PersonalStatus,PersonalBackground,MutualFollowed,Nickname," +
                "Statistic.FollowingsCount,Statistic.SeriesListsCount,Statistic.TrendCount,Statistic.TutorialListsCount," +
                "Statistic.ArticleListsCount,Statistic.FollowersCount," +
                "Gender," +
                "Account.PhotographerSelected,Account.PhotographerVerified");
        // The request key is lowercase id, although the parameter is named Id.
        map.put("id", Id);

        Model.getObservable(Model.getServer().getUserBean(map), new CustomObserver<UserBean>(getMvpView()) {
            @Override
            public void onNext(UserBean userBean) {
                getMvpView().setDataFromNet(userBean);
            }
        });
    }
}
