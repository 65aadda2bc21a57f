/*
 * Adds to IView one callback that receives the collected trends as CollectTrendBean results from
 * the network.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.CollectTrendBean;

import java.util.List;

/**
 * description: 收藏的动态列表
 */

public interface YPCollectTrendView extends IView {

    void setDataFromNet(List<CollectTrendBean.ResultBean> collectsBeen);
}
