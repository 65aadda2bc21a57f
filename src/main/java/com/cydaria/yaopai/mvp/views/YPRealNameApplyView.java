/*
 * Adds to IView one callback that receives the real-name apply verify result as a string.
 */
package com.cydaria.yaopai.mvp.views;

public interface YPRealNameApplyView extends IView {

    void setRealNameApply(String verify);
}
