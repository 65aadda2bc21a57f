/*
 * Adds to IView one callback that receives a category key string.
 */
package com.cydaria.yaopai.mvp.views;

public interface YPPhotographerCategoryView extends IView {

    void setCategory(String key);
}
