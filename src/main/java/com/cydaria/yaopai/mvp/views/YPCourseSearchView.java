/*
 * Adds to IView one callback that receives tutorial search results as an ArrayList of TutorialBean
 * results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

import java.util.ArrayList;

/**
 * description:教程搜索
 */

public interface YPCourseSearchView extends IView {

    void getSetDataFromNet(ArrayList<TutorialBean.ResultBean> resultBeen);
}
