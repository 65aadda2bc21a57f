/*
 * Loads paged trend lists for the like and favourites screens, ten items per page, and passes each
 * page to MineLikeView.threndData. Both overloads send the same field list, so the view cannot
 * tell which one produced a page.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.MineLikeView

/**
 *我喜欢的和我的收藏presenter
 */
class MineLikePresenter(view: MineLikeView):BasePresenter<MineLikeView>(view){

    /**
     * Requests the trends liked by userId; a null userId throws at the !! below.
     */
    fun getData(page:Int, userId:String?){
        val map = mutableMapOf<String,Any>()
        map["api"] = "Trend.LikedSearch"
        map["fields"] = "Id,ContentType,Description,CreatedAt,Content,Cover,LikeCount,CommentCount,Liked"
        map["pageIndex"] = page
        map["fromUserId"] = userId!!
        map["pageSize"] = 10
        Model.getObservable(Model.getServer().getThrendUser(map),
                object : CustomObserver<ThrendBeans>(mvpView){
                    override fun onNext(t: ThrendBeans) {
                       mvpView.threndData(t)
                    }
                })
    }

    /**
     * The caller picks the server operation through api. The keyword is sent only when key is
     * non-empty, so an empty key requests the unfiltered list.
     */
    fun getData(page:Int,api:String,key:String){
        val map = mutableMapOf<String,Any>()
        map["api"] = api
        map["fields"] = "Id,ContentType,Description,CreatedAt,Content,Cover,LikeCount,CommentCount,Liked"
        map["pageIndex"] = page
        if (key.isNotEmpty()){
            map["keyword"] = key
        }
        map["pageSize"] = 10
        Model.getObservable(Model.getServer().getThrendUser(map),
                object : CustomObserver<ThrendBeans>(mvpView){
                    override fun onNext(t: ThrendBeans) {
                        mvpView.threndData(t)
                    }
                })
    }

}
