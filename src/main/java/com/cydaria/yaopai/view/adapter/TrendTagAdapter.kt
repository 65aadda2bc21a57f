/*
 * Shows a list of trend topics below a header row that holds a nested list built from headDatas.
 * getItemCount always adds one for the header. onBindViewHolder maps position 0 to the header and
 * each later position to dataList entry position - 1, so every data index used here is the adapter
 * position minus one. bindData switches between the header and topic sections of the same item
 * layout. A follow click goes through attTrend, which changes the shared dataList entry only after
 * a successful response and then redraws the list.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

class TrendTagAdapter : BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter<IView>, IView> {


    /**
     * Topics for the header's nested list. The constructor replaces this list, and each header
     * bind passes it to a new TrendTagHeadAdapter.
     */
    private var headDatas: List<TrendTagBean.ResultBean> = ArrayList()

    constructor(context: Context, data: List<TrendTagBean.ResultBean>, layoutId: Int, headDatas: List<TrendTagBean.ResultBean>) : super(context, data, layoutId) {
        this.headDatas = headDatas
    }

    override fun getItemCount(): Int {
        return getData().size + 1
    }


    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        setHolder(holder)
        // Position 0, and any bind while dataList is empty, reaches bindData with null data and is
        // drawn as the header.
        if (dataList.size != 0 && position != 0) {
            bindData(holder, dataList.get(position - 1), position)
        } else {
            bindData(holder, null, position)
        }
    }

    override fun bindData(holder: CommonViewHolder?, data: TrendTagBean.ResultBean?, position: Int) {

        // Both sections live in one layout, so each branch shows one and hides the other. Without
        // this, a recycled holder would keep the previous section visible.
        if (position == 0) {
            holder?.setViewVisibility(R.id.ll_header, View.VISIBLE)
            holder?.setViewVisibility(R.id.ll_trend, View.GONE)

            // A new layout manager and a new adapter are set each time the header is bound.
            val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            holder?.getView<RecyclerView>(R.id.rv_listhead)?.layoutManager = manager

            if (holder?.getView<RecyclerView>(R.id.rv_listhead) != null) {
                holder?.getView<RecyclerView>(R.id.rv_listhead)?.adapter = TrendTagHeadAdapter(mContext, headDatas, R.layout.item_trend_head)
            }
        } else {
            holder?.setViewVisibility(R.id.ll_header, View.GONE)
            holder?.setViewVisibility(R.id.ll_trend, View.VISIBLE)

            val itemimg = holder?.getView<ImageView>(R.id.iv_avatar)

            // Uses the topic logo, or the creator's avatar when the logo is null or empty.
            GlideUtils.showQiniu(mContext, itemimg, if (TextUtils.isEmpty(data?.logo)) data?.creator?.avatar else data?.logo)

            val `ID` = data?.creator?.id
            // Hides the follow button on topics created by the logged-in user. Other topics show it
            // again, since a recycled holder may have hidden it.
            if (`ID` == SPUtils.getString("user_id")) {
                holder?.setViewVisibility(R.id.cb_attent, View.GONE)
            } else {
                holder?.setViewVisibility(R.id.cb_attent, View.VISIBLE)
            }

            holder?.setText(R.id.tv_boosname, data?.name)

            holder?.getView<TextView>(R.id.cb_attent)?.isSelected = data?.isFollowed!!


            // Example: followCount 12 and trendCount 5 give "12成员  5作品".
            holder?.setText(R.id.tv_boosnum, data?.followCount.toString() + "成员" + "  " + data?.trendCount + "作品")

            holder?.setOnClickListener(R.id.cb_attent, View.OnClickListener {
                // The request is chosen from the button's selected state, which was set from
                // isFollowed above. position - 1 turns the adapter position into the dataList
                // index.
                if (holder?.getView<TextView>(R.id.cb_attent)?.isSelected!!) {
                    attTrend(data!!.id, position - 1, "TrendTag.UnFollow")
                } else {
                    attTrend(data!!.id, position - 1, "TrendTag.Follow")
                }
            })


            holder?.setOnClickListener(R.id.ll_trend, View.OnClickListener {
                // Opens the topic detail with the topic itself, its id as a string, its dataList
                // index and type 1 as extras.
                val intent = Intent(mContext, TrendDescActivity().javaClass)
                intent.putExtra("data", data as Serializable?)
                intent.putExtra("id", data!!.id.toString())
                intent.putExtra("position", position -1 )
                intent.putExtra("type", 1)
                mContext.startActivity(intent)
            })
        }

    }

    /***
     * 关注话题/取消关注
     */

    private fun attTrend(id: Long, position: Int, api: String) {
        // Sends a follow or unfollow request for one topic. Nothing changes unless the response
        // reports success.
        var map = LinkedHashMap<String, Any>()
        map.put("api", api)
        map.put("tagId", id)

        val observable = Model.getServer().getCollect(map)
        Model.getObservable(observable, object : CustomObserver<CheckBean>(mvpView) {
            override fun onNext(t: CheckBean) {

                if (t.isSuccess) {
                    // Any api other than TrendTag.UnFollow sets isFollowed to true.
                    dataList.get(position).isFollowed = !api.equals("TrendTag.UnFollow")
                    if (api.equals("TrendTag.Follow")) {
                        // Only a follow posts GetTrendLikePointsEvent on the default EventBus. An
                        // unfollow posts nothing.
                        EventBus.getDefault().post(GetTrendLikePointsEvent("TrendTag.Follow", 0))
                    }
                    // Redraws every row, including the header, so the follow button reflects the
                    // changed entry.
                    this@TrendTagAdapter.notifyDataSetChanged()
                }
            }
        })
    }
}
