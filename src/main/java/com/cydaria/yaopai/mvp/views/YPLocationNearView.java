/*
 * Adds to IView one callback that receives nearby locations as YPSearchLocationBean results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPSearchLocationBean;

import java.util.List;

public interface YPLocationNearView extends IView {
    void setNearLocation(List<YPSearchLocationBean.ResultBean> beans);
}
