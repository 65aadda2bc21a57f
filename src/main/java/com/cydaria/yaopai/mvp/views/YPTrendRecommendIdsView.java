/*
 * IView callback that takes recommended trend ids and an isbottom flag.
 */
package com.cydaria.yaopai.mvp.views;

import java.util.List;

/**
 * Description: 推荐动态IDSview
 * <p/>
 */

public interface YPTrendRecommendIdsView extends IView {

    void setRecommendIds(List<String> datas, boolean isbottom);

}
