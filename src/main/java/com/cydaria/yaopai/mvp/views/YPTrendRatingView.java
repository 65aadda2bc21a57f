/*
 * IView callback that reports a trend rating's outcome as one boolean.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * Description: 动态评分
 * <p/>
 */

public interface YPTrendRatingView extends IView {

    void setRatingSuccess(boolean isIn);
}
