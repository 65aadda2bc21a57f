/*
 * Callbacks through which MineFragmentPresenter delivers profile data, application state and
 * upload results.
 */
package com.cydaria.yaopai.mvp.views

import com.cydaria.yaopai.model.bean.StateBean
import com.cydaria.yaopai.model.bean.UserBean

interface MineFragmentView:IView{
    fun userInfoData(t: UserBean)
    fun registerType(t: StateBean)
    fun upPicSuccess(path: String?,type:Int)
}
