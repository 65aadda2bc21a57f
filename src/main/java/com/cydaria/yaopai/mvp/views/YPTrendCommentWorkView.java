/*
 * IView callback with one argument-free deleteComment hook for comments.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * Description: 我的评论component目标
 * <p/>
 */

public interface YPTrendCommentWorkView extends IView {


    void deleteComment();
}
