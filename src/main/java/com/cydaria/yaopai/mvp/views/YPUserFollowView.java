/*
 * IView callback that receives a user follow result as a StateBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

/**
 * Description: 用户关注
 * <p/>
 */

public interface YPUserFollowView extends IView {
    void userFollow(StateBean state);
}
