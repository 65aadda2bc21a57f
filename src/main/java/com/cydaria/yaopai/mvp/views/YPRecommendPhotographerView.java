/*
 * Adds to IView one callback that receives recommended photographers in a single bean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPRecommendPhotographerBean;

public interface YPRecommendPhotographerView extends IView {

    void setPhotographer(YPRecommendPhotographerBean bean);
}
