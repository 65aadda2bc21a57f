package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserLikeBean;
import com.cydaria.yaopai.mvp.views.threndview.CommentView;

/**
 * Description:动态详情view
 * <p/>
 */

public interface YpDynamicDescView extends CommentView {
    /**
     * 设置动态详情
     *
     * @param trendInfo
     * @param userInfo
     */
    void descData(TrendBaen trendInfo, UserLikeBean userInfo);
    /**
     * 恢复默认布局数据
     *
     */
    void descDefault();
}
