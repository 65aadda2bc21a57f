/*
 * IView callback for tutorial reviews: a check result as a StateBean, the review list, and a type
 * with a TutorialBean after a review is inserted.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;

import java.util.ArrayList;

/**
 * Description: 教程详情内容评论
 * <p/>
 */

public interface YPTutorialDetailAssessView extends IView {
    void setTutorialAssessCheck(StateBean state);

    void setTutorialAssessList(ArrayList<TutorialBean.ResultBean> data);

    void setTutorialReviewInsert(String type, TutorialBean info);
}
