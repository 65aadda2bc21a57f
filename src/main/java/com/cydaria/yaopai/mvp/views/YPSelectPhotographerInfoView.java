/*
 * Adds to IView one callback that receives the select photographer auth as a boolean.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * Describe:精选摄影师信息视图回调
 */
public interface YPSelectPhotographerInfoView extends IView {

    void setSelectPhotographerAuth(boolean select);
}
