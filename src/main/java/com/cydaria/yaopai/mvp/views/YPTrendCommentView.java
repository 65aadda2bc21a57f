/*
 * Adds to IView one callback that receives a trend's comments as a CommentListBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.CommentListBean;

/**
 * description:动态评价的视图回调接口
 */

public interface YPTrendCommentView extends IView {
    void getTrendCommentList(CommentListBean commentBeans);
}
