/*
 * Callbacks for the photographer authentication screen: eligibility figures and submit success.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.mvp.views.IView

interface YpPhontGraplerAuthDocIView : IView {
    fun authZiGe(thrend: Boolean, trendNum: Int, attentNum: Int)

    fun upAuthSuccess()
}
