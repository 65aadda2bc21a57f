/*
 * Adds to IView one callback that receives purchased tutorials as an ArrayList of TutorialBean
 * results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

import java.util.ArrayList;

/**
 * description:购买教程视图回调
 */

public interface YPCoursePaidListView extends IView {

    void setDataFromNet(ArrayList<TutorialBean.ResultBean> resultBeen);
}
