/*
 * Adds to IView one callback that receives photographer auth as a boolean.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * description: 判断摄影师认证的视图回调
 */

public interface YPPhotographerAuthView extends IView {

    void setPhotographerAuth(boolean is);
}
