/*
 * Runs a combined search preview: one request carries five sub-queries for tutorials, articles,
 * users, trend tags and trends, each keyed by its API name. The reply is split by those same keys,
 * and each section is parsed into its bean with fastjson or Gson. Only sections that have results
 * are passed to the view, all in one list. Most sub-queries ask for the first page of three items.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.ArticleBean
import com.cydaria.yaopai.model.bean.SearchThrendBean
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.bean.TutorialBean
import com.cydaria.yaopai.model.bean.UserBean
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.SearchAllIView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.json.JSONObject

class SearchAllIPresenter(view : SearchAllIView):BasePresenter<SearchAllIView>(view){

    fun getData(key :String){
        var map = LinkedHashMap<String,Any>()
        map.put("api", "Tutorial.Search")
        map.put("fields","Id,Title,Cover,Description,User.Nickname,Price,SalesCount,SpecialChannelEnabled,PriceZeroed")
        map.put("pageIndex", 1)
        map.put("orderBySalesCount", "Descending")
        map.put("pageSize", 3)
        map.put("key", key)

        var map2 = LinkedHashMap<String,Any>()
        map2.put("api", "Article.Search")
        map2.put("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Id")
        map2.put("pageIndex", 1)
        map2.put("pageSize", 3)
        map2.put("orderByViewsCount", "Descending")
        map2.put("key", key)

        // The user query has no page, size or order parameters, unlike the other four.
        var map3 = LinkedHashMap<String,Any>()
        map3.put("api","User.Search")
        map3.put("fields","Id,Avatar,Role,Followed,Nickname,Statistic.FollowersCount")
        map3.put("key",key)

        var map4 = LinkedHashMap<String,Any>()
        map4.put("api", "TrendTag.Search")
        map4.put("fields", "Id,Name,Logo,FollowCount,TrendCount,Creator.Avatar,Creator.Id")
        map4.put("pageIndex", 1)
        // Here an empty key is left out, while the tutorial and article queries always send it.
        if (!key.isEmpty()) {
            map4.put("key", key)
        }
        map4.put("pageSize", 3)
        map4.put("orderByPopularity", "Descending")

        var map5 = LinkedHashMap<String,Any>()
        map5.put("api", "Trend.GlobalSearch")

        map5.put("fields", "Id,Calls,Content,ContentType,Cover,Description,CommentCount,"
                + "HomeRecommended,FavoriteCount,CreatedAt,Content,LocationId,LikeCount,Favorited,Liked,User.Avatar,"
                + "User.Nickname,User.Id,User.Followed," + "User.PersonalStatus,User.Role,CallUsers.Avatar,CallUsers.Id,"
                + "CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId")
        map5.put("pageIndex", 1)
        // The trend query names its filter keyword rather than key.
        if (key.isNotEmpty()) {
            map5.put("keyword", key)
        }
        map5.put("pageSize", 3)
        // This preview orders by popularity descending, as the full trend search does.
        map5.put("orderByPopularity", "Descending")

        // These outer keys must match the names read back in onNext, since each section of the
        // reply is looked up by them.
        var mapD = LinkedHashMap<String,Any>()
        mapD.put("Tutorial.Search",map)
        mapD.put("Article.Search",map2)
        mapD.put("User.Search",map3)
        mapD.put("Trend.GlobalSearch",map5)
        mapD.put("TrendTag.Search",map4)
        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(mapD)),object : CustomObserver<JsonElement>(mvpView){
            override fun onNext(t: JsonElement) {
                var gson = Gson()
                // getString throws JSONException if a section is missing from the reply, which
                // ends onNext before the view is called.
                var jsonObject = JSONObject(t.toString())
                var string = jsonObject.getString("Tutorial.Search")
                var tutorialBean = JSON.parseObject<TutorialBean>(string, TutorialBean::class.java)
                val gsonString =jsonObject.getString("Article.Search")
                var articleBean = gson.fromJson<ArticleBean>(gsonString, ArticleBean::class.java)
                var jsonString = jsonObject.getString("User.Search")
                // The user section is parsed as a list of UserBean; the other four are objects
                // whose result lists are checked below.
                var useSearchBean = JSON.parseArray<UserBean>(jsonString, UserBean::class.java )
                val gsonString2 = jsonObject.getString("TrendTag.Search")
                var trendTagBean = gson.fromJson<TrendTagBean>(gsonString2, TrendTagBean::class.java)
                val trendString = jsonObject.getString("Trend.GlobalSearch")
                var searchThrendBean = JSON.parseObject<SearchThrendBean>(trendString, SearchThrendBean::class.java)
                // Sections are added in a fixed order (tutorials, users, articles, trends, tags)
                // and empty ones are skipped. For example, if only articles and tags match, the
                // list is [articleBean, trendTagBean]. If nothing matches, the view receives an
                // empty list.
                val result =ArrayList<Any>()
                if (tutorialBean.Result.size!=0){
                    result.add(tutorialBean)
                }
                if (useSearchBean.size!=0){
                    result.add(useSearchBean)
                }
                if (articleBean.Result.size!=0){
                    result.add(articleBean)
                }
                if (searchThrendBean.result.size!=0){
                    result.add(searchThrendBean)
                }
                if (trendTagBean.result.size!=0) {
                    result.add(trendTagBean)
                }
                mvpView.backResult(result)
            }
        })
    }
}
