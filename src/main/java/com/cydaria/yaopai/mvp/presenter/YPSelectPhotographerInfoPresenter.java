/*
 * Submits the profile form for selected-photographer authentication and reports success to the
 * view. getSelectPhotographerAuth puts each of its eight arguments in the request map under a
 * lowercase key, with the boolean under joinedSalon. It calls
 * SelectedPhotographerAuthentication.Update and passes only the reply's Success flag to
 * setSelectPhotographerAuth.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSelectPhotographerInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 精选摄影师填写信息
 */

public class YPSelectPhotographerInfoPresenter extends BasePresenter<YPSelectPhotographerInfoView> {

    public YPSelectPhotographerInfoPresenter(YPSelectPhotographerInfoView mvpView) {
        super(mvpView);
    }

    public void getSelectPhotographerAuth(String constellation, String serviceCities, String address, String otherHobbies,
                                          String shootingStyle, String dailyRoutine, String personalityTag, boolean IsjoinedSalon) {

        Map<String, Object> map = new HashMap<>();
        // No argument is checked here; null or empty strings are put in the map as given.
        map.put("api","SelectedPhotographerAuthentication.Update");
        map.put("constellation",constellation);
        map.put("serviceCities",serviceCities);
        map.put("address",address);
        map.put("otherHobbies",otherHobbies);
        map.put("shootingStyle",shootingStyle);
        map.put("dailyRoutine",dailyRoutine);
        map.put("personalityTag",personalityTag);
        // The parameter IsjoinedSalon goes out under the key joinedSalon as a boxed Boolean, not
        // as a string.
        map.put("joinedSalon",IsjoinedSalon);

        Model.getObservable(Model.getServer().selectPhotographer(map), new CustomObserver<StateBean>(getMvpView()) {

            @Override
            public void onNext(StateBean stateBean) {

                // Only the success flag is forwarded; the rest of the StateBean stays here.
                boolean success = stateBean.Success;
                getMvpView().setSelectPhotographerAuth(success);
            }
        });

    }
}
