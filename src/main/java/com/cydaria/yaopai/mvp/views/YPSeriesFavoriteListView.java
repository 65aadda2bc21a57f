/*
 * Adds to IView one callback that receives favorite series as a SeriesBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.SeriesBean;

public interface YPSeriesFavoriteListView extends IView {
    void setSeriesFavorite(SeriesBean bean);
}
