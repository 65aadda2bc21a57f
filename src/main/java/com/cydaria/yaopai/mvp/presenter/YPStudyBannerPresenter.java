/*
 * Loads slide banners for several screens and delivers every result to a single view callback,
 * setStudyBanner. The four methods differ only in the api name, the Actions filter and, for the
 * city slides, the server method. The callback carries no sign of which request produced a given
 * BannerBean.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPStudyBannerView;

import java.util.HashMap;

public class YPStudyBannerPresenter extends BasePresenter<YPStudyBannerView> {

    public YPStudyBannerPresenter(YPStudyBannerView mvpView) {
        super(mvpView);
    }

    public void getStudyBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api", "Advertisement.AppHomeSlideGet");
        // Actions is one comma-separated string that names the slide actions wanted, here Link,
        // User and Tutorial.
        map.put("Actions", "Link,User,Tutorial");

        Model.getObservable(Model.getServer().studyBanner(map), new CustomObserver<BannerBean>(getMvpView()) {
            @Override
            public void onNext(BannerBean bannerBean) {
                getMvpView().setStudyBanner(bannerBean);
            }
        });
    }

    /**
     * Uses the same home-slide api as getStudyBanner, narrowed to Article actions.
     */
    public void getArticleBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api", "Advertisement.AppHomeSlideGet");
        map.put("Actions", "Article");

        Model.getObservable(Model.getServer().studyBanner(map), new CustomObserver<BannerBean>(getMvpView()) {
            @Override
            public void onNext(BannerBean bean) {
                getMvpView().setStudyBanner(bean);
            }
        });
    }

    public void getTutorialBanner() {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the two methods above, this asks for the web home slides, filtered to Tutorial.
        map.put("api", "Advertisement.WebHomeSlideGet");
        map.put("Actions", "Tutorial");

        Model.getObservable(Model.getServer().studyBanner(map), new CustomObserver<BannerBean>(getMvpView()) {
            @Override
            public void onNext(BannerBean bannerBean) {
                getMvpView().setStudyBanner(bannerBean);
            }
        });
    }

    public void getCitySlideGet() {
        HashMap<String, Object> map = new HashMap<>();
        // No Actions filter is sent, and the reply goes through cityBanner instead of studyBanner.
        map.put("api", "Advertisement.MiniProgramHomeSlideGet");

        Model.getObservable(Model.getServer().cityBanner(map), new CustomObserver<BannerBean>(getMvpView()) {
            @Override
            public void onNext(BannerBean bannerBean) {
                getMvpView().setStudyBanner(bannerBean);
            }
        });
    }
}
