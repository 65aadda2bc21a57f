/*
 * Adds to IView one callback that receives the placed order id as a string.
 */
package com.cydaria.yaopai.mvp.views;

public interface YPSeriesOrderPlaceView extends IView {

    void getOrderId(String s);
}
