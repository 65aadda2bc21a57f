/*
 * Drives the topic screen: a header of the two most popular topics, each with a preview of its
 * trends, followed by the paged topic list. getRecommTrendDatas fetches the header topics, then
 * getTrendDesc walks them one at a time with the currePos field as a cursor, storing each topic's
 * trends on it. When the cursor passes the end, it shows the header and loads page 1 of the list,
 * where getTrendDatas drops the first two entries because they repeat the header.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.bean.TrendThrendBean
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.TrendTagView

/**
 * @des 话题界面 presenter
 */
class TrendTagPresenter(view: TrendTagView) : BasePresenter<TrendTagView>(view) {

    /**
     * 获取推荐话题
     */
    fun getRecommTrendDatas() {
        mvpView.showLoading()
        var requestMap: MutableMap<String, Any> = LinkedHashMap()
        requestMap["api"] = "TrendTag.Search"
        //声明返回的字段
        requestMap["fields"] = "Id,Name,TrendCount,FollowCount,Followed,Popularity,Logo,Banner"
        //请求的参数
        requestMap["pageIndex"] = 1


        requestMap["pageSize"] = 2

        // This uses the same trend-count filter and popularity order as getTrendDatas, so the
        // first two topics of page 1 match these.
        requestMap["MinTrendCount"] = 1
        //排序
        requestMap["orderByPopularity"] = "Descending"
        //服务器返回的数据
        Model.getObservable(Model.getServer().getTrendData(requestMap), object : CustomObserver<TrendTagBean>(mvpView) {
            //请求成功
            override fun onNext(t: TrendTagBean) {
                mvpView.hideLoading()
                getTrendDesc(t.getResult())
            }
        })
    }

    fun getTrendDatas(page: Int) {
        mvpView.showLoading()
        var requestMap: MutableMap<String, Any> = LinkedHashMap()
        requestMap["api"] = "TrendTag.Search"
        //声明返回的字段
        requestMap["fields"] = "Id,Name,TrendCount,Description,FollowCount,Followed,Popularity,Logo,Banner,CreatedUserId,Creator.Avatar,Creator.Nickname,Creator.PersonalStatus,Category.Id"
        //请求的参数
        requestMap["pageIndex"] = page


        requestMap["pageSize"] = 10

        requestMap["MinTrendCount"] = 1
        //排序
        requestMap["orderByPopularity"] = "Descending"
        //服务器返回的数据
        Model.getObservable(Model.getServer().getTrendData(requestMap), object : CustomObserver<TrendTagBean>(mvpView) {
            //请求成功
            override fun onNext(t: TrendTagBean) {
                // This resets the cursor, which the header chain leaves at result.size, so the
                // next getRecommTrendDatas starts from the first topic.
                currePos = 0
                mvpView.hideLoading()
                // Page 1 repeats the up to two topics already shown in the header, so those are
                // dropped.
                if (page == 1) {
                    // For example, a page-1 result of 10 keeps 8, and a result of 1 is emptied.
                    t.getResult().subList(0, minOf(2, t.getResult().size)).clear()
                }
                mvpView.trendDatas(t.getResult())
            }
        })
    }

    private var currePos = 0

    /**
     * 获取话题描述数据
     */
    private fun getTrendDesc(result: MutableList<TrendTagBean.ResultBean>) {
        // With two header topics this is reached when currePos is 2, after both trend requests
        // return; an empty result reaches it at once.
        if (currePos >= result.size) {//当position大于等于集合的数时
            mvpView.headRecomm(result)
            getTrendDatas(1)
            return
        }
        var requestMap: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        requestMap["api"] = "Trend.SearchTag"
        requestMap["fields"] = "Id,Content,ContentType,Cover,Description,User.Avatar,User.Nickname,User.Id"
        //请求的参数
        requestMap["tagId"] = result[currePos].id
        requestMap["pageIndex"] = 1
        requestMap["pageSize"] = 10
        //服务器返回的数据
        Model.getObservable(Model.getServer().getTrendThrend(requestMap), object : CustomObserver<TrendThrendBean>(null) {
            //请求成功
            override fun onNext(t: TrendThrendBean) {
                // A null or empty trend list is stored as null rather than as an empty list.
                if (t.getResult() != null) {
                    if (t.getResult()!!.size != 0) {
                        result[currePos].ypRecommBaen = t.getResult()
                    } else {
                        result[currePos].ypRecommBaen = null
                    }
                } else {
                    result[currePos].ypRecommBaen = null
                }
                // The cursor moves only after a response, so the per-topic requests run strictly
                // in order, one at a time.
                currePos++
                getTrendDesc(result)
            }
        })
    }

}
