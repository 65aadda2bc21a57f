/*
 * Wraps a context into the share SDK's media objects and share actions. The imageShare overloads
 * turn a bitmap, path, file or byte array into a UMImage, which callers pass to imageAction or use
 * as the thumbnail for web, video and music shares. imageAction and webShare return an unsent
 * ShareAction for the caller to finish and send, while videoShare and musicShare build the action
 * and send it at once. Every action casts the stored context to Activity, so the class must be
 * built with an Activity or that cast throws ClassCastException.
 */
package com.cydaria.yaopai.model.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic

import java.io.File

class ShareUtils(context: Context) {

    /**
     * Set once in init and read by every builder below as the context each UMImage and ShareAction
     * is created from.
     */
    var mContext : Context? = null
    init {
        this.mContext = context
    }

    fun imageShare(bitmap: Bitmap): UMImage {
        return UMImage(mContext, bitmap)
    }

    fun imageShare(path: String): UMImage {
        return UMImage(mContext, path)
    }

    fun imageShare(file: File): UMImage {
        return UMImage(mContext, file)
    }

    fun imageShare(drawable: ByteArray): UMImage {
        return UMImage(mContext, drawable)
    }

    fun imageAction(umImage: UMImage): ShareAction {
        // Returns without sharing; the caller still has to call share() on the returned action.
        return ShareAction(mContext as Activity?).withMedia(umImage)
    }

    fun webShare(url: String, title: String, umImage: UMImage): ShareAction {
        val web = UMWeb(url)
        web.title = title
        web.setThumb(umImage)
        // The description is a fixed text and is not taken from the arguments.
        web.setDescription("发现你喜欢的摄影师")
        return ShareAction(mContext as Activity?).withMedia(web)
    }

    fun webShare(url: String, title: String, umImage: UMImage,desc:String): ShareAction {
        val web = UMWeb(url)
        web.title = title
        web.setThumb(umImage)
        web.setDescription("一起解锁城市之美")
        return ShareAction(mContext as Activity?).withMedia(web)
    }

    fun emojiShare() {

    }

    fun videoShare(url: String, title: String, desc:String,umImage: UMImage) {
        val video = UMVideo(url)
        video.title = title
        video.setThumb(umImage)
        video.setDescription(desc)
        // Unlike the web variants, this sends at once and also attaches the title as the share
        // text.
        ShareAction(mContext as Activity?).withText(title).withMedia(video).share()
    }

    fun musicShare(url: String, title: String, desc:String,umImage: UMImage ,skiurl:String) {
        val music = UMusic(url)
        music.title = title
        music.setThumb(umImage)
        music.description = desc
        // The skip URL becomes the music's target URL, separate from the audio url given to
        // UMusic.
        music.setmTargetUrl(skiurl)
        ShareAction(mContext as Activity?).withMedia(music).share()
    }

    fun minPro() {

    }

    /**
     * 截图bitmap上下合成
     * @param bitmaps
     * @return
     */
    private fun combineImage(bitmaps: List<Bitmap>): Bitmap {
        var bitmap: Bitmap? = null
        var height = 0
        var width = 0
        for (i in bitmaps.indices) {
            val temp = bitmaps[i]
            height += temp.height
            if (width < temp.width) {
                width = temp.width
            }
        }
        bitmap = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        var startHeight = 0
        for (j in bitmaps.indices) {
            val temp = bitmaps[j]
            canvas.drawBitmap(temp, 0f, startHeight.toFloat(), null)
            startHeight += temp.height
        }
        return bitmap
    }

    private var postion: Int = 0
    private var bitmaps: MutableList<Bitmap> = ArrayList<Bitmap>()

    /**
     * 合并获取图片
     */
    interface CombineSuccessListener {
        fun success(bitmap: Bitmap)
    }
}
