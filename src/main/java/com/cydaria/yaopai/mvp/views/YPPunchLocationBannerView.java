/*
 * Adds to IView two callbacks that arrive separately: punch location banners as a list and trend
 * location statistics as one bean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPPunchLocationBannerBean;
import com.cydaria.yaopai.model.bean.YPTrendLocationStatisticsBean;

import java.util.List;

public interface YPPunchLocationBannerView extends IView {

    void setBannerPunchLocation(List<YPPunchLocationBannerBean> beans);
    void setTrendLocationStatistics(YPTrendLocationStatisticsBean bean);
}
