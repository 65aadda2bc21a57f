/*
 * Fetches the users who joined a trend location, requesting only avatar and id, and passes the
 * bean to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPLocationUserBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLocationUserView;

import java.util.HashMap;
import java.util.Map;

public class YPLocationUserPresenter extends BasePresenter<YPLocationUserView> {
    public YPLocationUserPresenter(YPLocationUserView mvpView) {
        super(mvpView);
    }

    public void getLocationUser(String trendLocationId){
        Map<String, Object> map = new HashMap<>();
        map.put("api","TrendLocationJoinUser.Search");
        map.put("fields","Avatar,Id");
        map.put("pageIndex",1);
        map.put("pageSize",5);
        // The location id goes under the capitalised key Id. Page 1 with size 5 is hard-coded, and
        // callers have no paging parameter.
        map.put("Id",trendLocationId);
        Model.getObservable(Model.getServer().locationUser(map),new CustomObserver<YPLocationUserBean>(getMvpView()) {
            @Override
            public void onNext(YPLocationUserBean bean) {
                getMvpView().setLocationUser(bean);
            }
        });
    }
}
