/*
 * Callbacks for the create-and-edit trend screen: add and update success, default tag request and
 * uploaded picture path.
 */
package com.cydaria.yaopai.mvp.views

interface YpCreateTrendEditView : IView {
    fun addSuccess(id: String, points: Int)
    fun upSuccess()
    fun addDefault()
    fun upPicSuccess(path: String?, type: Int)
}
