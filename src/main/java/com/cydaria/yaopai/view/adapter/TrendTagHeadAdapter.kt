/*
 * Binds one row per trend tag: avatar, name, counts, a follow toggle and a nested horizontal strip
 * of the tag's trends that loads more items as the user swipes to its end. A follow tap goes
 * through attTrend. On a successful reply it flips the row's followed flag in the shared data list
 * and rebinds all rows, so the toggle's selected state always comes from the data. Paging goes
 * through getThrendData, which appends the next page directly to the nested adapter built during
 * the same bind.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.bean.TrendThrendBean
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.model.utils.MyToast
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity

import org.greenrobot.eventbus.EventBus

class TrendTagHeadAdapter(
        context: Context, data: List<TrendTagBean.ResultBean>,
        layoutId: Int
) : BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter<IView>, IView>(context, data, layoutId) {

    override fun bindData(holder: CommonViewHolder?, data: TrendTagBean.ResultBean?, position: Int) {
        GlideUtils.showHeadQiniu(mContext, holder?.getView(R.id.iv_head) as ImageView?, data?.logo)
        holder?.setText(R.id.tv_nickname, data?.name)
        holder?.setText(R.id.tv_nickname, data?.name)
        holder?.setText(R.id.tv_sex, "${data?.followCount}成员  ${data?.trendCount}作品")
        holder?.setViewVisibility(R.id.div, View.GONE)

        val temRv: RecyclerView? = holder?.getView(R.id.rv_horizontal) as RecyclerView?
        if (data?.ypRecommBaen!!.size >= 6) {
            // Six or more child trends are laid out as two horizontal rows, and fewer get a single
            // horizontal row. The !! above throws if the list or the bean is null.
            val gridLayoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false)
            temRv?.layoutManager = gridLayoutManager
            data.ypRecommBaen
        } else {
            val fgLayout = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            (holder?.getView(R.id.rv_horizontal) as RecyclerView?)?.layoutManager = fgLayout
            data.ypRecommBaen
        }

        // The toggle's selected state mirrors isFollowed. The click handler reads it to choose
        // between unfollow and follow.
        val tvMess: TextView? = holder?.getView(R.id.cb_attent) as TextView?
        tvMess?.isSelected = data.isFollowed

        // A new child adapter is created on every bind, so the scroll listener below captures this
        // instance and appends pages to the strip now shown.
        val adapter = TrendThreeChildenAdapter(mContext, data.ypRecommBaen!!,
                R.layout.item_trendthere_childer)
        temRv?.adapter = adapter

        holder?.setOnClickListener(R.id.cb_attent) {
            val tvMess: TextView? = holder.getView(R.id.cb_attent) as TextView?
            if (tvMess!!.isSelected) {
                attTrend(data.id, position, "TrendTag.UnFollow")
            } else {
                attTrend(data.id, position, "TrendTag.Follow")
                // Only a follow posts the points event. An unfollow posts nothing.
                EventBus.getDefault().post(GetTrendLikePointsEvent("TrendTag.Follow", 0))
            }
        }
        holder?.setOnClickListener(R.id.ll_root) {
            //圈子详情页面
            val i_share = Intent(mContext, TrendDescActivity().javaClass)
            // The detail screen gets the whole bean, the row position as childPosition, a fixed
            // position of 0 and the tag id as a string.
            i_share.putExtra("data", data)
            i_share.putExtra("childPosition", position)
            i_share.putExtra("position", 0)
            i_share.putExtra("id", "" + data.id)
            mContext.startActivity(i_share)
        }

        // Listeners from earlier binds are cleared first, so a recycled row holds only the
        // listener of its current bind.
        temRv?.clearOnScrollListeners()
        temRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for both
                // layouts chosen above.
                val layoutManager = recyclerView
                        .layoutManager as LinearLayoutManager?
                //滑动到末尾时加载下一页数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager!!.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && isSlidingToLast) {
                    // A load needs all three: scrolling has stopped, the last item is fully
                    // visible and the last movement was rightward. Settling at the end after a
                    // leftward drag loads nothing.
                    getThrendData(data.id, adapter)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isSlidingToLast = dx > 0
            }

            // This flag belongs to one listener and is reset by each scroll step: it is true when
            // the latest dx was positive.
            var isSlidingToLast = false
        })
    }

    /**
     * Sends a follow or unfollow request for the tag. i is the row position captured at bind time
     * and picks the bean to update. A failed or unsuccessful reply leaves the data and the toggle
     * unchanged.
     */
    private fun attTrend(id: Long, i: Int, api: String) {

        val map = LinkedHashMap<String, Any>()
        map["api"] = api
        map["tagId"] = id
        Model.getObservable(Model.getServer().getCollect(map), object : CustomObserver<CheckBean>(mvpView) {
            override fun onNext(t: CheckBean) {
                if (t.isSuccess) {
                    val trendBaen: TrendTagBean.ResultBean = dataList[i]
                    // Any api value other than the unfollow string counts as a follow.
                    trendBaen.isFollowed = api != "TrendTag.UnFollow"
                    notifyDataSetChanged()
                }
            }
        })
    }

    private fun getThrendData(id: Long, adapter: TrendThreeChildenAdapter) {
        // Derives the page to request from the items already loaded, with pages of 10. From 0 to 9
        // items or exactly 10 it asks for page 2; 15 gives 2 + 1 = 3, 20 gives 1 + 2 = 3 and 25
        // gives 4.
        var i = 2
        if (adapter.data.size >= 10) {
            if (adapter.data.size % 10 > 0) {
                i = 2 + adapter.data.size / 10
            } else {
                i = 1 + adapter.data.size / 10
            }
        }
        val map = LinkedHashMap<String, Any>()
        map["api"] = "Trend.SearchTag"
        map["fields"] = "Id,Content,ContentType,Cover,Description,User.Avatar,User.Nickname,User.Id"
        map["tagId"] = id
        map["pageIndex"] = i
        map["pageSize"] = 10
        Model.getObservable(Model.getServer().getTrendThrend(map),
                object : CustomObserver<TrendThrendBean>(null) {
                    override fun onNext(t: TrendThrendBean) {
                        // A null or empty page shows a notice and leaves the strip as it is.
                        // Otherwise the items are appended to the adapter passed in.
                        if (t.result == null || t.result?.size == 0) {
                            MyToast.show("没有更多数据了")
                            return
                        }
                        adapter.addData(t.result)
                    }
                })

    }
}
