/*
 * Fetches one page of ten trends for a topic, sorted descending by whichever parameter name the
 * caller passes as key. The page goes back to the view together with that key, so the view can
 * tell which ordering the result belongs to.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.TrendThrendBean
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.TrendDescThrendView

/**
 * 话题详情，话题列表
 */
class TrendDescThrendPresenter(view:TrendDescThrendView): BasePresenter<TrendDescThrendView>(view) {

    fun getTrendDesc(id:String,key: String, pageIndex: Int){
        var requestMap: MutableMap<String, Any?> = LinkedHashMap()
        requestMap["api"] = "Trend.SearchTag"
        //声明返回的字段
        requestMap["fields"] = "Id,ContentType,Description,CreatedAt,Content,Cover,LikeCount,CommentCount,Liked"

        //请求的参数
        requestMap["tagId"] = id
        // The key itself becomes the parameter name, and its value is always Descending.
        requestMap[key] = "Descending"
        requestMap["pageIndex"] = pageIndex
        requestMap["pageSize"] = 10
        //服务器返回的数据
        Model.getObservable(Model.getServer().getTrendThrend(requestMap), object : CustomObserver<TrendThrendBean>(mvpView) {
            //请求成功
            override fun onNext(t: TrendThrendBean) {
                mvpView.resultData(t,key)
            }
        })
    }
}
