/*
 * Requests a page of trend tags, twenty per page and ordered by popularity descending, under a
 * caller-chosen API name, then gives the view the TrendTagBean together with that name.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.MineTrendView

class MineTrendPresenter(archiveThrendView : MineTrendView):BasePresenter<MineTrendView>(archiveThrendView){

    fun getData(api :String,key :String?,pageIndex :Int){
        val map = LinkedHashMap<String,Any>()
        map.put("api",api)
        map.put("fields","Id,Name,Logo,FollowCount,TrendCount,Creator.Id,Creator.Avatar")
        map.put("pageIndex",pageIndex)
        // The key filter is sent only when it is non-null and non-empty, so a null or empty key is
        // left out of the query.
        if (key!=null&&key.isNotEmpty()){
            map.put("key",key)
        }
        map.put("pageSize", 20)
        var string = SPUtils.getString("user_id")
        map.put("Id", string)
        map.put("orderByPopularity","Descending")
        Model.getObservable(Model.getServer().getTrendData(map), object : CustomObserver<TrendTagBean>(mvpView){
            override fun onNext(t: TrendTagBean) {
                // api is passed back alongside the data, so the view receives the API name this
                // request used.
                mvpView.setData(api,t)
            }

        })
    }

}
