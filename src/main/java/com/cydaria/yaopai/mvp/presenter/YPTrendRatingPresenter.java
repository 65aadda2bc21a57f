/*
 * Posts a trend rating through TrendReview.Insert and reports success to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendRatingView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendRatingPresenter extends BasePresenter<YPTrendRatingView> {

    public YPTrendRatingPresenter(YPTrendRatingView mvpView) {
        super(mvpView);
    }


    public void postTrendRating(String trendId,int rating) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendReview.Insert");
        map.put("trendId", trendId);
        map.put("rating", rating);

        Model.getObservable(Model.getServer().trendReviewInsert(map),new CustomObserver<BaseBean>(getMvpView()) {
            @Override
            public void onNext(BaseBean baseBean) {
                // A non-null id in the returned BaseBean counts as success. Otherwise the view
                // gets no call, since setRatingSuccess is only ever passed true here.
                if (baseBean.getId() != null){
                    getMvpView().setRatingSuccess(true);
                }
            }
        });
    }

}
