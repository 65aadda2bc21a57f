/*
 * Supports picking a topic: it loads the topics the current user follows, then the recommended
 * topics, runs keyword search over topics, and creates new topics. When the followed topics
 * arrive, getJoinTrend chains into getRecommTrend with page 1 and an empty key. getRecommTrend
 * serves both recommendation and search, and routes the result to a different view callback
 * depending on whether a key was given.
 */
package com.cydaria.yaopai.mvp.presenter

import android.text.TextUtils
import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.api.retrofit2rxjava.HttpManager
import com.cydaria.yaopai.model.BaseBean
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.utils.MyToast
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.YpAddTrendView

open class YpAddTrendPresenter(view: YpAddTrendView) : BasePresenter<YpAddTrendView>(view) {

    //获取我参加的话题
    fun getJoinTrend() {
        var requestMap: MutableMap<String, Any> = HashMap()
        requestMap["api"] = "UserFollowTrendTag.Search"
        requestMap["fields"] = "Id,Name,TrendCount"
        //请求的参数
        requestMap["pageIndex"] = 1
        // Up to six followed topics are requested, filtered by the stored user id.
        requestMap["pageSize"] = 6
        val string = SPUtils.getString("user_id")
        requestMap["Id"] = string

        //服务器返回的数据
        Model.getObservable(Model.getServer().getTrendData(requestMap), object : CustomObserver<TrendTagBean>(mvpView) {
            override fun onNext(t: TrendTagBean) {
                mvpView.joinTrend(t.result)
                getRecommTrend(1, "", mvpView)
            }
        })
    }

    //获取推荐数据网络请求
    fun getRecommTrend(index: Int, key: String, mvpview: YpAddTrendView?) {
        HttpManager.getInstance()
        var requestMap: MutableMap<String, Any> = HashMap()
        requestMap["api"] = "TrendTag.Search"
        requestMap["fields"] = "Id,Name,TrendCount"
        //请求的参数
        requestMap["pageIndex"] = index
        requestMap["pageSize"] = 10
        // An empty key leaves out the filter, giving the plain popularity-ordered list that
        // getJoinTrend asks for.
        if (!TextUtils.isEmpty(key)) {
            requestMap["key"] = key
        }
        requestMap["orderByPopularity"] = "Descending"
        //服务器返回的数据
        Model.getObservable(Model.getServer().getTrendData(requestMap), object : CustomObserver<TrendTagBean>(mvpview) {
            override fun onNext(t: TrendTagBean) {
                // This repeats the emptiness test used when building the request, so search
                // results never reach recommData.
                if (TextUtils.isEmpty(key)) {
                    //推荐
                    mvpView.recommData(t.result)
                } else {
                    //搜索
                    mvpView.recommmSearchData(t.result)
                }
            }
        })
    }

    //  创建话题   参数：输入内容 返回：话题id
    fun createTrend(key: String?) {
        var requestMap: MutableMap<String, Any> = LinkedHashMap()
        requestMap["api"] = "TrendTag.Insert"
        // A null key leaves out the name parameter entirely.
        key?.let {
            requestMap["name"] = key
        }
        var string=SPUtils.getString("Avatar")
        // The value stored under Avatar is sent as the new topic's logo.
        requestMap["logo"] = string
        Model.getObservable(Model.getServer().addTrend(requestMap), object : CustomObserver<BaseBean>(mvpView) {
            override fun onNext(t: BaseBean) {
                // When extras exist, the first one's points are passed on; otherwise the server
                // message is toasted and zero points are reported, so the view gets the new id
                // either way.
                if (t.extras.size > 0) {
                    mvpView.addSuccess(t.id, t.extras[0].points)
                } else {
                    MyToast.show(t.message)
                    mvpView.addSuccess(t.id, 0)
                }
            }
        })
    }
}
