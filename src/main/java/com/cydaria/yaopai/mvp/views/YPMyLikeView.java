/*
 * Adds to IView one callback that receives liked works as ThrendBeans results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.ThrendBeans;

import java.util.List;

public interface YPMyLikeView extends IView {

    void setDataFromNet(List<ThrendBeans.ResultBean> resultBeen);
}
