/*
 * Binds each trend card in a grid. It sizes the card from the first media entry parsed from the
 * item's JSON content, shows like and comment counts with a "99+" form, and styles the card as
 * photo or video. Tapping the card opens a detail screen with the item id and a DeleteThrend for
 * its position. Tapping the like count sends a Like or UnLike request. On success the adapter
 * edits dataList in place, may drop the item and tell onRemoveListener, then redraws every row.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.ReleaseResultBean
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.utils.DensityUtil
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.YpDynamicDescActivity
import com.alibaba.fastjson.JSON

class MineLikeAdapter(var userId: String?,context: Context, result: List<ThrendBeans.ResultBean>, layoutId: Int) : BaseRecyclerAdapter<ThrendBeans.ResultBean, BasePresenter<IView>, IView>(context, result, layoutId) {


    override fun bindData(holder: CommonViewHolder?, data: ThrendBeans.ResultBean?, position: Int) {
        // The first element sizes the card only when content parses to a non-empty array.
        val releaseResultBean = JSON.parseArray(data?.content, ReleaseResultBean::class.java)
        if (!releaseResultBean.isNullOrEmpty()) {
            // Tall images are capped: W 400, H 1000 gives a ratio of 2.5, so H becomes (400/2)*3 =
            // 600 with integer division.
            if (releaseResultBean[0].img_H.toFloat() / releaseResultBean[0].img_W > 2) {
                releaseResultBean[0].setImg_H((releaseResultBean[0].img_W / 2) * 3)
            } else if (releaseResultBean[0].img_W.toFloat() / releaseResultBean[0].img_H > 2){
                // Wide images are narrowed: W 1000, H 300 gives 3.33, so W becomes (300/4)*3 =
                // 225.
                releaseResultBean[0].setImg_W((releaseResultBean[0].img_H / 4 ) * 3)
            }

            //        计算图片缩放后的高度
            releaseResultBean[0].img_scalW = (mContext.resources.displayMetrics.widthPixels - DensityUtil.dp2px(40f)) / 2
            // Width is half the screen minus 40dp, and height keeps the aspect ratio. With a
            // 1080px screen and 120px for 40dp, scalW is 480; with W 400 and H 600, scalH is 720.
            releaseResultBean[0].img_scalH = ((releaseResultBean[0].img_scalW.toFloat() / releaseResultBean[0].img_W)
                    * releaseResultBean[0].img_H).toInt()
            val rootView = holder?.getView<RelativeLayout>(R.id.rl_root)
            var params = rootView?.layoutParams

            // The root and the image get the same height so the card matches the scaled picture.
            params?.height = releaseResultBean[0].img_scalH
            rootView?.layoutParams = params
            val picView = holder?.getView<ImageView>(R.id.iv_pic)
            params = picView?.layoutParams
            params?.height = releaseResultBean[0].img_scalH
            picView?.layoutParams = params
        }

        //        给评论，点赞设置数字
        holder?.setText(R.id.tv_like, data?.likeCount.toString())
        holder?.setText(R.id.tv_commentnum, data?.commentCount.toString())
        // A null data throws here, so later lines treat data as non-null.
        holder?.getView<TextView>(R.id.tv_like)?.isSelected = data?.isLiked!!

        // The content is parsed again; this list supplies the image count and the video time.
        val json = JSON.parseArray(data!!.content, ReleaseResultBean::class.java)


        // Only the exact "Photo" type counts as a photo; any other type is shown as video with the
        // first entry's time and a play icon.
        if (data.contentType == "Photo") {
            holder?.setViewVisibility(R.id.iv_play, View.GONE)
            val imgNum = mContext.resources.getString(R.string.img_num, json?.size ?: 0)
            holder?.setText(R.id.tv_img_num, imgNum)
            GlideUtils.showQiniu(mContext, holder?.getView<ImageView>(R.id.iv_pic), data.cover)
        } else {
            holder?.setText(R.id.tv_img_num, json?.firstOrNull()?.time)
            holder?.setViewVisibility(R.id.iv_play, View.VISIBLE)
            GlideUtils.show(mContext, holder?.getView<ImageView>(R.id.iv_pic), data.cover)
        }
        //        设置99+的样式
        val span = SpannableString("99+")
        // Indices 2 to 3 cover only the "+", which is shrunk to 70% and raised.
        span.setSpan(RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        if (data.commentCount > 99) {
            holder?.setText(R.id.tv_message, span)
        } else {
            holder?.setText(R.id.tv_commentnum, data.commentCount.toString())
        }

        // Above 99 likes, the number set earlier is replaced by the "99+" span.
        if (data.likeCount > 99) {
            holder?.setText(R.id.tv_like, span)
        } else {
            holder?.setText(R.id.tv_like, data.likeCount.toString())
        }

        // The position captured here stays correct because every change redraws all rows.
        holder?.setOnClickListener(R.id.rl_root, View.OnClickListener { view ->
            val intent = Intent(mContext, YpDynamicDescActivity().javaClass)
            intent.putExtra("id", data.id)
            intent.putExtra("delete", DeleteThrend(position, 5))
            mContext.startActivity(intent)
        })


        //        设置是否点赞
        holder?.setOnClickListener(R.id.tv_like, View.OnClickListener {
            if (data.isLiked) {
                threndLike(data.id, position, "Trend.UnLike")
            } else {
                threndLike(data.id, position, "Trend.Like")
            }
        })
    }

    //    点赞功能
    private fun threndLike(id: Long, position: Int, api: String) {
        val map = linkedMapOf<String, Any?>()
        map.put("api", api)
        map.put("trendId", id)
        // onNext runs only for a successful response, so the list changes only after the server
        // accepts the request.
        Model.getObservable(Model.getServer().giveLike(map), object : CustomObserver<CheckBean>(mvpView) {
            override fun onNext(t: CheckBean) {
                if (api == "Trend.Like") {
                    dataList.get(position).isLiked = true
                    dataList.get(position).likeCount = dataList.get(position).likeCount + 1

                } else {
                    dataList.get(position).likeCount = dataList.get(position).likeCount - 1
                    dataList.get(position).isLiked = false
                    // An unliked item is removed only when userId equals the stored "user_id". The
                    // listener then gets the old position and the shortened list.
                    if (userId == SPUtils.getString("user_id")) {
                        dataList.removeAt(position)
                        onRemoveListener?.removeItem(position, dataList)
                    }

                }
                // A full refresh rebinds every row, so the positions captured in the click
                // handlers match the list after a removal.
                notifyDataSetChanged()

            }
        })
    }


    /**
     * While this is null, removals still happen but nothing is told of them.
     */
    var onRemoveListener: OnRemoveListener? = null
    fun setonRemoveListener(onRemoveListener: OnRemoveListener) {
        this.onRemoveListener = onRemoveListener
    }

    interface OnRemoveListener {
        fun removeItem(position: Int, result: MutableList<ThrendBeans.ResultBean>)
    }


}
