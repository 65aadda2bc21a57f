/*
 * Fetches the data for a home recommendation screen with two independent requests: one for slide
 * banner data and one for a page of recommended trend tags. Each request builds a parameter map
 * and passes the server call to Model.getObservable with a CustomObserver built from the view. The
 * observer's onNext hands the parsed bean to the matching view setter. The two methods share no
 * state and can be called in any order.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPHomeRecommendView;

import java.util.HashMap;
import java.util.Map;

public class YPHomeRecommendPresenter extends BasePresenter<YPHomeRecommendView> {
    public YPHomeRecommendPresenter(YPHomeRecommendView mvpView) {
        super(mvpView);
    }

    /**
     * The fields value names the properties to return, with dotted paths such as Items.Title
     * reaching into the nested slide items.
     */
    public void getBannerData(){
        Map<String, Object> map = new HashMap<>();
        map.put("api","Advertisement.AppHomeSlideNewGet");
        map.put("fields","Description,Items.Action,Items.Title,Items.Content,Items.Data,Items.Image");
        Model.getObservable(Model.getServer().appHomeSlideGet(map),new CustomObserver<BannerBean>(getMvpView()) {
            @Override
            public void onNext(BannerBean bean) {
                getMvpView().setBannerFromNet(bean);
            }
        });
    }

    /**
     * pageindex goes to the server as given, with a fixed page size of 10 and the recommended flag
     * set, so the caller moves through pages by changing it.
     */
    public void getTrendTagSearch(int pageindex){
        Map<String, Object> map = new HashMap<>();
        map.put("api","TrendTag.Search");
        map.put("pageIndex",pageindex);
        map.put("pageSize",10);
        map.put("recommended",true);
        map.put("fields","Id,Name,Banner,Logo,Creator.Avatar,FollowCount,TrendCount,ViewCount");
        Model.getObservable(Model.getServer().trendTagSearch(map),new CustomObserver<TrendTagBean>(getMvpView()) {
            @Override
            public void onNext(TrendTagBean bean) {
                getMvpView().setTrendTagData(bean);
            }
        });
    }

}
