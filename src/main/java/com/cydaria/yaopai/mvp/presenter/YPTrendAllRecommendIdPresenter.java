/*
 * Fetches the ids of all recommended trends through Trend.AllRecommendId, ordered by creation time
 * descending. The List<String> is passed to setAllRecommendIds without change.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendAllRecommendIdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPTrendAllRecommendIdPresenter extends BasePresenter<YPTrendAllRecommendIdView> {

    public YPTrendAllRecommendIdPresenter(YPTrendAllRecommendIdView mvpView) {
        super(mvpView);
    }

    public void getAllRecommendId() {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.AllRecommendId");
        params.put("orderByCreatedAt", "Descending");

        // The reply is typed as a bare list of strings, so the server answer must parse as a plain
        // array of ids with no wrapper object.
        Model.getObservable(Model.getServer().getAllIdsList(params), new CustomObserver<List<String>>(getMvpView()) {
            @Override
            public void onNext(List<String> strings) {
                getMvpView().setAllRecommendIds(strings);
            }
        });
    }

}
