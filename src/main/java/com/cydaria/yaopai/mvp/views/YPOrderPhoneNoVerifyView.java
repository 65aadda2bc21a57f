/*
 * Adds to IView one callback that receives the phone verification outcome as a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

public interface YPOrderPhoneNoVerifyView extends IView {

    void getVerify(StateBean stateBean);
}
