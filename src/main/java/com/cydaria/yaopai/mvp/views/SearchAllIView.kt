/*
 * View callback that returns fuzzy search results as an untyped mixed list.
 */
package com.cydaria.yaopai.mvp.views

interface SearchAllIView : IView {
    // 模糊搜索结果
    fun backResult(datas: MutableList<Any>)
}
