/*
 * Trend tag view that receives the main trend list and the header recommendations, both of which
 * may be null.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.TrendTagBean

interface TrendTagView : IView {
    fun trendDatas(t: MutableList<TrendTagBean.ResultBean>?)
    fun headRecomm(t: MutableList<TrendTagBean.ResultBean>?)
}
