/*
 * Adds to IView one callback that receives punch trend pictures in a single bean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;

public interface YPLocationPicView extends IView {
    void setPunchPicData(YPPunchTrendPictureBean beanList);
}
