/*
 * Loads one user's trends ten per page and passes each page to MineThrendView.threndData.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.MineThrendView

class MineThrendPresenter(view: MineThrendView):BasePresenter<MineThrendView>(view){
    /**
     * Asks for fewer fields than MineLikePresenter, with no like, comment or liked values; a null
     * userId throws at the !!.
     */
    fun getData(page:Int,userId:String?){
        val map = mutableMapOf<String,Any>()
        map["api"] = "Trend.SearchUser"
        map["fields"] = "Id,ContentType,Description,CreatedAt,Content,Cover"
        map["pageIndex"] = page
        map["userId"] = userId!!
        map["pageSize"] = 10
        Model.getObservable(Model.getServer().getThrendUser(map),
                object : CustomObserver<ThrendBeans>(mvpView){
                    override fun onNext(t: ThrendBeans) {
                        mvpView.threndData(t)
                    }
                })
    }

}
