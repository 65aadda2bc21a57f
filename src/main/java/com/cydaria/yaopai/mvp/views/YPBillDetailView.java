/*
 * Adds to IView three callbacks taking a TutorialBean: bill detail, withdraw result, and tutorial
 * detail with its id.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

public interface YPBillDetailView extends IView {

    void setBillDetail(TutorialBean bills);
    void setUserWithdrawGet(TutorialBean get);
    void setTutorialDetail(TutorialBean detail, String tutorialId);
}
