/*
 * IView callback told the outcome of a user info update through a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

/**
 * Description: 更新用户个人信息的View
 * <p/>
 */

public interface YPUserUpdateInfoView extends IView {
    void updateInfoSuccess(StateBean stateBean);
}
