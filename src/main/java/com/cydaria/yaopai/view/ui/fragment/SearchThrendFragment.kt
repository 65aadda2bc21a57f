/*
 * Shows trend search results in a two-column staggered grid, paged by page number and search key.
 * initView reads the user id and key from the arguments and registers on EventBus. initData builds
 * the grid and adapter over the shared result list and requests the first page. threndData appends
 * each page, chooses between the grid and the empty view, and decides whether load-more stays on.
 * EventBus events remove an item, copy like and comment state into an item, or restart the search
 * with a new key; onDestroy unregisters.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.eventbus.SearchKey
import com.cydaria.yaopai.model.eventbus.ThrendLike
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.SearchThrendPresenter
import com.cydaria.yaopai.mvp.views.SearchThrendIView
import com.cydaria.yaopai.view.adapter.SearchThrendAdapter
import com.cydaria.yaopai.view.myview.SpaceItemDecoration

import kotlinx.android.synthetic.main.fragment_search_thrend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchThrendFragment:AbstractBaseFragment<SearchThrendPresenter,SearchThrendIView>(),SearchThrendIView,
    SearchThrendAdapter.OnRemoveListener {
    var adapter: SearchThrendAdapter?=null
    var api:String?=null
    var userId:String?=null
    /**
     * Next page to request; loadMore raises it, onError lowers it again, and a new search key
     * resets it to 1.
     */
    private var page = 1
    /**
     * Shared with the adapter; it is a var because removeItem can replace it with the adapter's
     * list.
     */
    var result: MutableList<TrendBaen> = ArrayList()
    /**
     * The empty-string default is overwritten in initView by the "key" argument, which may be
     * null.
     */
    var key: String?= ""
    companion object {
        fun initStance(api: String, key: String): SearchThrendFragment {
            val home = SearchThrendFragment()
            val bundle = Bundle()
            bundle.putString("api", api)
            bundle.putString("key", key)
            home.arguments = bundle
            return home
        }
    }
    override fun initView(rootView: View?) {
        initRefreshLayout(smartlayout)
        // Pull-to-refresh is switched off, so the list grows only through load-more and is rebuilt
        // only by a SearchKey event.
        smartlayout.setEnableRefresh(false)
        smartlayout.setEnableRefresh(false)
        EventBus.getDefault().register(this)
        userId=arguments?.getString("id")
        this.key=arguments?.getString("key")
    }

    override fun initData() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no gap handling the grid can leave holes, which the scroll listener below clears by
        // reassigning spans.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_list.layoutManager = layoutManager
        adapter = SearchThrendAdapter(userId,mContext,result,R.layout.item_trend_search)
        rv_list.adapter = adapter
        rv_list.addItemDecoration(SpaceItemDecoration(10, 20))
        // The first request is sent only after the adapter is attached, so the reply has a list to
        // fill.
        presenter.getData(page,key.toString())
        rv_list.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Re-assign spans so the staggered grid does not leave gaps
                layoutManager.invalidateSpanAssignments()
            }
        })
    }
    override fun loadMore() {
        page++
        presenter.getData(page,key.toString())
    }
    override fun onError(resId: Int, err: String?) {
        super.onError(resId, err)
        // Rolls back the loadMore increment so the failed page is requested again next time; page
        // 1 is never lowered.
        if (page > 1) page--
    }

    override fun threndData(t: List<TrendBaen>) {
        result. addAll(t)
        // When nothing is found paging is turned off and the empty view is shown.
        if (result.size == 0) {
            smartlayout.setEnableLoadMore(false)
            adapter?.notifyDataSetChanged()
            rv_list.visibility = View.GONE
            rl_nodata.visibility = View.VISIBLE
        } else {
            rv_list.visibility = View.VISIBLE
            rl_nodata.visibility = View.GONE
            // A page with fewer than 10 items is treated as the last; e.g. 10 items keep load-more
            // on, while 7 turn it off.
            if (t.size>=10) {
                smartlayout.setEnableLoadMore(true)
            } else {
                smartlayout.setEnableLoadMore(false)
            }
            adapter?.notifyDataSetChanged()
            // The remove listener is attached only after a non-empty page has arrived.
            adapter?.setonRemoveListener(this@SearchThrendFragment)
        }

    }

    override fun removeItem(position: Int, result: MutableList<TrendBaen>) {
        // Later events index into the list passed in here, so positions must match that list.
        this.result=result
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteThrend) {
        // Only deleteType 8 removes an item, and deletepos must be a valid index into result.
        if (event.deleteType == 8) {
            result.removeAt(event.deletepos)
            adapter?.notifyDataSetChanged()
        }
        // This check runs for every DeleteThrend event, not only type 8, and it replaces the
        // empty-view text with this message.
        if (result.size == 0) {
            rv_list.visibility = View.GONE
            rl_nodata.visibility = View.VISIBLE
            tv_nodata.text="您还没有喜欢的动态，快去点赞吧！"
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThrendLike) {
        // Only type 5 events apply; the item at event.position takes over the liked, like count,
        // comment count and favorited values.
        if (event.type==5) {
            result[event.position].isLiked = event.isLikeed
            result[event.position].likeCount = event.likeCount
            result[event.position].commentCount = event.commCount
            result[event.position].isFavorited = event.isFavorited
            adapter?.notifyDataSetChanged()
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this@SearchThrendFragment)
        super.onDestroy()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchKey) {
        // A new key restarts from page 1 with an emptied list.
        key=event.key
        page=1
        result.clear()
        adapter?.notifyDataSetChanged()
        presenter.getData(page,key.toString())
    }
    override fun getLayoutID(): Int {
        return R.layout.fragment_search_thrend
    }
    override fun createPresenter(): SearchThrendPresenter {
        return SearchThrendPresenter(mvpView)
    }
}
