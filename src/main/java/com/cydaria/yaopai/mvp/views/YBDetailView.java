/*
 * Adds to IView one callback that receives the points history as a list of YBDetailBean entries.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.YBDetailBean;

import java.util.List;

/**
 * description:用户积分流水回调
 */

public interface YBDetailView extends IView {

    void pointsHistory(List<YBDetailBean> historyBeen);
}
