/*
 * Fetches buyers of a tutorial through TutorialPaidHistory.BuyerSearch, asking only for Id and
 * Avatar, and hands the Result field to the view's setBuyerData.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTutorialBuyerView;

import java.util.HashMap;
import java.util.Map;

public class YPTutorialBuyerPresenter extends BasePresenter<YPTutorialBuyerView> {
    public YPTutorialBuyerPresenter(YPTutorialBuyerView mvpView) {
        super(mvpView);
    }

    public void getTutorialBuyer(String tutorialId){
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TutorialPaidHistory.BuyerSearch");
        map.put("fields", "Id,Avatar");
        // The page is fixed at 1 with size 20, and the method takes no page argument, so callers
        // cannot request later pages.
        map.put("pageIndex", 1);
        map.put("pageSize", 20);
        map.put("tutorialId", tutorialId);

        Model.getObservable(Model.getServer().tutorialGet(map), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                // Only the Result field reaches the view, and the rest of the TutorialBean is not
                // used.
                getMvpView().setBuyerData(tutorialBean.Result);
            }
        });
    }
}
