/*
 * Adds to IView one callback that receives image info together with the tutorial type and id it
 * belongs to.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPQiNiuBean;

public interface YPQiNiuImageInfoView extends IView {

    void setImageInfo(YPQiNiuBean resultBean, String tutorialType, String tutorialId);
}
