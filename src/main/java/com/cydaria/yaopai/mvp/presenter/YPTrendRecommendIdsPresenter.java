/*
 * Requests the recommended trend ids from Trend.SearchRecommendId, newest first. It passes them to
 * the view's setRecommendIds with the same refresh flag the call received.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendRecommendIdsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPTrendRecommendIdsPresenter extends BasePresenter<YPTrendRecommendIdsView> {

    public YPTrendRecommendIdsPresenter(YPTrendRecommendIdsView mvpView) {
        super(mvpView);
    }


    public void getTrendSearchIds(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.SearchRecommendId");
        map.put("orderByCreatedAt", "Descending");
        // On refresh, the stored HomeRecommTime value is sent as createAtBegin; a plain load sends
        // no such bound. isRefresh is read again inside onNext, which compiles only because the
        // parameter is never reassigned.
        if (isRefresh){
            map.put("createAtBegin", SPUtils.getString("HomeRecommTime"));
        }
        Model.getObservable(Model.getServer().getIdsList(map), new CustomObserver<List<String>>(getMvpView()) {
            @Override
            public void onNext(List<String> strings) {
                getMvpView().setRecommendIds(strings, isRefresh);
            }
        });
    }
}
