/*
 * Submits a rating for a trend location through TrendLocationReview.Insert and gives the raw
 * BaseBean reply to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLocationRatingView;

import java.util.HashMap;
import java.util.Map;

public class YPLocationRatingPresenter extends BasePresenter<YPLocationRatingView> {
    public YPLocationRatingPresenter(YPLocationRatingView mvpView) {
        super(mvpView);
    }

    /**
     * rate is sent under the key rating with no range check here, so any int, including 0 or a
     * negative, goes out as given.
     */
    public void getTrendLocationRating(String trendLocationId,int rate){
        Map<String,Object> map = new HashMap<>();
        map.put("api","TrendLocationReview.Insert");
        map.put("trendLocationId",trendLocationId);
        map.put("rating",rate);
        Model.getObservable(Model.getServer().locationRatingInsert(map),new CustomObserver<BaseBean>(getMvpView()) {
            @Override
            public void onNext(BaseBean bean) {
                getMvpView().setLocationRating(bean);
            }
        });
    }
}
