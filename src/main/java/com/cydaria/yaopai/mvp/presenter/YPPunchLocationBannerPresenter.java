/*
 * Feeds a city page with two separate server reads, a banner list and location statistics, both
 * keyed by a cityId. Each method builds its own map, runs its own request through
 * Model.getObservable, and fills its own view callback. Nothing here ties one call to the other,
 * so they can be made in either order.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPPunchLocationBannerBean;
import com.cydaria.yaopai.model.bean.YPTrendLocationStatisticsBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPPunchLocationBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡点详情和banner
 */

public class YPPunchLocationBannerPresenter extends BasePresenter<YPPunchLocationBannerView> {

    public YPPunchLocationBannerPresenter(YPPunchLocationBannerView mvpView) {
        super(mvpView);
    }

    public void getBannerPunchLocation(String cityId) {
        Map<String, Object> map = new HashMap<>();
        // Trend.Banner's reply is read straight as a list, not wrapped in a result bean, and is
        // forwarded as received.
        map.put("api", "Trend.Banner");
        map.put("cityId", cityId);

        Model.getObservable(Model.getServer().trendBannerLocation(map), new CustomObserver<List<YPPunchLocationBannerBean>>(getMvpView()) {
            @Override
            public void onNext(List<YPPunchLocationBannerBean> ypPunchLocationBannerBeans) {
                getMvpView().setBannerPunchLocation(ypPunchLocationBannerBeans);
            }
        });
    }

    public void getTrendLocationStatistics(String cityId) {
        Map<String, Object> map = new HashMap<>();
        // The statistics reply bean is passed whole to setTrendLocationStatistics.
        map.put("api", "TrendLocation.Statistics");
        map.put("cityId", cityId);

        Model.getObservable(Model.getServer().trendLocationStatistics(map), new CustomObserver<YPTrendLocationStatisticsBean>(getMvpView()) {
            @Override
            public void onNext(YPTrendLocationStatisticsBean ypTrendLocationStatisticsBean) {
                getMvpView().setTrendLocationStatistics(ypTrendLocationStatisticsBean);
            }
        });
    }
}
