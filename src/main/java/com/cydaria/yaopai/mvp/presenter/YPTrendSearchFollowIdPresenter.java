/*
 * Requests the id list from Trend.SearchFollowId with no parameters besides the operation name and
 * passes it to the view's setTrendFollowIds.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendSearchFollowIdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPTrendSearchFollowIdPresenter extends BasePresenter<YPTrendSearchFollowIdView> {

    public YPTrendSearchFollowIdPresenter(YPTrendSearchFollowIdView mvpView) {
        super(mvpView);
    }

    public void getTrendFollowIds() {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.SearchFollowId");
        Model.getObservable(Model.getServer().trendFollowIds(map), new CustomObserver<List<String>>(getMvpView()) {
            @Override
            public void onNext(List<String> ids) {
                // The list goes to the view without a null check, unlike the trend search
                // presenters.
                getMvpView().setTrendFollowIds(ids);
            }
        });
    }
}
