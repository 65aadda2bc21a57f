/*
 * Loads recommended photographers for the home page, twenty per page. getRecommendPhotographer
 * names the remote search method and asks for profile fields plus the Urls image entries with
 * their width and height. It passes the whole reply bean to setPhotographer.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPRecommendPhotographerBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPRecommendPhotographerView;

import java.util.HashMap;
import java.util.Map;

/**
 *  首页推荐的摄影师
 */

public class YPRecommendPhotographerPresenter extends BasePresenter<YPRecommendPhotographerView> {

    public YPRecommendPhotographerPresenter(YPRecommendPhotographerView mvpView) {
        super(mvpView);
    }

    public void getRecommendPhotographer(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Photographer.RecommendSearch");
        map.put("fields", "Id,Followed,Avatar,PersonalStatus,Nickname,Role,Urls.uRL,Urls.imgW,Urls.imgH");
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 20; only pageIndex comes from the caller.
        map.put("pageSize", 20);

        Model.getObservable(Model.getServer().getRecommendPhotographer(map), new CustomObserver<YPRecommendPhotographerBean>(getMvpView()) {
            @Override
            public void onNext(YPRecommendPhotographerBean trendBeans) {
                // The full bean goes to the view, not only a result part as in some other
                // presenters.
                getMvpView().setPhotographer(trendBeans);
            }
        });
    }
}
