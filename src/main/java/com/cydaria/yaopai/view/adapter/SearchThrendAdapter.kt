/*
 * Fills grid cards for trend items and handles likes on them. bindData parses the item's JSON
 * content, limits the first media entry's aspect ratio and sizes the card to half the screen width
 * minus padding. It then fills the counters, avatar, cover and photo-or-video badge. A card tap
 * opens the detail screen, and a like tap sends a like or unlike request through threndLike. On
 * success threndLike changes the shared dataList entry and redraws. When userId equals the stored
 * "user_id", an unlike also removes the item and passes the list to onRemoveListener.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.ReleaseResultBean
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.utils.DensityUtil
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity
import com.alibaba.fastjson.JSON

import java.util.LinkedHashMap

/**
 * userId is compared with the stored "user_id" to decide whether an unlike removes the item.
 */
class SearchThrendAdapter(var userId: String?,
                          context: Context, result: MutableList<TrendBaen>,
                          layoutId: Int) : BaseRecyclerAdapter<TrendBaen, BasePresenter<IView>, IView>(context, result, layoutId)  {


    var onRemoveListener: OnRemoveListener? = null

    override fun bindData(holder: CommonViewHolder?, data: TrendBaen?, position: Int) {

        // Precondition: content must parse to at least one entry, because the sizing below reads
        // list[0] without checking.
        val list = JSON.parseArray(data?.content, ReleaseResultBean::class.java)
        var rl: RelativeLayout? = null
        var iv: ImageView? = null

        // Caps very tall media. For example, H=900 and W=300 give a ratio of 3, so H becomes
        // 300/2*3 = 450.
        if (list[0].img_H/list[0].img_W>2){
            list[0].img_H = list[0].img_W/2*3
        }else if (list[0].img_W/list[0].img_H>2){
            list[0].img_W = list[0].img_H/4*3
        }

        // Card width is half of the screen width after 40dp is taken off. If 40dp converts to 120
        // px, a 1080 px screen gives (1080-120)/2 = 480.
        list[0].img_scalW = (mContext.resources.displayMetrics.widthPixels - DensityUtil.dp2px(40f))/2
        // Scales the possibly capped height by the same factor that fits the width to the card, so
        // the card keeps the media's proportions.
        list[0].img_scalH = (list[0].img_H * (list[0].img_scalW / list[0].img_W)).toInt()

        if (holder != null) {
            rl = holder.getView(R.id.rl_root)
        }
        // The root layout and the picture both get the scaled height, so the card and its image
        // stay the same size.
        var params: ViewGroup.LayoutParams? = null
        if (rl != null) {
            params = rl.layoutParams
        }

        if (params != null) {
            params.height = list[0].img_scalH
        }
        if (rl != null) {
            rl.setLayoutParams(params)
        }

        if (holder != null) {
            iv = holder.getView(R.id.iv_pic)
        }

        var params1: ViewGroup.LayoutParams? = null
        if (iv != null) {
            params1 = iv.layoutParams
        }

        if (params1 != null) {
            params1!!.height = list[0].img_scalH
        }
        if (iv != null) {
            iv!!.setLayoutParams(params1)
        }

        if (holder != null) {
            holder!!.setText(R.id.tv_like,"${data?.likeCount}")
        }
        if (holder != null) {
            holder!!.setText(R.id.tv_commentnum,"${data?.commentCount}")
        }
        if (holder != null) {
            holder!!.setText(R.id.tv_desc,data?.description)
        }
        if (holder != null) {
            holder!!.setText(R.id.tv_name,data?.user?.nickname)
        }
        if (holder != null) {
            iv = holder.getView<ImageView>(R.id.iv_head)
        }
        GlideUtils.showHeadQiniu(mContext,iv,data?.user?.avatar)
        if (holder != null) {
            val tv = holder.getView<TextView>(R.id.tv_like)
            // The selected state marks the like counter as already liked, and the click handler
            // below reads the same flag.
            tv?.isSelected=data?.isLiked!!
        }

        val contentList = JSON.parseArray(data?.content, ReleaseResultBean::class.java)
        // Photo items show the entry count through the img_num string. Any other type is shown as
        // a video, with the first entry's time and the play icon.
        if (data?.contentType == "Photo") {
            if (holder != null) {
                holder.setViewVisibility(R.id.iv_play, View.GONE)
            }
            val content = mContext.resources.getString(R.string.img_num, contentList.size)
            GlideUtils.showQiniu(mContext, if (holder != null) holder.getView<ImageView>(R.id.iv_pic) else null, data.cover)
            if (holder != null) {
                holder.setText(R.id.tv_img_num, content)
            }
        } else {
            if (holder != null) {
                holder.setText(R.id.tv_img_num, contentList[0].time)
            }
            if (holder != null) {
                holder.setViewVisibility(R.id.iv_play, View.VISIBLE)
            }
            GlideUtils.show(mContext, if (holder != null) holder.getView<ImageView>(R.id.iv_pic) else null, data?.cover)
        }

        // Only the '+' (index 2 to 3) is shrunk to 70% and raised, so the label reads 99 with a
        // small superscript plus.
        var s = SpannableString("99+")
        s.setSpan(RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Counts above 99 replace the plain numbers set earlier with the "99+" label.
        if (data!!.commentCount>99){
            if (holder != null) {
                holder.setText(R.id.tv_commentnum,s)
            }
        }else{
            if (holder != null) {
                holder.setText(R.id.tv_commentnum, "${data?.commentCount}")
            }
        }
        if (data!!.likeCount>99){
            if (holder != null) {
                holder.setText(R.id.tv_like,s)
            }
        }else{
            if (holder != null) {
                holder.setText(R.id.tv_like,"${data?.likeCount}")
            }
        }

        if (holder != null) {
            holder.setOnClickListener(R.id.rl_root) { YPTrendDetailActivity.start(mContext,data!!.id.toString()) }
        }

        //点赞
        if (holder != null) {
            // Sends an unlike if the item is already liked, and a like otherwise.
            holder.setOnClickListener(R.id.tv_like) {
                if (data!!.isLiked) {
                    threndLike(data.id!!,position,"Trend.UnLike")
                } else {
                    threndLike(data.id!!,position,"Trend.Like")
                }
            }
        }

    }

    /**
     * Called after an unlike removes an item, with the removed index and the list that remains.
     */
    interface OnRemoveListener{
        fun removeItem(position: Int,result: MutableList<TrendBaen>)
    }


//点赞和取消点赞接口
    private fun threndLike(id:Long, position:Int ,api:String) {
        // The request body holds the api name and the trend id, in that order.
        var map = LinkedHashMap<String,Any>()
        map["api"]=api
        map["trendId"]=id
        Model.getObservable(Model.getServer().giveLike(map),object : CustomObserver<CheckBean>(mvpView){
            override fun onNext(t: CheckBean) {
                if (api== "Trend.Like"){
                    // Updates the item at the position captured when the card was bound, then a
                    // full refresh redraws it.
                    dataList[position].isLiked=true
                    dataList[position].likeCount++
                }else{
                    dataList[position].likeCount--
                    dataList[position].isLiked=false
                    // Removal happens only on an unlike, and only when this adapter's userId
                    // matches the stored user id.
                    if (userId== SPUtils.getString("user_id")){
                        dataList.removeAt(position)
                        onRemoveListener?.removeItem(position,dataList)
                    }
                }
                // Redraws every row, so the counters and like state show the changed dataList.
                notifyDataSetChanged()
            }
        })
    }


    /**
     * Registers the listener that is told about removals made by unlikes.
     */
    fun setonRemoveListener(onRemoveListener: OnRemoveListener){

        this.onRemoveListener = onRemoveListener
    }

}
