/*
 * Adds to IView one callback that receives a boolean live photographer state.
 */
package com.cydaria.yaopai.mvp.views;

public interface YPLivePhotographerInfoView extends IView{

    void setLivePhotographerInfo(boolean state);
}
