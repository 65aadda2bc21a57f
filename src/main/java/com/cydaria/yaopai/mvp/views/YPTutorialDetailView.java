/*
 * IView callback for the tutorial detail page that receives the TutorialBean and a StateBean of
 * paid history.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;

/**
 * Description: 详情页view
 * <p/>
 */

public interface YPTutorialDetailView extends IView {
    //成功设置数据
    void setTutorialData(TutorialBean data);

    void setPaidHistory(StateBean state);
}
