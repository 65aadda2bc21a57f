/*
 * Collects recommended user ids from two endpoints, a tutorial-user one and an article-user one,
 * and passes them to the view in one call. The two server observables are joined with
 * Observable.concat, so the second request is subscribed only after the first completes. One
 * CustomObserver receives both beans in that order. The ids are gathered in a list local to each
 * call.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPRecommendUserArticleIdsBean;
import com.cydaria.yaopai.model.bean.YPRecommendUserIdsBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPHomeRecommendUserView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPHomeRecommendUserPresenter extends BasePresenter<YPHomeRecommendUserView> {
    public YPHomeRecommendUserPresenter(YPHomeRecommendUserView mvpView) {
        super(mvpView);
    }

    public void getRecommendUserId(){
        // Created per call and captured by the observer, so repeated calls never share or
        // accumulate ids.
        List<String> recommendUserIds = new ArrayList<>();
        recommendUserIds.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("api","Advertisement.HomeTutorialUserGet");

        Map<String, Object> mapArticle = new HashMap<>();
        mapArticle.put("api","Advertisement.HomeArticleUserGet");

        Observable observable1 = Model.getServer().recommendUserIds(map);
        Observable observable2 = Model.getServer().recommendArticleUserIds(mapArticle);

        // concat keeps source order, so the tutorial-user bean is emitted before the article-user
        // bean, and the list is already filled with tutorial ids when the article ids arrive.
        Model.getObservable(Observable.concat(observable1,observable2),new CustomObserver<Object>(getMvpView()) {
            @Override
            public void onNext(Object bean) {
                if (bean instanceof YPRecommendUserIdsBean) {
                    List<String> ids = ((YPRecommendUserIdsBean) bean).getIds();
                    recommendUserIds.addAll(ids);
                }
                // The view is notified only on the article bean, the second emission. For example,
                // 3 tutorial ids followed by 2 article ids give one call with 5 ids, tutorial ids
                // first. If the first request errors, concat stops and this branch is never
                // reached.
                if (bean instanceof YPRecommendUserArticleIdsBean) {
                    List<String> ids = ((YPRecommendUserArticleIdsBean) bean).getIds();
                    recommendUserIds.addAll(ids);
                    getMvpView().setRecommendUserIds(recommendUserIds);
                }
            }
        });
    }
}
