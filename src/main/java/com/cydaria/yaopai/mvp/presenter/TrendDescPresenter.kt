/*
 * Loads a topic's detail page in one aggregated request and follows or unfollows the topic.
 * getData builds three request maps, nests each one under its api name in a single body, and on
 * success reads each sub-result back out of the JSON by that same name. The detail becomes a
 * TrendTagBean.ResultBean, the followers become UserBeans, and the topic's trends are attached to
 * the detail before the view receives both. attent picks the view callback from the api name it is
 * given.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.bean.UserBeans
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.TrendDescView
import com.alibaba.fastjson.JSON
import com.google.gson.JsonElement
import org.json.JSONObject

/**
 * 话题详情presenter
 */
class TrendDescPresenter(view: TrendDescView) : BasePresenter<TrendDescView>(view) {

    fun getData(trendId: String?) {
        //获取话题详情数据
        var requestMap: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        requestMap["api"] = "TrendTag.Get"
        // trendId must not be null, because the !! throws before any request is built.
        requestMap["id"] = trendId!!
        requestMap["fields"] =
                "Id,Name,TrendCount,Description,FollowCount,Followed,Popularity,Logo,Banner,CreatedUserId,Creator.Avatar,Creator.Nickname,Creator.Role,Creator.Id,Creator.PersonalStatus,Category.Id"

        //获取前4参加者数据
        var requestMapUser: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        requestMapUser["api"] = "TrendTagFollowUser.Search"
        requestMapUser["fields"] = "Avatar"
        requestMapUser["pageIndex"] = 1
        // Only four followers are requested, with just their avatars.
        requestMapUser["pageSize"] = 4
        requestMapUser["Id"] = trendId

        //话题下的动态数据
        var requestMapInformation: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        requestMapInformation["api"] = "Trend.SearchTag"
        //声明返回的字段
        requestMapInformation["fields"] = "Content,ContentType,Cover"
        //请求的参数
        requestMapInformation["tagId"] = trendId
        requestMapInformation["pageIndex"] = 1
        // Two trends from the topic are requested as a preview.
        requestMapInformation["pageSize"] = 2

        // These keys must match the keys read in onNext, since each sub-result is looked up under
        // the same api name.
        val polymerize: MutableMap<String, Any> = mutableMapOf()
        polymerize["TrendTag.Get"] = requestMap //调用话题详情的参数
        polymerize["TrendTagFollowUser.Search"] = requestMapUser //调用参与用户接口的参数，给圆形的头像，显示最前面的四个参与用户
        polymerize["Trend.SearchTag"] = requestMapInformation //话题下的动态
        var request = Model.getRequestBody(polymerize)

        //服务器返回的聚合数据
        Model.getObservable(Model.getServer().polymerizationData(request), object : CustomObserver<JsonElement>(mvpView) {
            //请求成功
            override fun onNext(t: JsonElement) {
                // The Gson element is turned back into text so org.json can split it; getString
                // throws if any of the three keys is absent.
                var jasonObj = JSONObject(t.toString())
                var detail = jasonObj.getString("TrendTag.Get")
                var userBean = jasonObj.getString("TrendTagFollowUser.Search")
                var trendBaen = jasonObj.getString("Trend.SearchTag")
                var detailBean: TrendTagBean.ResultBean = JSON.parseObject(detail, TrendTagBean.ResultBean::class.java)
                var userBeans: UserBeans = JSON.parseObject(userBean, UserBeans::class.java)
                var trendBaenList: MutableList<TrendBaen> = arrayListOf<TrendBaen>()
                // The whole Trend.SearchTag result is parsed as one TrendBaen and then wrapped in
                // a one-item list.
                var trendBaen1 = JSON.parseObject(trendBaen, TrendBaen::class.java)
                trendBaenList.add(trendBaen1)
                detailBean.setYpRecommBaen(trendBaenList)
                mvpView.requestSuccess(detailBean, userBeans)
            }
        })
    }

    //    关注请求网络
    fun attent(api: String, tagId: Long) {
        var requestMapUser: MutableMap<String, Any> = LinkedHashMap()
        requestMapUser["api"] = api
        requestMapUser["tagId"] = tagId
        Model.getObservable(
                Model.getServer().getCollect(requestMapUser), object : CustomObserver<CheckBean>(mvpView) {
            override fun onNext(t: CheckBean) {
                // Any api other than TrendTag.Follow is reported as an unfollow.
                if (api == "TrendTag.Follow") {
                    mvpView.attentSuccess()
                } else {
                    mvpView.unattentSuccess()
                }
            }
        })

    }

}
