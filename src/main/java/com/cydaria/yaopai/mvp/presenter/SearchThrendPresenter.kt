/*
 * Fetches one page of trends matching a keyword, twenty per page and ordered by popularity
 * descending, and gives the view only the result list.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.SearchThrendBean
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.SearchThrendIView

class SearchThrendPresenter(view : SearchThrendIView):BasePresenter<SearchThrendIView>(view){
    fun getData(page :Int,key :String){
        var map = HashMap<String,Any>()
        map.put("api","Trend.GlobalSearch")
        // Requests the same trend fields as the trend preview in the combined search.
        map.put("fields","Id,Calls,Content,ContentType,Cover,Description,CommentCount," +
            "HomeRecommended,FavoriteCount,CreatedAt,Content,LocationId,LikeCount,Favorited," +
            "Liked,User.Avatar," +
            "User.Nickname,User.Id,User.Followed," +
            "User.PersonalStatus,User.Role,CallUsers.Avatar,CallUsers.Id," +
            "CallUsers.Nickname,Tags.Id,Tags.Name," + "Tags.CreatedUserId")
        map.put("orderByPopularity","Descending")
        map.put("pageIndex",page)
        // The keyword is always sent, even when empty, unlike the combined search, which drops an
        // empty keyword.
        map.put("keyword",key)
        map.put("pageSize",20)
        Model.getObservable(Model.getServer().getThrendSearch(map),object : CustomObserver<SearchThrendBean>(mvpView){
            override fun onNext(t: SearchThrendBean) {
                mvpView.threndData(t.result)
            }
        })
    }
}
