/*
 * Loads location-linked trend posts either for a whole city or for one location, with the same
 * field list and a choice of sort order. Both methods call Trend.SearchLocation through
 * searchLocationTrend. getCityTrend filters by cityId with a fixed page size of 10 and reports
 * through setCityTrend. getTrendLocation filters by locationId with a caller-chosen page size and
 * reports through setCityLocationTrend, passing the locationId back with the bean.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPLocationTrendBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSearchLocationTrendView;

import java.util.HashMap;
import java.util.Map;

/**
 *  通过城市获取热门动态
 */

public class YPSearchLocationTrendPresenter extends BasePresenter<YPSearchLocationTrendView> {

    public YPSearchLocationTrendPresenter(YPSearchLocationTrendView mvpView) {
        super(mvpView);
    }

    public void getCityTrend(String cityId, int pageIndex, boolean orderByPopularity) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.SearchLocation");
        map.put("fields","Id,Content,Cover,Popularity," +
                "Location.Id,Location.Logo,Location.Name,Location.JoinCount,Location.Address," +
                "User.Avatar,User.Nickname,User.Id," +
                "ContentType,Liked,LikeCount,Description");
        map.put("pageIndex", pageIndex);
        // Page size is fixed here; getTrendLocation takes it from the caller instead.
        map.put("pageSize", 10);
        map.put("cityId", cityId);
        // Exactly one ordering key is sent: true sorts by popularity, false by creation time, both
        // descending.
        if (orderByPopularity){
            map.put("orderByPopularity","Descending");
        }else {
            map.put("orderByCreatedAt","Descending");
        }

        Model.getObservable(Model.getServer().searchLocationTrend(map), new CustomObserver<YPLocationTrendBean>(getMvpView()) {
            @Override
            public void onNext(YPLocationTrendBean bean) {
                getMvpView().setCityTrend(bean);

            }
        });
    }

    public void getTrendLocation(String locationId, int pageIndex, int pageSize, boolean orderByPopularity) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.SearchLocation");
        // Same field list as in getCityTrend; a change to one needs the same change in the other
        // for both views to receive the same properties.
        map.put("fields","Id,Content,Cover,Popularity," +
                "Location.Id,Location.Logo,Location.Name,Location.JoinCount,Location.Address," +
                "User.Avatar,User.Nickname,User.Id," +
                "ContentType,Liked,LikeCount,Description");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("locationId", locationId);
        if (orderByPopularity){
            map.put("orderByPopularity","Descending");
        }else {
            map.put("orderByCreatedAt","Descending");
        }

        Model.getObservable(Model.getServer().searchLocationTrend(map), new CustomObserver<YPLocationTrendBean>(getMvpView()) {
            @Override
            public void onNext(YPLocationTrendBean bean) {
                // locationId is captured by the anonymous observer and returned with the bean,
                // tying each reply to the location it was requested for.
                getMvpView().setCityLocationTrend(bean,locationId);

            }
        });
    }
}
