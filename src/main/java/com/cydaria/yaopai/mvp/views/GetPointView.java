/*
 * Adds to IView one callback that receives a points result as a BaseBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.BaseBean;

/**
 * description:猴点数量
 */

public interface GetPointView extends IView {
    void getPoints(BaseBean baseBean);
}
