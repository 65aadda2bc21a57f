/*
 * IView callback that receives a tutorial collect result as a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

public interface YPTutorialCollectView extends IView {

    void setTutorialCollect(StateBean state);
}
