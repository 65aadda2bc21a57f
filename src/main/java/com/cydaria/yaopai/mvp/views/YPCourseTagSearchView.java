/*
 * Adds to IView one callback that receives tag search matches as a YPTutorialTagBean list.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPTutorialTagBean;

import java.util.List;

public interface YPCourseTagSearchView extends IView {
    void setTagSearch(List<YPTutorialTagBean> tagSearch);

}
