/*
 * View callback that delivers a TrendThrendBean together with the key it belongs to.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.TrendThrendBean

interface TrendDescThrendView : IView {
    fun resultData(t: TrendThrendBean, key: String)
}
