/*
 * View callback that receives trend search results as a list of TrendBaen.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.TrendBaen

interface SearchThrendIView : IView {
    fun threndData(t: List<TrendBaen>)
}
