/*
 * Fetches the current photographer-authentication conditions and hands the reply to the view
 * through getCondition. The request holds only the remote method name and five counter field
 * names. No user or page parameter is sent from here.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.ThrendBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPPhotographerAuthConditionView;

import java.util.HashMap;
import java.util.Map;

/**
 *  摄影师认证进入后当前条件
 */
public class YPPhotographerAuthConditionPresenter extends BasePresenter<YPPhotographerAuthConditionView> {

    public YPPhotographerAuthConditionPresenter(YPPhotographerAuthConditionView mvpView) {
        super(mvpView);
    }

    public void getAuthCondition() {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "PhotographerAuthentication.Condition");
        // The reply is read into a ThrendBean and passed on whole; the view picks these counters
        // out of it.
        map.put("fields","TrendTagCount,TrendCount,TutorialCount,FollowCount,ArticleCount");

        Model.getObservable(Model.getServer().photographerAuthCondition(map), new CustomObserver<ThrendBean>(getMvpView()) {
            @Override
            public void onNext(ThrendBean bean) {
                getMvpView().getCondition(bean);
            }
        });
    }
}
