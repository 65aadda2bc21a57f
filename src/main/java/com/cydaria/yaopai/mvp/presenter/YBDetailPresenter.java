/*
 * Fetches the current user's points history from UserPointsHistory.All and passes the list to the
 * view's pointsHistory. No id or paging is sent, so the request takes no arguments and asks for
 * every entry at once.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.YBDetailBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YBDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YBDetailPresenter extends BasePresenter<YBDetailView> {

    public YBDetailPresenter(YBDetailView mvpView) {
        super(mvpView);
    }

    public void getUserPointsHistory(){

        Map<String,Object> map = new HashMap<>();
        map.put("api", "UserPointsHistory.All");
        // The fields string names the properties requested for each entry, and the reply is read
        // as a plain list of YBDetailBean, not a wrapper.
        map.put("fields", "Id,CreatedAt,UpdatedAt,Points,Opration,UserId,DatadId");

        Model.getObservable(Model.getServer().UserPointsHistory(map), new CustomObserver<List<YBDetailBean>>(getMvpView()){


            @Override
            public void onNext(List<YBDetailBean> ybDetailBeans) {

                getMvpView().pointsHistory(ybDetailBeans);
            }
        });
    }

}
