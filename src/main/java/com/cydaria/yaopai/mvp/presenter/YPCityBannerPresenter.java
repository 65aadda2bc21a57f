/*
 * Fetches the home-slide advertisements for one city and passes the list of BannerBean to the
 * view's setCityBanner.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCityBannerView;

import java.util.HashMap;
import java.util.List;

public class YPCityBannerPresenter extends BasePresenter<YPCityBannerView> {

    public YPCityBannerPresenter(YPCityBannerView mvpView) {
        super(mvpView);
    }

    public void getCityBanner(int cityId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("api", "AdvertisementHomeSlide.Get");
        // The actions value lists Link, User and Tutorial as the slide actions. The cityId is sent
        // as a number, and this code does no range check on it.
        map.put("actions", "Link,User,Tutorial");
        map.put("cityId", cityId);

        Model.getObservable(Model.getServer().citySelectBanner(map), new CustomObserver<List<BannerBean>>(getMvpView()) {
            @Override
            public void onNext(List<BannerBean> list) {
                getMvpView().setCityBanner(list);
            }
        });
    }

}
