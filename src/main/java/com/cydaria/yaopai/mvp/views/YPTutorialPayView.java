/*
 * IView callback given a type string and a TutorialBean after paying with points.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

/**
 * Description: 付款触发view
 * <p/>
 */

public interface YPTutorialPayView extends IView {
    void setPointsPay(String type,TutorialBean data);
}
