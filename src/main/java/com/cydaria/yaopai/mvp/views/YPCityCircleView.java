/*
 * Adds to IView one callback that receives a list of TrendTagBean results for the city circle.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendTagBean;

import java.util.List;

public interface YPCityCircleView extends IView {

    void setTrendTagData(List<TrendTagBean.ResultBean> trends);
}
