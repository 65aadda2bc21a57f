/*
 * Adds to IView one callback that receives account statistics as an AccountBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.AccountBean;

/**
 * description:获取积分统计回调
 */

public interface PointsStatisticsView extends IView {
    void getStatistics(AccountBean accountBean);
}
