/*
 * Runs a points payment for one tutorial under a caller-chosen operation name and reports the
 * TutorialBean reply to a YPTutorialPayView.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTutorialPayView;

import java.util.HashMap;
import java.util.Map;

public class YPTutorialPayPresenter extends BasePresenter<YPTutorialPayView>{
    public YPTutorialPayPresenter(YPTutorialPayView mvpView) {
        super(mvpView);
    }

    /**
     * api is sent as the operation name and is also handed back with the reply to setPointsPay. A
     * view that issues more than one operation through this method can therefore tell the replies
     * apart.
     */
    public void getPointsPay(String api,String tutorialId) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", api);
        params.put("tutorialId", tutorialId);
        Model.getObservable(Model.getServer().orderPointsPay(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean bean) {
                getMvpView().setPointsPay(api,bean);
            }
        });
    }
}
