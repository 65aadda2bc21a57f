/*
 * Adds to IView one callback that receives the study banners as a BannerBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.BannerBean;

/**
 * description:学习banner视图回调
 */

public interface YPStudyBannerView extends IView {
    void setStudyBanner(BannerBean bannersBeen);
}
