/*
 * Adds to IView two StateBean callbacks, keeping comment insert results apart from comment delete
 * results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

/**
 * Describe:作品评论的增删视图回调
 */
public interface YPTrendCommentInsertView extends IView {

    void setCommentInsertData(StateBean state);
    void setCommentDeleteData(StateBean state);
}
