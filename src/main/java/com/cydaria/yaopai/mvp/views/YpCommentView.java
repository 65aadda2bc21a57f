/*
 * IView callback for trend comments: either a full list with a type, or one added result.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.CommentListBean;

/**
 * Description:动态评论管理
 * <p/>
 */

public interface YpCommentView extends IView {

    void setData(CommentListBean data, String type);

    void addData(CommentListBean.ResultBean result, String isLast);
}
