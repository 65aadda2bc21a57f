/*
 * View callback that delivers trend tag data together with the api string that fetched it.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.TrendTagBean

interface MineTrendView : IView {
    fun setData(api: String, t: TrendTagBean)
}
