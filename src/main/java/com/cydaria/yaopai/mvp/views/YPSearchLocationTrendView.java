/*
 * Adds to IView two callbacks for location trends; the second also passes a searchType string.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPLocationTrendBean;

public interface YPSearchLocationTrendView extends IView {

    void setCityTrend(YPLocationTrendBean trend);
    void setCityLocationTrend(YPLocationTrendBean trend,String searchType);
}
