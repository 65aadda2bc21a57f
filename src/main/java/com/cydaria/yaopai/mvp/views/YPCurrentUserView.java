/*
 * Adds to IView two callbacks: one receives the current user as a UserBean, the other the
 * registration type as a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;

/**
 * description:当前用户信息视图回调
 */

public interface YPCurrentUserView extends IView {

    void setDataFromNet(UserBean userBean);
    void registerType(StateBean stateBean);
}
