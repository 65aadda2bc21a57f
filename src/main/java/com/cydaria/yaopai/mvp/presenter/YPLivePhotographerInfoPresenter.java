/*
 * Sends a live photographer's shoot type, adept scenes, service cities and experience flag to
 * LivePhotographerAuthentication.Update, and reports the Success flag of the StateBean reply to
 * the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLivePhotographerInfoView;

import java.util.HashMap;
import java.util.Map;

public class YPLivePhotographerInfoPresenter extends BasePresenter<YPLivePhotographerInfoView> {
    public YPLivePhotographerInfoPresenter(YPLivePhotographerInfoView mvpView) {
        super(mvpView);
    }

    /**
     * All four arguments go into the map without checks, so null strings are stored as null values
     * rather than left out.
     */
    public void getLivePhotographerInfo(String shootType, String adeptScene, String serviceCities, boolean livedExperience){
        Map<String, Object> map = new HashMap<>();
        map.put("api","LivePhotographerAuthentication.Update");
        map.put("shootType",shootType);
        map.put("adeptScene",adeptScene);
        map.put("serviceCities",serviceCities);
        map.put("livedExperience",livedExperience);
        Model.getObservable(Model.getServer().livePhotographer(map),new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                // The view receives only the boolean Success, not the rest of the reply.
                getMvpView().setLivePhotographerInfo(bean.Success);
            }
        });

    }
}
