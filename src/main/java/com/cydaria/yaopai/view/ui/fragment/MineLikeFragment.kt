/*
 * Shows the posts a given user has liked in a two-column staggered grid. The user id arrives
 * through the arguments set by initStance. Pages come from MineLikePresenter and are appended to
 * result. A page of 10 or more items enables loading more, and a shorter page marks the end.
 * Pull-to-refresh is turned off, so the page counter only grows, except when an error steps it
 * back. EventBus events of type 5 delete or update entries by position, and the fragment registers
 * in initView and unregisters in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.eventbus.ThrendLike
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.MineLikePresenter
import com.cydaria.yaopai.mvp.views.MineLikeView
import com.cydaria.yaopai.view.adapter.MineLikeAdapter
import com.cydaria.yaopai.view.myview.SpaceItemDecoration
import kotlinx.android.synthetic.main.fragment_mine_like.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我喜欢的fragment
 */
class MineLikeFragment : AbstractBaseFragment<MineLikePresenter, MineLikeView>(), MineLikeView, MineLikeAdapter.OnRemoveListener {
    /**
     * 数据
     */
    var result = mutableListOf<ThrendBeans.ResultBean>()
    /**
     * 用户id
     */
    var userId: String? = null
    /**
     * api
     */
    var api: String? = null
    /**
     * key
     */
    var key: String? = null
    /**
     * 适配器
     */
    var adapter: MineLikeAdapter? = null

    /**
     * 当前页码
     */
    private var page = 1

    companion object {
        /**
         * Stores the user id under the key "id", which is the key initView reads back into userId.
         */
        fun initStance(userId: String): MineLikeFragment {
            val mineLikeFragment = MineLikeFragment()
            val args = Bundle()
            args.putString("id", userId)
            mineLikeFragment.arguments = args
            return mineLikeFragment
        }

    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_like
    }

    /**
     * Reads userId both for the adapter and for the first request, so it depends on initView
     * having already copied the id from the arguments.
     */
    override fun initData() {
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        //瀑布流不做间隙处理
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_list.layoutManager = manager
        adapter = MineLikeAdapter(userId, mContext, result, R.layout.item_trend_descthrend)
        rv_list.adapter = adapter
        rv_list.addItemDecoration(SpaceItemDecoration(5, 10))
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //滚动状态变化时重新分配列
                manager.invalidateSpanAssignments()
            }
        })
        presenter.getData(page, userId)
    }

    override fun createPresenter(): MineLikePresenter {
        return MineLikePresenter(mvpView)
    }

    override fun initView(rootView: View?) {
        initRefreshLayout(smartlayout)
        // Refresh is disabled, so later data arrives only through loadMore.
        smartlayout.setEnableRefresh(false)
        val arguments = arguments
        EventBus.getDefault().register(this)
        userId = arguments?.getString("id")
    }

    override fun loadMore() {
        page += 1
        presenter.getData(page, userId)
    }

    /**
     * A failed page is undone, so the next loadMore retries it. For example, a failure on page 4
     * sets page back to 3. Page 1 is never decremented.
     */
    override fun onError(resId: Int, err: String?) {
        super.onError(resId, err)
        if (page > 1) {
            page--
        }
    }

    override fun threndData(t: ThrendBeans) {
        result.addAll(t.result)
        // The empty case checks the total in result, not just this page. It turns off load more
        // and sets the no-data text and image.
        if (result.size == 0) {
            smartlayout.setEnableLoadMore(false)
            tv_nodata.text = "您还没有喜欢的动态，快去点赞吧！"
            nodata.setImageResource(R.mipmap.icon_nolikedata)
        } else {
            rv_list.visibility = View.VISIBLE
            rl_nodata.visibility = View.GONE
            // The page size decides whether more pages can exist. For example, 10 items keep load
            // more enabled, while 7 items mark no more data.
            if (t.result.size >= 10) {
                smartlayout.setEnableLoadMore(true)
            } else {
                smartlayout.setNoMoreData(true)
            }
            adapter?.notifyDataSetChanged()
            adapter?.setonRemoveListener(this)
        }
    }

    /**
     * 移除item
     */
    override fun removeItem(position: Int, result: MutableList<ThrendBeans.ResultBean>) {
        // Takes over the list the adapter passes back after a removal, so later appends and event
        // lookups use that list.
        this.result = result as MutableList<ThrendBeans.ResultBean>
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteThrend) {
        // Only deleteType 5 removes an entry, and deletepos is used as an index into result.
        if (event.deleteType == 5) {
            result.removeAt(event.deletepos)
            adapter?.notifyDataSetChanged()
        }
        // This check runs for every DeleteThrend event, whatever its type. An empty list then
        // switches to the no-data view.
        if (result.size == 0) {
            rv_list.visibility = View.GONE
            rl_nodata.visibility = View.VISIBLE
            tv_nodata.text = "您还没有喜欢的动态，快去点赞吧！"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThrendLike) {
        // Type 5 marks an event for this list. It overwrites the like, comment and favourite
        // fields of the entry at position.
        if (event.type == 5) {
            val bean = result[event.position]
            bean.isLiked = event.isLikeed
            bean.likeCount = event.likeCount
            bean.commentCount = event.commCount
            bean.isFavorited = event.isFavorited
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration in initView, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
