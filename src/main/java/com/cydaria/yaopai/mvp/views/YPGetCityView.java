/*
 * Adds to IView one callback that receives city information as a YPCityInfoBean list.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPCityInfoBean;

import java.util.List;

/**
 * description:城市信息视图回调
 */

public interface YPGetCityView extends IView {

    void setCityInfo(List<YPCityInfoBean> cityBeen);
}
