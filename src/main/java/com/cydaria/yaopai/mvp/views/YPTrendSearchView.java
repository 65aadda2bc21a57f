/*
 * IView callback that receives trend search results as a list of TrendBaen.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendBaen;

import java.util.List;

/**
 * Description: 搜索动态展示
 * <p/>
 */

public interface YPTrendSearchView extends IView {

    void setTrendSearchFromNet(List<TrendBaen> newData);
}
