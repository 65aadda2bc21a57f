/*
 * Adds to IView one callback that receives notice counts as an untyped Gson JsonElement, left for
 * the view to read.
 */
package com.cydaria.yaopai.mvp.views;

import com.google.gson.JsonElement;

public interface YPGetNoticeNumView extends IView {

    void setNoticeNum(JsonElement json);
}
