/*
 * View callback that receives a page of collected trends as ThrendBeans.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.ThrendBeans

interface CollectThrendView : IView {
    fun threndData(t: ThrendBeans)
}
