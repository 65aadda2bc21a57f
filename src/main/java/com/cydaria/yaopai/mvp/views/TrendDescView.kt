/*
 * Trend detail view that adds a nullable trend result and its user to TrendPopuView.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.bean.UserBeans

interface TrendDescView : TrendPopuView {
    fun requestSuccess(resultBean: TrendTagBean.ResultBean?, userBean: UserBeans)
}
