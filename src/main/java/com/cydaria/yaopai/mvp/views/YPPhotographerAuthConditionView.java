/*
 * Adds to IView one callback that receives the auth conditions as a ThrendBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.ThrendBean;

public interface YPPhotographerAuthConditionView extends IView {

    void getCondition(ThrendBean bean);
}
