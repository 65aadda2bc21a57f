/*
 * Adds to IView one callback that receives the location rating result as a BaseBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.BaseBean;

public interface YPLocationRatingView extends IView {

    void setLocationRating(BaseBean state);
}
