/*
 * Claims a mission's points: sends Mission.ReceivePoints with the mission id and hands the
 * server's BaseBean to the view's getPoints.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.GetPointView;

import java.util.HashMap;

public class GetPointsPresenter extends BasePresenter<GetPointView> {

    public GetPointsPresenter(GetPointView mvpView) {
        super(mvpView);
    }
    /**
     * 领取任务对应的积分
     */
    public void receivePoints(String MissionId) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("api", "Mission.ReceivePoints");
        paramMap.put("MissionId", MissionId);

        // Only success is handled here; onNext forwards the response unchanged, without checking
        // its contents.
        Model.getObservable(Model.getServer().ReceivePointsMission(paramMap), new CustomObserver<BaseBean>(getMvpView()) {
            @Override
            public void onNext(BaseBean checkBean) {
                getMvpView().getPoints(checkBean);
            }

        });


    }


}
