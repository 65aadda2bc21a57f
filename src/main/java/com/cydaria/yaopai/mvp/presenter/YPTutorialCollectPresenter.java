/*
 * Sends a request under an operation name the caller supplies, with a tutorial id, and passes the
 * StateBean to the view's setTutorialCollect.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTutorialCollectView;

import java.util.HashMap;
import java.util.Map;

public class YPTutorialCollectPresenter extends BasePresenter<YPTutorialCollectView> {

    public YPTutorialCollectPresenter(YPTutorialCollectView mvpView) {
        super(mvpView);
    }

    public void getTutorialCollect(String api, String tutorialId) {
        Map<String, Object> map = new HashMap<>();
        // Because the caller's api string picks the operation, the same call serves any operation
        // that takes only a tutorialId.
        map.put("api", api);
        map.put("tutorialId", tutorialId);

        Model.getObservable(Model.getServer().tutorialFollow(map), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean staeBean) {
                // The result is passed on as received, with no check of its Success flag here.
                getMvpView().setTutorialCollect(staeBean);
            }
        });
    }
}
