/*
 * Reads saved coordinates through SPUtils and queries TrendLocation.Near for nearby locations,
 * including distance, join count, city name and address, then passes the returned list to the
 * view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLocationNearView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPLocationNearPresenter extends BasePresenter<YPLocationNearView> {
    public YPLocationNearPresenter(YPLocationNearView mvpView) {
        super(mvpView);
    }

    public void getNearLocation(){
        // The value stored under "Lng" is held in newLatTwo and the value under "lat" in
        // newLngTwo. The map then sends newLngTwo as Lat and newLatTwo as Lng, so the stored "lat"
        // value goes out as Lat and the stored "Lng" value as Lng. Both keys must match, including
        // case, the keys used when the values were saved.
        String newLatTwo = SPUtils.getString("Lng");
        String newLngTwo = SPUtils.getString("lat") ;
        Map<String,Object> maplocationNear = new HashMap<>();
        maplocationNear.put("api","TrendLocation.Near");
        maplocationNear.put("Fields","Id,Name,Logo,Distance,Lat,Lng,JoinCount,CityName,Address");
        maplocationNear.put("Lat",newLngTwo);
        maplocationNear.put("Lng",newLatTwo);
        Model.getObservable(Model.getServer().locationNear(maplocationNear),new CustomObserver<List<YPSearchLocationBean.ResultBean>>(getMvpView()) {
            @Override
            public void onNext(List<YPSearchLocationBean.ResultBean> list) {
                getMvpView().setNearLocation(list);
            }
        });
    }
}
