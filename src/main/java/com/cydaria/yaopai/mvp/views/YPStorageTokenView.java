/*
 * Adds to IView one upload success callback that receives a raw JSON string.
 */
package com.cydaria.yaopai.mvp.views;

public interface YPStorageTokenView extends IView {

    void upLoadSuccess(String json);
}
