/*
 * Adds to IView one callback that receives the homepage owner as a UserBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.UserBean;

public interface YPPersonalHomepageView extends IView {
    void setDataFromNet(UserBean userBean);
}
