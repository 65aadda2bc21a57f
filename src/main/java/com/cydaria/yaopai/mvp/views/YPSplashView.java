/*
 * Adds to IView two callbacks: the token refresh outcome as a StateBean and startup slides as a
 * TutorialBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;

public interface YPSplashView extends IView {

    void setRefreshToken(StateBean stateBean);
    void setAppStartupSlide(TutorialBean resultBean);
}
