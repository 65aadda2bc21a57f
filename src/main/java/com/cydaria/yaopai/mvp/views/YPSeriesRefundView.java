/*
 * Adds to IView two boolean callbacks, one for refund apply and one for refund cancel.
 */
package com.cydaria.yaopai.mvp.views;

public interface YPSeriesRefundView  extends IView{

    void refundApply(boolean apply);
    void refundCancel(boolean cancel);


}
