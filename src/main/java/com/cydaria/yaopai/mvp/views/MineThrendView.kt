/*
 * Receives each page of trends that MineThrendPresenter loads.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.ThrendBeans

interface MineThrendView:IView{
    fun threndData(t:ThrendBeans)
}
