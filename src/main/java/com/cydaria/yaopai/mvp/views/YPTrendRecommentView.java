/*
 * IView callback that receives recommended trends as a list of TrendBaen beans.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendBaen;

import java.util.List;

/**
 * Description: 推荐动态view
 * <p/>
 */

public interface YPTrendRecommentView extends IView {

    void setTrendRecommend(List<TrendBaen> datas);

}
