/*
 * Loads the recommended trend tags for the city circle screen and passes their result list to the
 * view. Only the first three recommended tags are requested, and Banner is added to Id and Name so
 * each tag comes with its banner.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCityCircleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPCityCirclePresenter extends BasePresenter<YPCityCircleView>{

    public YPCityCirclePresenter(YPCityCircleView mvpView) {
        super(mvpView);
    }

    public void getTrendTagData() {

        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendTag.Search");
        map.put("fields", "Id,Name,Banner");
        map.put("pageIndex", 1);
        map.put("pageSize", 3);
        map.put("recommended", true);

        Model.getObservable(Model.getServer().trendTagSearch(map), new CustomObserver<TrendTagBean>(getMvpView()) {

            @Override
            public void onNext(TrendTagBean trendTagBean) {
                // The view gets the unwrapped list, so a reply with no results passes null to
                // setTrendTagData.
                List<TrendTagBean.ResultBean> result = trendTagBean.getResult();
                getMvpView().setTrendTagData(result);
            }
        });
    }

}
