/*
 * Adds to IView one callback that receives the interest tag choices as TrendTagBean results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendTagBean;

import java.util.List;

/**
 * description:兴趣引导页的回调
 */

public interface YPInterestLeadView extends IView {
    void setData(List<TrendTagBean.ResultBean> list);
}
