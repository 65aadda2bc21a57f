package com.cydaria.yaopai.mvp.views.threndview;

import com.cydaria.yaopai.mvp.views.MorePopuWindowView;

public interface ThrendMannagerView extends MorePopuWindowView {
    /**
     * 喜欢成功
     *
     * @param meg      返回信息
     * @param position 点的位置
     * @param heart    要显示的喜欢数
     */
    void likeSuccess(boolean meg, int position, int heart);

    /**
     * 关注成功
     * @param meg
     * @param position
     */
    void attentResult(boolean meg, int position);

    /**
     * 取消喜欢
     *
     * @param msg
     * @param position
     */
    void unLikeSuccess(boolean msg,int position);
}
