/*
 * Sends a trend request under an operation name the caller supplies, with the trend id, and
 * returns the StateBean to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendUnLikeView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendUnLikePresenter extends BasePresenter<YPTrendUnLikeView> {
    public YPTrendUnLikePresenter(YPTrendUnLikeView mvpView) {
        super(mvpView);
    }

    public void getTrendLike(String api, String trendId) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", api);
        map.put("trendId", trendId);
        Model.getObservable(Model.getServer().TrendUnLike(map), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean baseBean) {
                // The api name is handed back with the result, so the view can tell which
                // operation this StateBean belongs to.
                getMvpView().setTrendUnLike(api, baseBean);
            }
        });
    }
}
