/*
 * Adds to IView one callback that receives the user's works as ThrendBeans results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.ThrendBeans;

import java.util.List;

public interface YPMyworksView extends IView {

    void setDataFromNet(List<ThrendBeans.ResultBean> resultBeen);
}
