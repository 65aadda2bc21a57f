/*
 * Adds to IView one callback that receives the course tags as a TagBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TagBean;

public interface YPCourseTagView extends IView {

    void setCourseTag(TagBean tag);
}
