/*
 * Adds to IView one callback that receives all recommended ids as a string list.
 */
package com.cydaria.yaopai.mvp.views;

import java.util.List;

/**
 * description:全局搜索相关的推荐ID
 */

public interface YPTrendAllRecommendIdView extends IView {

    void setAllRecommendIds(List<String> strings);
}
