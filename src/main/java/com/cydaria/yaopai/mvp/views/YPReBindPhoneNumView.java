/*
 * Adds to IView one callback that receives the rebind phone number check as a boolean.
 */
package com.cydaria.yaopai.mvp.views;

public interface YPReBindPhoneNumView extends IView {

    void getPhoneNo(boolean number);
}
