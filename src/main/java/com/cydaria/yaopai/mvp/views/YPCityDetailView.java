/*
 * Adds to IView one callback that receives a list of trends for the city detail screen.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendBaen;

import java.util.List;

public interface YPCityDetailView extends IView {

    void setTrendData(List<TrendBaen> trends);
}
