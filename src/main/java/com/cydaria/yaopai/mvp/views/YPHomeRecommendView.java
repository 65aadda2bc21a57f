/*
 * Adds to IView two callbacks, one for trend tag data and one for banner data, which arrive
 * separately.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;

/**
 * description:作品推荐视图回调
 */

public interface YPHomeRecommendView extends IView {

    void setTrendTagData(TrendTagBean trendTagBeen);
    void setBannerFromNet(BannerBean bannersBeen);
}
