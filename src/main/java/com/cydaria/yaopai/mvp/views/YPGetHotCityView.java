/*
 * Adds to IView one callback that receives hot city entries as HomeBanner items.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.HomeBanner;

import java.util.List;

/**
 * 描述：热门城市信息视图回调
 */

public interface YPGetHotCityView extends IView {
    void setHotCityInfo(List<HomeBanner.ItemsBean> cityBeen);
}
