/*
 * Searches check-in locations sorted by popularity, descending, optionally filtered by city and
 * keyword and placed by the stored coordinates. getCityLocation reads latitude and longitude
 * through SPUtils and builds the request map, adding each optional value only when it is
 * non-empty. The reply bean goes to setCityLocation.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSearchLocationView;

import java.util.HashMap;
import java.util.Map;

/**
 *  根据城市搜索打卡点
 */

public class YPSearchLocationPresenter extends BasePresenter<YPSearchLocationView> {

    public YPSearchLocationPresenter(YPSearchLocationView mvpView) {
        super(mvpView);
    }

    public void getCityLocation(String cityId, int pageIndex, int pageSize, String key) {
        // The two stored keys differ in case, lat and Lng; they must match the keys used where the
        // coordinates are saved.
        String latitude = SPUtils.getString("lat");
        String longitude = SPUtils.getString("Lng");

        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendLocation.Search");
        map.put("fields", "Id,Name,Logo,Address,Distance,Lat,Lng,Popularity,JoinCount,CityName,AverageRating,Ratings,ReviewsCount,TrendCount,Banner,Type");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("orderByPopularity","Descending");
        // TextUtils.isEmpty is true for both null and "", so such a value leaves its key out of
        // the request. For example, cityId null with key "park" sends key but no cityId.
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("lat", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            map.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(key)) {
            map.put("key", key);
        }

        Model.getObservable(Model.getServer().searchLocation(map), new CustomObserver<YPSearchLocationBean>(getMvpView()) {

            @Override
            public void onNext(YPSearchLocationBean bean) {

                getMvpView().setCityLocation(bean);

            }
        });
    }

}
