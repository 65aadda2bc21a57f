/*
 * Adds to IView one callback that receives the article list tags as a TutorialBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TutorialBean;

/**
 * Describe:文章列表View回调
 */
public interface YPArticleListView extends IView{

    void setTags(TutorialBean tags);
}
