/*
 * Adds to IView one callback that receives recommended user ids as strings.
 */
package com.cydaria.yaopai.mvp.views;

import java.util.List;

/**
 * description:获取推荐摄影师的视图回调
 */

public interface YPHomeRecommendUserView extends IView {

    void setRecommendUserIds(List<String> ids);
}
