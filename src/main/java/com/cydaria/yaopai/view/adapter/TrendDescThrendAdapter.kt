/*
 * Renders a list of trend posts as RecyclerView rows, or a single placeholder row with an
 * empty-state image and prompt when the list is empty. getItemCount and getItemViewType both
 * depend only on whether dataList is empty, so onCreateViewHolder inflates the placeholder for
 * type 0 and the item layout otherwise. bindData parses each post's JSON content to size the
 * cover, fill the like and comment counts, and wire the clicks. A like click goes through
 * threndLike, which updates the shared dataList entry after the server answers and then redraws
 * the whole list.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.ReleaseResultBean
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity
import com.alibaba.fastjson.JSON
import java.util.LinkedHashMap

class TrendDescThrendAdapter : BaseRecyclerAdapter<TrendBaen, BasePresenter<IView>, IView> {


    constructor(context: Context, data: List<TrendBaen>?, layoutId: Int) : super(context, data, layoutId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        var holder: CommonViewHolder?
        if (viewType == 0) {
            // Type 0 only occurs when dataList is empty, so this placeholder is the only row.
            val contentView = LayoutInflater.from(parent.context).inflate(R.layout.layout_nodata, parent, false)
            holder = CommonViewHolder(contentView)
            val iv_nodata = holder.getView<ImageView>(R.id.nodata)
            iv_nodata?.setImageResource(R.mipmap.icon_notthrenddata)
            val tv_nodata = holder.getView<TextView>(R.id.tv_nodata)
            tv_nodata?.text = "您还没有发布的动态，快去发布吧！"
        } else {
            // Every non-empty row uses the layout id passed to the constructor.
            val inflate = layoutInflater.inflate(layoutId!!, parent, false)
            holder = CommonViewHolder(inflate)
        }
        return holder!!
    }

    override fun getItemCount(): Int {
        val itemCount: Int
        // Returns 1 for an empty list so the placeholder row still shows.
        itemCount = if (dataList.size == 0) {
            1
        } else {
            dataList.size
        }
        return itemCount
    }


    override fun getItemViewType(position: Int): Int {
        // The type depends on the list, not on position, so all rows share one type.
        return if (dataList.size == 0) {
            0
        } else {
            1
        }
    }

    override fun bindData(holder: CommonViewHolder?, data: TrendBaen?, position: Int) {

        try {
            // Only the first parsed element sets the cover size. If content yields no first
            // element, or any later step throws, the catch below ends binding for this row.
            val arr = JSON.parseArray(data?.content, ReleaseResultBean::class.java)
            val img_H = arr[0].img_H
            // Caps tall covers: when height is more than twice the width, height is reset to width
            // / 2 * 3. Example: a 200 wide, 700 tall cover gives a ratio over 2, so its height
            // becomes 200 / 2 * 3 = 300.
            if ((img_H / arr[0].img_W) > 2) {
                arr[0].img_H = arr[0].img_W / 2 * 3
            }
            // The target width is half the screen width less 10 px. On an 810 px screen it is (810
            // - 10) / 2 = 400, and the 200 x 300 cover above scales to a height of 400 / 200 * 300
            // = 600.
            arr[0].img_scalW = (mContext.resources.displayMetrics.widthPixels - 10) / 2
            arr[0].img_scalH = (arr[0].img_scalW / arr[0].img_W * arr[0].img_H).toInt()

            // The root and the image both get the scaled height, so the row follows the cover's
            // proportions.
            val rl_root = holder?.getView<RelativeLayout>(R.id.rl_root)
            var layoutParams = rl_root?.layoutParams
            layoutParams?.height = arr[0].img_scalH
            rl_root?.layoutParams = layoutParams

            val iv = holder?.getView<ImageView>(R.id.iv_pic)
            var paramsImg = iv?.layoutParams
            paramsImg?.height = arr[0].img_scalH
            iv?.layoutParams = paramsImg

            holder?.setText(R.id.tv_like, data?.likeCount.toString())
            holder?.setText(R.id.tv_commentnum, data?.commentCount.toString())

            // The selected state mirrors isLiked, and the click handler below reads isLiked again
            // to pick the opposite request.
            holder?.getView<TextView>(R.id.tv_like)?.isSelected = data?.isLiked!!


            // For photos, the element count is the number of images shown in tv_img_num.
            val list = JSON.parseArray(data!!.content, ReleaseResultBean::class.java)
            // Photo posts hide the play icon and load the cover through showQiniu. Any other
            // content type shows the play icon, puts the first element's time in tv_img_num and
            // loads the cover through GlideUtils.show.
            if (data.contentType == "Photo") {
                holder?.setViewVisibility(R.id.iv_play, View.GONE)

                val string = mContext.resources.getString(R.string.img_num, list.size)
                holder?.setText(R.id.tv_img_num, string)

                GlideUtils.showQiniu(mContext, holder?.getView(R.id.iv_pic), data?.cover)
            } else {
                holder?.setText(R.id.tv_img_num, list[0].time)
                holder?.setViewVisibility(R.id.iv_play, View.VISIBLE)

                GlideUtils.show(mContext, holder?.getView(R.id.iv_pic), data?.cover)
            }




            //跳转详细动态
            holder?.setOnClickListener(R.id.rl_root, View.OnClickListener {
                YPTrendDetailActivity.start(mContext, data.id.toString())
            })

            /***
             * 点赞
             */

            holder?.setOnClickListener(R.id.tv_like, View.OnClickListener {
                if (data.isLiked) {
                    threndLike(data.id, position, "Trend.UnLike")
                } else {
                    threndLike(data.id, position, "Trend.Like")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a like or unlike request for one trend, then changes the dataList entry at position in
     * onNext. The map is ordered, so api comes before trendId.
     */
    private fun threndLike(id: Long, position: Int, api: String) {

        var map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map.put("api", api)
        map.put("trendId", id)

        val observable = Model.getServer().giveLike(map)
        Model.getObservable(observable, object : CustomObserver<CheckBean>(mvpView) {
            override fun onNext(t: CheckBean) {
                // Any api other than Trend.Like is handled as an unlike. Example: 7 likes with
                // Trend.Like become 8 and liked, and Trend.UnLike then brings them back to 7 and
                // not liked.
                if (api.equals("Trend.Like")) {
                    dataList.get(position).isLiked = true
                    dataList.get(position).likeCount += 1
                } else {
                    dataList.get(position).likeCount -= 1
                    dataList.get(position).isLiked = false
                }

                // Redraws every row, which rebinds the like text and selection from the changed
                // entry.
                this@TrendDescThrendAdapter.notifyDataSetChanged()
            }
        })
    }

}
