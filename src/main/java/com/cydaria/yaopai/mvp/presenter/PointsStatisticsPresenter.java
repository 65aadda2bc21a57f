/*
 * Requests the points statistics for a single id from the UserPoints.Statistics endpoint and
 * passes the returned AccountBean to the view. getPointsStatistics builds the parameter map and
 * hands the server call to Model.getObservable with a CustomObserver bound to the view. Only
 * onNext is overridden here, so the view is called only when a result arrives.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.PointsStatisticsView;

import java.util.HashMap;

public class PointsStatisticsPresenter extends BasePresenter<PointsStatisticsView> {

    public PointsStatisticsPresenter(PointsStatisticsView mvpView) {
        super(mvpView);
    }

    public void getPointsStatistics(String id){

        HashMap<String, Object> map = new HashMap<>();
        map.put("api", "UserPoints.Statistics");
        // The id goes under "Id" exactly as given, with no check for null or empty.
        map.put("Id", id);
        Model.getObservable(Model.getServer().UserPointsStatistics(map), new CustomObserver<AccountBean>(getMvpView()) {

            @Override
            public void onNext(AccountBean accountBean) {
                getMvpView().getStatistics(accountBean);
            }
        });
    }
}
