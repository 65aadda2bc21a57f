/*
 * Serves the startup screen with two unrelated requests. One exchanges an expired token through
 * User.RefreshToken, and the other loads the startup slides through
 * Advertisement.AppStartupSlideGet. Each forwards its parsed reply unchanged to its own view
 * callback, and neither waits for the other.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSplashView;

import java.util.HashMap;
import java.util.Map;

public class YPSplashPresenter extends BasePresenter<YPSplashView> {

    public YPSplashPresenter(YPSplashView mvpView) {
        super(mvpView);
    }

    /**
     * The token is sent as expiresToken exactly as passed in. The full StateBean reply goes to
     * setRefreshToken.
     */
    public void getRefreshToken(String mDecryptToken) {


        Map<String, Object> paramsSplash = new HashMap<>();
        paramsSplash.put("api", "User.RefreshToken");
        paramsSplash.put("expiresToken", mDecryptToken);

        Model.getObservable(Model.getServer().refreshToken(paramsSplash), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean modelResult) {
                getMvpView().setRefreshToken(modelResult);
            }
        });

    }

    public void getAppStartupSlideGet() {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "Advertisement.AppStartupSlideGet");
        // Items.* entries ask for the members of each slide item, while Description is a top-level
        // field.
        params.put("fields", "Description,Items.Action,Items.Title,Items.Content,Items.Data,Items.Image");

        Model.getObservable(Model.getServer().appStartupSlideGet(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                getMvpView().setAppStartupSlide(tutorialBean);
            }
        });
    }
}
