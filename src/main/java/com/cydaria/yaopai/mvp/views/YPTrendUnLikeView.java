/*
 * IView callback that receives a type string and a StateBean for an unliked trend.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

/**
 * Description: 不喜欢动态
 * <p/>
 */

public interface YPTrendUnLikeView extends IView {

    void setTrendUnLike(String type, StateBean state);
}
