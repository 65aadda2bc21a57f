/*
 * Loads the article tag names for the home article list through Advertisement.HomeArticleTagGet
 * and passes the TutorialBean reply unchanged to the view's setTags.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPArticleListView;

import java.util.HashMap;
import java.util.Map;

public class YPArticleListPresenter extends BasePresenter<YPArticleListView> {

    public YPArticleListPresenter(YPArticleListView mvpView) {
        super(mvpView);
    }

    public void getArticleTags() {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Advertisement.HomeArticleTagGet");
        // Only the Name of each item is requested, so other properties of the returned items are
        // not filled in.
        map.put("fields", "Items.Name");

        Model.getObservable(Model.getServer().getArticleTags(map), new CustomObserver<TutorialBean>(getMvpView()) {

            @Override
            public void onNext(TutorialBean tutorialBean) {
                getMvpView().setTags(tutorialBean);
            }
        });
    }
}
