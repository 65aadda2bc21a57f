/*
 * Adds to IView five order action callbacks, each receiving a StateBean: accept, delivery, shoot
 * completed, cancel and delete.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

public interface YPSeriesOrderCancelView extends IView  {

    void acceptOrder(StateBean stateBean);
    void deliveryOrder(StateBean stateBean);
    void shootCompleted(StateBean stateBean);
    void cancelOrder(StateBean stateBean);
    void delOrder(StateBean stateBean);
}
