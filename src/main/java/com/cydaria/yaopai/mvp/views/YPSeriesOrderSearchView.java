/*
 * Adds to IView one callback that receives the order list as YPSeriesOrderSearchBean results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;

import java.util.List;

public interface YPSeriesOrderSearchView extends IView {
    void setOrderList(List<YPSeriesOrderSearchBean.ResultBean> bean);
}
