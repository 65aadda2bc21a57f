/*
 * Follows or unfollows a topic from the trend's more-actions popup, choosing the view callback by
 * the api name. It also narrows the inherited view to TrendPopuView.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.TrendPopuView

/**
 * 话题动态更多点击事件 presenter
 */
class TrendPopuPresenter(view: TrendPopuView) : MorePopuWindowPresent<TrendPopuView>(view) {

    //    关注请求网络
    fun attent(api: String, tagId: Long) {
        var requestMap: MutableMap<String, Any> = LinkedHashMap()
        requestMap["api"] = api
        requestMap["tagId"] = tagId
        Model.getObservable(
                Model.getServer().getCollect(requestMap), object : CustomObserver<CheckBean>(mvpView) {
            override fun onNext(t: CheckBean) {
                // Only TrendTag.Follow counts as a follow; every other api name triggers unfollow
                // success.
                if (api == "TrendTag.Follow") {
                    mvpView.attentSuccess()//关注成功
                } else {
                    mvpView.unattentSuccess()//取消关注成功
                }
            }
        })

    }

    override fun getMvpView(): TrendPopuView {
        // Overriding the return type lets callers use TrendPopuView methods without casting.
        return super.getMvpView() as TrendPopuView
    }

}
