/*
 * Backs the personal "mine" screen: it loads the current user's profile, checks the photographer
 * application state, uploads a file to Qiniu and saves a background path. Each request builds a
 * parameter map whose "api" entry picks the server operation. It sends the map through
 * Model.getObservable with a CustomObserver bound to the view, which gets results through
 * MineFragmentView callbacks. An upload must start at qiniuUpToken, which fetches a token, shows
 * the loading dialog and then calls upQiniu. Every upload shares mUploadOptions and its progress
 * handler.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.Logutils
import com.cydaria.yaopai.api.QiNiuCloud
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.BaseBean
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.StateBean
import com.cydaria.yaopai.model.bean.UserBean
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.MineFragmentView
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions
import org.json.JSONObject

class MineFragmentPresenter (view:MineFragmentView):BasePresenter<MineFragmentView>(view) {

    //用户信息
    fun getUserInfo(){
        val map = mutableMapOf<String, Any>()
        map.put("api", "User.CurrentUser")
        // The comma-separated list limits which user fields the server returns; dotted names such
        // as Statistic.FollowersCount select nested values.
        map.put("fields", "Id,Avatar,Nickname,PersonalStatus,Statistic.FollowersCount,Gender,PersonalBackground,Statistic.FollowingsCount,Statistic.TutorialFavoritesCount,Statistic.ArticleFavoritesCount,Account.PhoneNo,Account.RealNameVerified,Account.PhotographerVerified")
        Model.getObservable(Model.getServer().getUserBean(map),
                object : CustomObserver<UserBean>(mvpView){
                    override fun onNext(t: UserBean) {
                        mvpView.userInfoData(t)
                    }
                })
    }

    //寻约申请状态
    fun registerphotographer(){
        val map = mutableMapOf<String,Any>()
        map["api"] = "PhotographerAuthentication.Get"
        map["fields"] = "State"
        Model.getObservable(Model.getServer().registerPhotographer(map),
                object :CustomObserver<StateBean>(mvpView){
                    override fun onNext(t: StateBean) {
                        mvpView.registerType(t)
                    }

                    // A 404 does not go through the default error handling: it reaches the view
                    // through registerType as a StateBean whose State is "404". Every other code
                    // falls through to super.onError.
                    override fun onError(code: Int, meee: String?) {
                        if (code == 404){
                            val sta = StateBean()
                            sta.State = "404"
                            mvpView.registerType(sta)
                            return
                        }
                        super.onError(code, meee)
                    }
                })
    }



    /**
     * 七牛上传文件
     */
    fun qiniuUpToken(file:String,type:Int){
        Model.getObservable(Model.getServer().Storage_Token("Storage.Token"),
                object : CustomObserver<BaseBean>(mvpView){
                    override fun onNext(t: BaseBean) {
                        val it = t as BaseBean
                        Logutils.I(it.token)
                        // The token request's observer is completed before the upload starts. The
                        // loading dialog shown next is hidden in upQiniu only on failure.
                        onComplete()
                        mvpView.showLoading()          //显示上传时dialog
                        upQiniu(file,type,it.token)
                    }
                })
    }
    private val  mUpProgressHandler = object :UpProgressHandler{
        override fun progress(p0: String?, p1: Double) {
            Logutils.I("$p0---$p1")
        }
    }
    /**
     * The progress handler attached here only logs the key and progress value; it does not update
     * the view.
     */
    private val mUploadOptions = UploadOptions(null,"",false,mUpProgressHandler,null)
    internal fun upQiniu(file:String,type:Int,token: String){
        QiNiuCloud.configQiNiu().put(file,null,token,
                object : UpCompletionHandler{
                    override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                        if (info?.isOK!!){
                            // On success the uploaded file's address is read from the "url" field
                            // of the JSON body. It is handed back with the caller's type so the
                            // view can tell which picture finished.
                            val url = info.response.getString("url")
                            mvpView.upPicSuccess(url,type)
                        }else{
                            Logutils.I(info.statusCode)
                            // Every failure, 579 included, closes the loading dialog and reaches
                            // the view.
                            mvpView.hideLoading()
                            mvpView.onError(info.statusCode, info.error)
                            if (info.statusCode !=579){
                                // other failure codes need nothing more
                            }
                        }
                    }
                },mUploadOptions)
    }


    /**
     * 上传主页背景图
     */
    fun upPersonalBackground(path:String?){
        val map = mutableMapOf<String,Any>()
        map["api"] = "User.UpdateInfo"
        // path must be non-null: the !! throws before any request is made.
        map["personalBackground"] = path!!
        Model.getObservable(Model.getServer().userUpdateInfo(map),
                object : CustomObserver<StateBean>(mvpView){
                    // Success produces no view callback.
                    override fun onNext(t: StateBean) {
                    }
                })
    }

}
