/*
 * Fetches a list of recommended trend ids and hands it unchanged to the view. One request asks
 * Trend.SearchRecommendId for the top 50, and the reply is read directly as a List of String.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPRecommendTrendIdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPRecommendTrendIdPresenter extends BasePresenter<YPRecommendTrendIdView> {

    public  YPRecommendTrendIdPresenter(YPRecommendTrendIdView mvpView) {
        super(mvpView);
    }

    public  void getRecommendTrendId(){
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.SearchRecommendId");
        map.put("top", 50);

        Model.getObservable(Model.getServer().getIdsList(map), new CustomObserver<List<String>>(getMvpView()) {
            @Override
            public void onNext(List<String> listH5Bean) {
                getMvpView().setYPRecommendTrendId(listH5Bean);
            }
        });
    }
}
