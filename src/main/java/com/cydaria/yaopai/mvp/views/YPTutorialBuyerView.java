/*
 * IView callback that receives this tutorial's purchase records as TutorialBean.ResultBean items.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

import java.util.List;

/**
 * Description: 本教程的购买记录
 * <p/>
 */

public interface YPTutorialBuyerView extends IView {

    void setBuyerData(List<TutorialBean.ResultBean> data);
}
