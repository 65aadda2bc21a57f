/*
 * Adds to IView one callback that receives the trend browse record outcome as a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

public interface YPTrendBrowseView extends IView {

    void setAddTrendBrowse(StateBean stateBean);
}
