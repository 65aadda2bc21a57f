/*
 * Adds to IView one callback that receives the city banners as a BannerBean list.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.BannerBean;

import java.util.List;

public interface YPCityBannerView extends IView {

    void setCityBanner(List<BannerBean> banners);
}
