/*
 * Shows a paged two-column staggered grid of trend items for the key and id held in the fragment
 * arguments. Each page is requested through the presenter, and resultData appends it to the list.
 * loadMore advances pageIndex, and onError steps it back so the failed page is asked for again.
 * The fragment registers on EventBus in initView and unregisters in onDestroy. It posts HintButon
 * on scroll-state changes and edits or reloads its list when delete, create or like events arrive.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.bean.TrendThrendBean
import com.cydaria.yaopai.model.eventbus.CreateTrend
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.eventbus.HintButon
import com.cydaria.yaopai.model.eventbus.ThrendLike
import com.cydaria.yaopai.model.eventbus.UpTrendDescEventBus
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.TrendDescThrendPresenter
import com.cydaria.yaopai.mvp.views.TrendDescThrendView
import com.cydaria.yaopai.view.adapter.TrendDescThrendAdapter
import com.cydaria.yaopai.view.myview.SpaceItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_trend_desc_thrend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ValidFragment")
class TrendDescThrendFragment:AbstractBaseFragment<TrendDescThrendPresenter,TrendDescThrendView>(),TrendDescThrendView {
    companion object {
        /**
         * Stores key and id as arguments; initData, downOnRefresh and loadMore read them back with
         * !!, so a null id throws at the first request.
         */
        fun setInit(key:String,id:String?): Fragment {
            val trendDescThrendFragment = TrendDescThrendFragment()
            val bundle= Bundle()
            bundle.putString("key",key)
            bundle.putString("id",id)
            trendDescThrendFragment.arguments = bundle
            return trendDescThrendFragment
        }

    }

    var adapter: TrendDescThrendAdapter? = null
    /**
     * This list is handed to the adapter and edited in place; every change is followed by
     * notifyDataSetChanged.
     */
    var result= mutableListOf<TrendBaen>()
    /**
     * One-based page number sent with every request.
     */
    var pageIndex=1
    override fun getLayoutID(): Int {
        return R.layout.fragment_trend_desc_thrend
    }

    override fun initView(rootView: View?) {
        initRefreshLayout(smartlayout)
        // Only load-more is used here, so pull-to-refresh stays off.
        smartlayout.setEnableRefresh(false)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        //设置布局管理器
        rv_list.layoutManager = staggeredGridLayoutManager
        adapter = TrendDescThrendAdapter(mContext, result, R.layout.item_trend_descthrend)
        rv_list.adapter=adapter
        rv_list.addItemDecoration(SpaceItemDecoration(5,10))
        EventBus.getDefault().register(this)
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE: the button is shown once scrolling
                // stops and hidden while dragging or settling.
                if (newState == 0) {
                    EventBus.getDefault().post(HintButon(View.VISIBLE))
                } else {
                    EventBus.getDefault().post(HintButon(View.GONE))
                }
            }
        })
    }
    override fun initData() {
        val key= arguments?.getString("key")
        val id = arguments?.getString("id")
        presenter.getTrendDesc(id!!,key!!,pageIndex)
    }

    override fun downOnRefresh() {
        // Clears before resetting to page 1 so the first page is not appended after stale items.
        result.clear()
        adapter?.notifyDataSetChanged()
        pageIndex=1
        val key= arguments?.getString("key")
        val id = arguments?.getString("id")
        presenter.getTrendDesc(id!!,key!!,pageIndex)
    }

    override fun loadMore() {
        // Incremented before the request; if page 3 fails, onError puts pageIndex back to 2 and
        // the next loadMore asks for 3 again.
        pageIndex++
        val key= arguments?.getString("key")
        val id = arguments?.getString("id")
        presenter.getTrendDesc(id!!,key!!,pageIndex)
    }

    override fun onError(resId: Int, err: String?) {
        super.onError(resId, err)
        if (pageIndex > 1) pageIndex--
    }

    override fun resultData(t: TrendThrendBean, key: String) {
        // A response carrying a different key is dropped.
        if (key == arguments?.getString("key")) {
            // A null result list throws here.
            result.addAll(t.result!!)
            adapter?.notifyDataSetChanged()
            // An empty first page switches the grid to one column, with a fresh adapter over the
            // same list.
            if (result.size==0&&pageIndex==1) {
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                //设置布局管理器
                rv_list.layoutManager = staggeredGridLayoutManager
                adapter = TrendDescThrendAdapter(mContext, result, R.layout.item_trend_descthrend)
                rv_list.adapter = adapter
            }
            // Counts everything loaded, not just the last page: 12 items from page 1 enables
            // load-more, and 7 disables it.
            if (result.size<10) {
                smartlayout.setEnableLoadMore(false)
            } else {
                smartlayout.setEnableLoadMore(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteThrend) {
        // Only deleteType 3 applies here; deletepos indexes result directly, so an out-of-range
        // position throws.
        if (event.deleteType==3){
            result.removeAt(event.deletepos)
            adapter?.notifyDataSetChanged()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CreateTrend) {
        // An empty trendId is ignored; otherwise the list reloads from page 1 and
        // UpTrendDescEventBus is posted.
        if (!TextUtils.isEmpty(event.trendId)){
            downOnRefresh()
            EventBus.getDefault().post(UpTrendDescEventBus())
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThrendLike) {
        // For type 3, the like, favorite and count fields are copied into the item at position.
        if (event.type==3){
            val trendBaen = result.get(event.position)
            trendBaen.liked=event.isLikeed
            trendBaen.likeCount=event.likeCount
            trendBaen.commentCount=event.commCount
            trendBaen.favorited= event.isFavorited
            adapter?.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): TrendDescThrendPresenter {
        return TrendDescThrendPresenter(mvpView)
    }

    override fun onDestroy() {
        // Unregisters before the base teardown, matching the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
