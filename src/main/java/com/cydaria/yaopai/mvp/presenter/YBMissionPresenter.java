/*
 * Fetches the mission list with Mission.Search and passes only the mission results to the view.
 * getMissions asks for a single page and unwraps the MissionBean before the view sees it.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.MissionBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YBMissionView;

import java.util.HashMap;

public class YBMissionPresenter extends BasePresenter<YBMissionView> {

    public YBMissionPresenter(YBMissionView mvpView) {
        super(mvpView);
    }

    public void getMissions() {

        HashMap<String, Object> map = new HashMap<>();
        // The keys here are capitalized ("Api", "PageIndex", "PageSize", "Fields"), unlike the
        // lowercase keys in the other presenters. Only page 1 of 20 missions is requested.
        map.put("Api", "Mission.Search");
        map.put("PageIndex", 1);
        map.put("PageSize", 20);
        map.put("Fields", "Id,Name,Description,MaxCount,Type,ButtonIcon,ButtonName,Points,Recycled,Enabled,MissionProgress.MissionId,MissionProgress.CurrentCount,MissionProgress.Status");


        Model.getObservable(Model.getServer().missionAll(map), new CustomObserver<MissionBean>(getMvpView()) {

            @Override
            public void onNext(MissionBean missionBean) {
                // The view receives getResult(), not the whole bean, so a null result reaches
                // getMissionList as null.
                getMvpView().getMissionList(missionBean.getResult());

            }
        });
    }
}
