/*
 * Looks up city information by an optional city name and passes the returned list of
 * YPCityInfoBean to the view's setCityInfo.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPCityInfoBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPGetCityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 获取城市P层
* */
public class YPGetCityPresenter extends BasePresenter<YPGetCityView> {
    public YPGetCityPresenter(YPGetCityView mvpView) {
        super(mvpView);
    }


    
    /**
     * The reply is always a list, even when only one city is asked for.
     */
    public void getCityInfo(String cityName){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "LocationCategory.GetCity");
        // A null or empty cityName leaves the key out entirely, so the request then carries only
        // the api name.
        if(!TextUtils.isEmpty(cityName)){
            params.put("cityName", cityName);
        }
        Model.getObservable(Model.getServer().locationCategoryCityGet(params), new CustomObserver<List<YPCityInfoBean>>(getMvpView()) {
            @Override
            public void onNext(List<YPCityInfoBean> infoBeenList) {
                getMvpView().setCityInfo(infoBeenList);
            }
        });
    }
}
