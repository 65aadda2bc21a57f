/*
 * Shows a popup that shares one trend either as a link card or as a server-generated long image,
 * through Umeng platform targets. initStance must be called first: it stores the trend's id,
 * title, picture and content type in the window's fields, builds viewHoloder, wires the click
 * listeners and, for photo content, starts the long-image request. onClick then reads the shared
 * fields isLongPic, longPic, sharePic, title and threndId to choose between a web share and an
 * image share. A successful share reaches mUMShareListener, which closes the window and posts an
 * event carrying the trend id.
 */
package com.cydaria.yaopai.model.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.BaseContents
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent
import com.cydaria.yaopai.mvp.base.BasePopuWindow
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.ui.activity.ArticleLargerActivity
import com.google.gson.JsonElement
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 作品分享弹窗
 */
class YpShareUtilsWindow(context: Context, parentView: View, width: Int, height: Int) :
        BasePopuWindow<BasePresenter<IView>, IView>(context, parentView, width, height), View.OnClickListener, IView {

    /**
     * Hook the base popup calls to get its presenter, which is built around this window's mvpView.
     */
    override fun createPresenter(): BasePresenter<IView> {
        return BasePresenter<IView>(mvpView)
    }

    private var postion: Int = 0

    /**
     * Resets every per-trend field and returns this so calls can be chained. Calling it again for
     * another trend rebinds the views and re-registers the listeners on the same window.
     */
    fun initStance(threndId: Long, title: String, pic: String,contentType:String): YpShareUtilsWindow {
        // Stores the whole share sentence rather than the raw title, because the web shares in
        // onClick pass this field as their title.
        this.title = "${title}刚刚发布了新的摄影作品，快来帮他打分吧！"
        this.threndId = threndId
        sharePic = pic
        // Clears the image of any earlier trend so the preview and long-image shares wait for this
        // trend's card.
        longPic = null
        this.contentType=contentType;
        // Rebuilt on each call from conttentView. Every later view access goes through it, so
        // onClick needs this call to have run first.
        viewHoloder = ViewHoloder(conttentView)
        GlideUtils.show(mContext, viewHoloder?.iv_sharepic, pic)
        viewHoloder?.tv_sharetitle?.text = String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", title)
        viewHoloder?.tv_sharedesc?.text = "发现你喜欢的摄影师"
        initListener()
        postion=0
        // String equality in Kotlin. Only photo content requests a long image and starts in
        // long-image mode. Other types hide ll_header and fall back to link mode, which leaves
        // longPic null.
        if(contentType==BaseContents.ThrendContentType.PHOTO) {
            getBitmaps(threndId)
            isLongPic = true;
            viewHoloder!!.ll_header?.visibility=View.VISIBLE
        }
        else{
            viewHoloder!!.ll_header?.visibility=View.GONE
            isLongPic=false;
        }

        return this
    }

    /**
     * Asks the server to generate a combined card for the trend. The response delivers the image
     * address asynchronously into longPic.
     */
    private fun getBitmaps(threndId: Long) {
        val params = linkedMapOf<String, Any>()
        params.put("api", "Trend.GenerateCombinedCard")
        params.put("Id", threndId)
        // The QR target is the base address with the id appended. For example, id 42 gives
        // ThrendPicQrCodeUrl followed by "42".
        params.put("QrUrl", BaseContents.ThrendPicQrCodeUrl + threndId.toString())
        val api = Model.getServer()
        val observable = api.trend_GenerateCombinedCard(params)
        Model.getObservable(observable, object : CustomObserver<JsonElement>(mvpView) {
            override fun onNext(t: JsonElement) {
                // Discards stale responses. After initStance(5) and then initStance(7), a late
                // reply for 5 finds the field holding 7 and returns without touching the views.
                if (this@YpShareUtilsWindow.threndId != threndId) return
                // Throws JSONException if the reply has no "Result" string. In that case the
                // progress bar stays visible and longPic stays null.
                val result = JSONObject(t.toString()).getString("Result");
                viewHoloder?.progressBar2?.visibility=View.GONE;
                GlideUtils.show(mContext, viewHoloder?.iv_sharelongpic, result);
                // Once longPic is non-null, the preview and long-image share branches stop showing
                // the wait toast.
                longPic=result+"?"
            }
        })
    }

    /**
     * Registers this window as the click handler for the mode selectors, the preview image, the
     * platform buttons and close.
     */
    private fun initListener() {
        // Casts mContext to Activity, so the window must be created with an Activity context.
        // Request code 101 is returned to that Activity's permission callback.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((mContext as Activity), arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE), 101);
        }
        viewHoloder?.iv_sharelongpic?.setOnClickListener(this)
        viewHoloder?.rb_longpic?.setOnClickListener(this)
        viewHoloder?.iv_sharelongpic?.setOnClickListener(this)
        viewHoloder?.rb_sharelink?.setOnClickListener(this)
        viewHoloder?.tv_weibo?.setOnClickListener(this)
        viewHoloder?.tv_sharewx?.setOnClickListener(this)
        viewHoloder?.tv_shareqq?.setOnClickListener(this)
        viewHoloder?.tv_sharepyq?.setOnClickListener(this)
        viewHoloder?.tv_sharekj?.setOnClickListener(this)
        viewHoloder?.tv_close?.setOnClickListener(this)
    }

    /**
     * Dispatches on view id. A null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_share -> {
            }
            // The two option buttons are unchecked against each other here by hand, and each
            // switch also swaps which panel gets the gray highlight.
            R.id.rb_longpic -> {
                // The `!!` throws if viewHoloder or the button is null, which happens when
                // initStance has not been called.
                if (viewHoloder?.rb_longpic?.isChecked!!) {
                    viewHoloder?.rb_sharelink?.isChecked = false
                    isLongPic = true
                    viewHoloder!!.ll_longbg?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_color_f5))
                    viewHoloder!!.rl_linkshare?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                }
            }
            // Opens a full-screen preview of the long image as a one-item list starting at index
            // 0.
            R.id.iv_sharelongpic->{
                if(longPic==null){
                    MyToast.show("请等待长图生成");
                    return;
                }
                val imageList = arrayListOf<String>()
                imageList.add(longPic!!)
                val intent = Intent(mContext, (ArticleLargerActivity::class.java))
                intent.putStringArrayListExtra("imageList", imageList)
                intent.putExtra("position", 0)
                intent.putExtra("delete", 8)
                mContext.startActivity(intent)
            }
            R.id.rb_sharelink -> {

                if (viewHoloder?.rb_sharelink?.isChecked!!) {
                    viewHoloder?.rb_longpic?.isChecked = false
                    isLongPic = false
                    viewHoloder!!.rl_linkshare?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_color_f5))
                    viewHoloder!!.ll_longbg?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                }
            }
            // Each share branch follows the same pattern. Link mode sends the formatted trend link
            // with title and sharePic and needs no waiting. Long-image mode sends only longPic and
            // is blocked until getBitmaps has filled it.
            R.id.tv_weibo->{
                if (!isLongPic) {
                    // Builds the link by formatting ThrendShareLink with the trend id as a string.
                    ShareUtils(mContext).webShare(String.format(BaseContents.ThrendShareLink, threndId.toString()), title!!,
                            ShareUtils(mContext).imageShare(sharePic!!))
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(mUMShareListener)
                            .share()
                } else {
                    if (longPic==null) {
                        MyToast.show("请等待长图生成");
                        return;
                    }
                    ShareUtils(mContext).imageAction(ShareUtils(mContext).imageShare(longPic!!))
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(mUMShareListener)
                            .share()
                }
            }
            R.id.tv_sharewx -> {
                // Checks for the WeChat client before building anything. If it is missing, a toast
                // is shown and the window stays open.
                val isInstall = UMShareAPI.get(mContext).isInstall(mContext as Activity, SHARE_MEDIA.WEIXIN)
                if (!isInstall) {
                    MyToast.show("请先安装微信应用")
                    return;
                }
                if (!isLongPic) {
                    ShareUtils(mContext).webShare(String.format(BaseContents.ThrendShareLink, threndId.toString()), title!!,
                            ShareUtils(mContext).imageShare(sharePic!!))
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(mUMShareListener)
                            .share()
                } else {
                    if (longPic==null) {
                        MyToast.show("请等待长图生成");
                        return;
                    }
                    ShareUtils(mContext).imageAction(ShareUtils(mContext).imageShare(longPic!!))
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(mUMShareListener)
                            .share()
                }
                // Runs after a share is started in either mode, not only on success. The WeChat
                // branch therefore closes the window right away, while the other platforms leave
                // it open until the listener's onResult.
                hideLoading()
                dismiss()
            }
            R.id.tv_shareqq -> {
                // Same install check as WeChat, using the QQ client.
                val isInstall = UMShareAPI.get(mContext).isInstall(mContext as Activity, SHARE_MEDIA.QQ)
                if (!isInstall) {
                    MyToast.show("请先安装QQ应用")
                    return;
                }
                if (!isLongPic) {
                    ShareUtils(mContext).webShare(String.format(BaseContents.ThrendShareLink, threndId.toString()), title!!,
                            ShareUtils(mContext).imageShare(sharePic!!))
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(mUMShareListener)
                            .share()
                } else {
                    if (longPic==null) {
                        MyToast.show("请等待长图生成");
                        return;
                    }
                    ShareUtils(mContext).imageAction(ShareUtils(mContext).imageShare(longPic!!))
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(mUMShareListener)
                            .share()
                }


            }
            R.id.tv_sharepyq -> {
                // Moments goes through the WeChat client, so the WeChat install check gates it.
                val isInstall = UMShareAPI.get(mContext).isInstall(mContext as Activity, SHARE_MEDIA.WEIXIN)
                if (!isInstall) {
                    MyToast.show("请先安装微信应用")
                    return;
                }
                if (!isLongPic) {
                    ShareUtils(mContext).webShare(String.format(String.format(BaseContents.ThrendShareLink, threndId.toString()), threndId.toString()), title!!,
                            ShareUtils(mContext).imageShare(sharePic!!))
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mUMShareListener)
                            .share()
                } else {
                    if (longPic==null) {
                        MyToast.show("请等待长图生成");
                        return;
                    }
                    ShareUtils(mContext).imageAction(ShareUtils(mContext).imageShare(longPic!!))
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mUMShareListener)
                            .share()
                }
            }
            R.id.tv_sharekj -> {
                // QZONE is gated on the QQ client being installed.
                val isInstall = UMShareAPI.get(mContext).isInstall(mContext as Activity, SHARE_MEDIA.QQ)
                if (!isInstall) {
                    MyToast.show("请先安装QQ应用")
                    return;
                }
                if (!isLongPic) {
                    ShareUtils(mContext).webShare(String.format(BaseContents.ThrendShareLink, threndId.toString()), title!!,
                            ShareUtils(mContext).imageShare(sharePic!!))
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(mUMShareListener)
                            .share()
                } else {
                    if (longPic==null) {
                        MyToast.show("请等待长图生成");
                        return;
                    }
                    ShareUtils(mContext).imageAction(ShareUtils(mContext).imageShare(longPic!!))
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(mUMShareListener)
                            .share()
                }


            }
            // Closes without sharing and sends no event.
            R.id.tv_close->{
                dismiss()
            }
        }
    }

    /**
     * All fields below are nullable until initStance fills them. With threndId null,
     * threndId.toString() yields "null".
     */
    var viewHoloder: YpShareUtilsWindow.ViewHoloder? = null
    var title: String? = null
    var desc: String? = null
    var threndId: Long? = null
    var sharePic: String? = null
    var contentType:String?=null;
    /**
     * Starts true and is then set by initStance and the two option buttons. It selects the share
     * branch in every platform handler.
     */
    var isLongPic = true
    /**
     * Null while the combined card is pending or when the content is not a photo.
     */
    var longPic:String?=null;
    /**
     * Looks each child view up once by id. Every field is nullable because the container or a
     * given id may be absent.
     */
    class ViewHoloder(containerView: View?) {
        var iv_sharelongpic: ImageView? = containerView?.findViewById(R.id.iv_sharelongpic)
        var rb_longpic: RadioButton? = containerView?.findViewById(R.id.rb_longpic)
        var iv_sharepic: ImageView? = containerView?.findViewById(R.id.iv_sharepic)
        var tv_sharetitle: TextView? = containerView?.findViewById(R.id.tv_sharetitle)
        var tv_sharedesc: TextView? = containerView?.findViewById(R.id.tv_sharedesc)
        var rb_sharelink: RadioButton? = containerView?.findViewById(R.id.rb_sharelink)
        var tv_weibo: TextView? = containerView?.findViewById(R.id.tv_weibo)
        var tv_sharewx: TextView? = containerView?.findViewById(R.id.tv_sharewx)
        var tv_shareqq: TextView? = containerView?.findViewById(R.id.tv_shareqq)
        var tv_sharepyq: TextView? = containerView?.findViewById(R.id.tv_sharepyq)
        var tv_sharekj: TextView? = containerView?.findViewById(R.id.tv_sharekj)
        var tv_close: TextView? = containerView?.findViewById(R.id.tv_close)
        var progressBar2: ProgressBar? = containerView?.findViewById(R.id.progressBar2)
        var ll_header: LinearLayout? = containerView?.findViewById(R.id.ll_header)
        var ll_longbg : LinearLayout? = containerView?.findViewById(R.id.ll_longbg)
        var rl_linkshare : RelativeLayout? = containerView?.findViewById(R.id.rl_linkshare)
    }

    /**
     * Stacks the bitmaps top to bottom, left-aligned, on a canvas as wide as the widest input and
     * as tall as all inputs combined. For inputs of 100x50, 200x30 and 150x20, the result is
     * 200x100 and they are drawn at offsets 0, 50 and 80. An empty list gives 0x0, which
     * Bitmap.createBitmap rejects, so at least one bitmap is required.
     */
    private fun combineImage(imgs: List<Bitmap>): Bitmap {
        var totalWidth = 0// 总宽
        var totalHeight = 0  // 总高

        for (img in imgs) {
            totalHeight += img.height
            if (totalWidth < img.width) {
                totalWidth = img.width
            }
        }
        val zoomBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val cv = Canvas(zoomBitmap)
        var offsetHeight = 0
        for (img in imgs) {
            cv.drawBitmap(img, 0f, offsetHeight.toFloat(), null)
            offsetHeight += img.height
            // Each input is recycled right after drawing, so the caller must not use the passed
            // bitmaps afterwards.
            img.recycle()
        }
        return zoomBitmap
    }
    /**
     * Shared by every share call. Only success closes the window and posts the event.
     */
    private val mUMShareListener = object : UMShareListener {
        override fun onResult(share_media: SHARE_MEDIA) {
            dismiss()
            // Sends the trend id as a string together with the tag "SharePoints" and 0 to EventBus
            // subscribers.
            EventBus.getDefault().post(GetTrendLikePointsEvent("SharePoints", 0, threndId.toString()))
        }

        // An error only shows a toast, leaving the window open so the user can retry or choose
        // another platform.
        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            MyToast.show("分享失败");
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            // A cancel also leaves the window open.
            MyToast.show("取消分享");
        }

        // Nothing happens when a share starts.
        override fun onStart(share_media: SHARE_MEDIA) {

        }
    }
}
