/*
 * Fetches one page of trends favorited by a given user, ten per page, and hands the parsed
 * ThrendBeans to the view's threndData.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.CollectThrendView

/**
 * 我收藏的
 */
class CollectThrendPresenter(view :CollectThrendView):BasePresenter<CollectThrendView>(view) {
    fun getData(page :Int,userId :String?){
        val map = LinkedHashMap<String,Any>()
        map.put("api","Trend.FavoritedSearch")
        map.put("fields","")
        map.put("pageIndex",page)
        // userId must be non-null; the !! throws NullPointerException before any request is made.
        map.put("fromUserId",userId!!)
        map.put("pageSize",10)
        Model.getObservable(Model.getServer().getThrendUser(map),object :CustomObserver<ThrendBeans>(mvpView){
            override fun onNext(t: ThrendBeans) {
                mvpView.threndData(t)
            }
        })
    }
}
