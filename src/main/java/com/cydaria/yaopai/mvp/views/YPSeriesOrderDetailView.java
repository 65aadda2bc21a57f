/*
 * Adds to IView one callback that receives a single order detail as a YPSeriesOrderSearchBean
 * result.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;

public interface YPSeriesOrderDetailView extends IView {

    void setSeriesOrderDetail(YPSeriesOrderSearchBean.ResultBean bean);
}
