/*
 * Asks the server whether the user may apply for photographer authentication and submits the
 * application, passing results to YpPhontGraplerAuthDocIView.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.BaseBean
import com.cydaria.yaopai.model.bean.ThrendBean
import com.cydaria.yaopai.mvp.model.Model

class YpPhontGraplerAuthDocPresenter(view: YpPhontGraplerAuthDocIView) : BasePresenter<YpPhontGraplerAuthDocIView>(view) {
    fun getAuthStatus() {
        val map = mutableMapOf<String, Any>()
        map["api"] = "PhotographerAuthentication.Condition"
        Model.getObservable(Model.getServer().getAuthentication(map),
                object : CustomObserver<ThrendBean>(mvpView) {
                    override fun onNext(t: ThrendBean) {
                        // Any trend tag sets the flag to true. The count adds trends, articles and
                        // tutorials, so 2, 1 and 0 give 3.
                        mvpView.authZiGe(t.trendTagCount > 0, t.trendCount + t.articleCount + t.tutorialCount, t.followCount)
                    }
                })
    }

    fun upAuth(map: MutableMap<String, Any>) {
        // This writes the api name into the caller's map and replaces any api key already there.
        map["api"] = "PhotographerAuthentication.Update"
        Model.getObservable(Model.getServer().upAuthPhotoGrapler(map),
                object : CustomObserver<BaseBean>(mvpView) {
                    override fun onNext(t: BaseBean) {
                        mvpView.upAuthSuccess()
                    }
                })
    }
}
