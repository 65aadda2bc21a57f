/*
 * Reports to the server that one trend was shared with friends and passes the server's BaseBean
 * reply to the view. shareTrend puts the trend id into a Trend.ShareWithFriends request, and only
 * its onNext forwards a result, to trendShareSuccess.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.ShareGetPointsView;

import java.util.HashMap;
import java.util.Map;

public class ShareGetPointsPresenter extends BasePresenter<ShareGetPointsView> {

    public ShareGetPointsPresenter(ShareGetPointsView mvpView) {
        super(mvpView);
    }

    public void shareTrend(String id){

        Map<String,Object> map = new HashMap<>();
        map.put("api", "Trend.ShareWithFriends");
        // The id is sent unchanged, with no check for null or empty.
        map.put("Id", id);

        Model.getObservable(Model.getServer().trendShareWithFriends(map), new CustomObserver<BaseBean>(getMvpView()) {

            @Override
            public void onNext(BaseBean baseBean) {
                getMvpView().trendShareSuccess(baseBean);
            }
        });

    }

}
