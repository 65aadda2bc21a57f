/*
 * IView callback that receives one YPSearchLocationBean.ResultBean as a trend's location.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPSearchLocationBean;

/**
 * Description: 动态location
 * <p/>
 */

public interface YPTrendLocationGetView extends IView {

    void setTrendLocation(YPSearchLocationBean.ResultBean info);
}
