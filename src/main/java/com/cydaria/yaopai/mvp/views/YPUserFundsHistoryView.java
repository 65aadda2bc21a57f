/*
 * IView callback that receives a user's funds history packed in a TutorialBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

/**
 * Description: 用户个人资金记录
 * <p/>
 */

public interface YPUserFundsHistoryView extends IView {
    void setFundsHistory(TutorialBean info);
}
