/*
 * Adds to IView one callback that receives series detail as a SeriesDetailBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.SeriesDetailBean;

public interface YPSeriesDetailView extends IView {
    void setSeriesDetail(SeriesDetailBean detail);
}
