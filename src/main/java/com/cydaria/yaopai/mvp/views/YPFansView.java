/*
 * Adds to IView one callback that receives the fans list as TutorialBean results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

import java.util.ArrayList;

public interface YPFansView extends IView {

    void setFansList(ArrayList<TutorialBean.ResultBean> beans);
}
