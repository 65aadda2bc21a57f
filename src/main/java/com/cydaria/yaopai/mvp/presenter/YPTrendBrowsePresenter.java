/*
 * Records one view of a trend by sending Trend.View with its trendId, then passes the StateBean
 * reply to setAddTrendBrowse.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendBrowseView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendBrowsePresenter extends BasePresenter<YPTrendBrowseView> {

    public YPTrendBrowsePresenter(YPTrendBrowseView mvpView) {
        super(mvpView);
    }

    public void getAddTrendBrowse(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.View");
        params.put("trendId", id);

        // The map goes through the server method TrendUnLike and carries Trend.View as its api
        // value.
        Model.getObservable(Model.getServer().TrendUnLike(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().setAddTrendBrowse(stateBean);
            }
        });
    }

}
