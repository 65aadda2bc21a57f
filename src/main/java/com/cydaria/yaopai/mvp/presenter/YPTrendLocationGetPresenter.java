/*
 * Fetches one trend location by id through TrendLocation.Get and adds the stored coordinates when
 * they exist. The resulting ResultBean goes to the view's setTrendLocation.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendLocationGetView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendLocationGetPresenter extends BasePresenter<YPTrendLocationGetView> {

    public YPTrendLocationGetPresenter(YPTrendLocationGetView mvpView) {
        super(mvpView);
    }

    public void getTrendLocation(String id) {
        // Coordinates are read from SPUtils under the keys Lng and lat exactly as written, and
        // either may come back empty.
        String lng = SPUtils.getString("Lng");
        String lat = SPUtils.getString("lat");
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendLocation.Get");
        map.put("fields", "Id,Name,Logo,Banner,Description,JoinCount,TrendCount,Address,AverageRating,ReviewsCount,Ratings,Type,CityName,CountryName,ProvinceName,Reviewed,Creator.Id,Lat,Lng,Distance,ViewCount,Creator.Nickname");
        map.put("id", id);
        // TextUtils.isEmpty is true for both null and "". A missing coordinate leaves its key out
        // instead of sending a null value. Because lat and lng are checked separately, one can be
        // sent without the other.
        if(!TextUtils.isEmpty(lat)){
            map.put("lat", lat);
        }
        if(!TextUtils.isEmpty(lng)){
            map.put("lng", lng);
        }
        Model.getObservable(Model.getServer().trendLocation(map), new CustomObserver<YPSearchLocationBean.ResultBean>(getMvpView()) {
            @Override
            public void onNext(YPSearchLocationBean.ResultBean resultBean) {
                getMvpView().setTrendLocation(resultBean);
            }
        });
    }
}
