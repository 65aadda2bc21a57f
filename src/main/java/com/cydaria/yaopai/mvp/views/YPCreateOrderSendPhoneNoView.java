/*
 * Adds to IView one callback that receives the order code request outcome as a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

public interface YPCreateOrderSendPhoneNoView extends IView {

    void getOrderCode(StateBean stateBean);
}
