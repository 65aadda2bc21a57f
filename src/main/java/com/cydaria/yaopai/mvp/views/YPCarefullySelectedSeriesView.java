/*
 * Adds to IView one callback that receives a SeriesBean for the selected series list.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.SeriesBean;

public interface YPCarefullySelectedSeriesView extends IView {
    void setSeriesList(SeriesBean bean);
}
