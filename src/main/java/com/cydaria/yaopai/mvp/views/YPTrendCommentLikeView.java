/*
 * Adds to IView one callback that receives the comment like outcome as a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

/**
 * description:点赞评论的视图回调
 */

public interface YPTrendCommentLikeView extends IView {

    void setCommentData(StateBean stateBean);
}
