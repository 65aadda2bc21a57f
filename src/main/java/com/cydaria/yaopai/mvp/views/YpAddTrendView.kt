/*
 * Callbacks for adding a trend: recommended, searched and joined tag lists, add success with
 * points, and a request to add the default tag.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.TrendTagBean

interface YpAddTrendView : IView {
    fun recommData(result: List<TrendTagBean.ResultBean>)
    fun recommmSearchData(result: List<TrendTagBean.ResultBean>)
    fun joinTrend(result: List<TrendTagBean.ResultBean>)
    fun addSuccess(id: String?, points: Int)
    fun addDefault()
}
