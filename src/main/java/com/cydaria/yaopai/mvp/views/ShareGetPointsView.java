/*
 * Adds to IView one callback that receives the BaseBean result of a trend share.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.BaseBean;

/**
 * description:分享获取猴点View回调
 */

public interface ShareGetPointsView extends IView {
    void trendShareSuccess(BaseBean baseBean);
}
