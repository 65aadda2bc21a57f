/*
 * Loads the hot city entries, which come back as a HomeBanner, and passes its item list to
 * setHotCityInfo.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPGetHotCityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 获取热门城市P层
* */
public class YPGetHotCityPresenter extends BasePresenter<YPGetHotCityView>{
    public YPGetHotCityPresenter(YPGetHotCityView mvpView) {
        super(mvpView);
    }

    public void getHotCityInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Advertisement.HomeHotCityGet");
        // Actions is sent with a capital A, unlike the lowercase keys used elsewhere. The server
        // receives this key exactly as spelled here.
        params.put("Actions", "HotCity");
        Model.getObservable(Model.getServer().locationHotCityGet(params), new CustomObserver<HomeBanner>(getMvpView()) {
            @Override
            public void onNext(HomeBanner hotCityBeanList) {
                // Only getItems() is handed on, so the view works with HomeBanner.ItemsBean
                // entries rather than a city-specific type.
                List<HomeBanner.ItemsBean> hotCityInfo = hotCityBeanList.getItems();
                getMvpView().setHotCityInfo(hotCityInfo);
            }
        });
    }
}
