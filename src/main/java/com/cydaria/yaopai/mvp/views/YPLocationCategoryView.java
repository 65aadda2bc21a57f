/*
 * Adds to IView one callback that receives location category search results as a
 * YPLocationCategorySearchBean list.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPLocationCategorySearchBean;

import java.util.List;

public interface YPLocationCategoryView extends IView {

    void setLocationCategoryData(List<YPLocationCategorySearchBean> categoryBeanList);
}
