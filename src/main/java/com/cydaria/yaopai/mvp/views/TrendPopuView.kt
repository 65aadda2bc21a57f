/*
 * Adds follow and unfollow callbacks and gives the collect, uncollect and delete results empty
 * bodies, so implementers may leave them out.
 */
package com.cydaria.yaopai.mvp.views

interface TrendPopuView : MorePopuWindowView {
    fun attentSuccess()
    fun unattentSuccess()
    override fun collectResult(success: Boolean, position: Int) {}
    override fun uncollectResult(success: Boolean, position: Int) {}
    override fun deleteResult(success: Boolean, position: Int) {}
}
