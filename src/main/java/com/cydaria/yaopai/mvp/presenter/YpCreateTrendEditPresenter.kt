/*
 * Drives the create-and-edit trend screen by posting trend maps to the server and uploading
 * pictures to Qiniu cloud storage, then reporting each result to YpCreateTrendEditView. addTrend
 * and upTrend both call the server's addTrend endpoint and differ only in how they read the reply.
 * A picture upload needs two steps in order: qiniuUpToken fetches a storage token, then passes it
 * with the file path to upQiniu, which stores the file and returns its URL. The int type is passed
 * through unchanged to upPicSuccess, so the view can tell uploads apart.
 */
package com.cydaria.yaopai.mvp.presenter

import com.cydaria.yaopai.api.Logutils
import com.cydaria.yaopai.api.QiNiuCloud
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.BaseBean
import com.cydaria.yaopai.model.utils.MyToast
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.views.YpCreateTrendEditView
import com.alibaba.fastjson.JSON
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions

class YpCreateTrendEditPresenter(view: YpCreateTrendEditView) : BasePresenter<YpCreateTrendEditView>(view) {

    fun addTrend(map: Map<String, Any>) {
        Model.getObservable(Model.getServer().addTrend(map),
                object : CustomObserver<BaseBean>(mvpView) {
                    override fun onNext(t: BaseBean) {
                        // Points come from the first extras entry, cast to BaseBean.ExtrasBean. If
                        // there are no extras, the server message is shown as a toast and 0 points
                        // are reported.
                        if (t.extras.size > 0) mvpView.addSuccess(t.id, (t.extras[0] as BaseBean.ExtrasBean).points)
                        else {
                            MyToast.show(t.message)
                            mvpView.addSuccess(t.id, 0)
                        }
                    }
                })
    }

    fun upTrend(map: Map<String, Any>) {
        Model.getObservable(Model.getServer().addTrend(map),
                object : CustomObserver<BaseBean>(mvpView) {
                    override fun onNext(t: BaseBean) {
                        mvpView.upSuccess()
                    }

                    // super.onError runs first, so the usual error handling happens before the 400
                    // body is examined.
                    override fun onError(code: Int, meee: String?) {
                        super.onError(code, meee)
                        // 400 --- 318101   需要添加默认标签
                        if (code == 400) {
                            // For a 400, the message is the JSON error body, which is parsed here
                            // to read the server's own code.
                            val bean = JSON.parseObject<BaseBean>(meee, BaseBean::class.java)
                            if (bean.code == 318101) mvpView.addDefault()
                        }
                    }
                })
    }

    fun qiniuUpToken(file: String, type: Int) {
        Model.getObservable(Model.getServer().Storage_Token("Storage.Token"),
                object : CustomObserver<BaseBean>(mvpView) {
                    override fun onNext(baseBean: BaseBean) {
                        Logutils.I(baseBean.token)
                        onComplete()
                        mvpView.showLoading()
                        // The upload can only start here because it needs the token from this
                        // reply.
                        upQiniu(file, type, baseBean.token)
                    }
                })
    }

    // 上传七牛云
    private val mUpProgressHandler = UpProgressHandler { s, d -> Logutils.I(s + "---" + d) }
    /**
     * Shared by every upload: it adds no extra params, skips the CRC check, sets no cancellation
     * signal and only logs progress.
     */
    private val mUploadOptions = UploadOptions(null, "", false, mUpProgressHandler, null)

    internal fun upQiniu(file: String, type: Int, token: String) {
        QiNiuCloud.configQiNiu().put(file, null, token, UpCompletionHandler { key, info, response ->
            when {
                // 成功
                info?.isOK!! -> {
                    // A successful reply is read for its url field, which goes to the view
                    // together with the caller's type.
                    val url = info.response.getString("url")
                    mvpView.upPicSuccess(url, type)
                }
                // Statuses 579, 403 and any other failure are logged, and the view closes its
                // loading and hears the error.
                info.statusCode == 579 -> {
                    Logutils.I(info.statusCode)
                }
                info.statusCode == 403 -> {
                    Logutils.I(info.statusCode)
                }
                else -> {
                    Logutils.I(info.statusCode)
                }
            }
            // This runs after the when, so every failure branch ends here. On success, the loading
            // shown in qiniuUpToken is not hidden by this code.
            if (!info.isOK) {
                mvpView.hideLoading()
                mvpView.onError(info.statusCode, info.error)
            }
        }, mUploadOptions)
    }
}
