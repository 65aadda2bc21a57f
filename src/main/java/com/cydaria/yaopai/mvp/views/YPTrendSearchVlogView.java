/*
 * IView callback with two inputs, both TrendBaen lists: banner entries and vlog search results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendBaen;

import java.util.List;

/**
 * Description: 搜索VLOG
 * <p/>
 */

public interface YPTrendSearchVlogView extends IView {
    void setTrendSearchVlogBanner(List<TrendBaen> banners);

    void setTrendSearchVlogFromNet(List<TrendBaen> newData);
}
