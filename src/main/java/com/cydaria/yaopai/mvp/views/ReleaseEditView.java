/*
 * Adds to IView one callback that receives a list of TrendTagBean results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendTagBean;

import java.util.List;

/**
 * description:动态标签View回调
 */

public interface ReleaseEditView extends IView {
    void settrendData(List<TrendTagBean.ResultBean> list);
}
