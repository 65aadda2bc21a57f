/*
 * Shows one user's posts in a paged list, ten items per page, with the refresh gesture turned off.
 * The user id comes from the fragment arguments. Each page request goes through the presenter, and
 * the results come back through threndData, which appends them to the shared result list that the
 * adapter draws. EventBus events with type 4 remove or update entries in that same list by
 * position. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.eventbus.ThrendLike
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.MineThrendPresenter
import com.cydaria.yaopai.mvp.views.MineThrendView
import com.cydaria.yaopai.view.adapter.MineThrendAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_mine_thrend.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineThrendFragment : AbstractBaseFragment<MineThrendPresenter, MineThrendView>(), MineThrendView {
    /**
     * Page to request next; loadMore raises it and onError lowers it again.
     */
    private var page = 1
    var userId: String? = null
    companion object {
        /**个人动态*/
        fun initStance(userId: String): MineThrendFragment {
            val fragment = MineThrendFragment()
            val bundle = Bundle()
            // Stored under the "id" key, which initData reads back as userId.
            bundle.putString("id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_thrend
    }

    override fun createPresenter(): MineThrendPresenter {
        return MineThrendPresenter(mvpView)
    }

    override fun initView(rootView: View?) {
        initRefreshLayout(smartlayout)
        smartlayout.setEnableRefresh(false)
        // Registered here and unregistered in onDestroy, so the two subscriber methods only fire
        // while the fragment exists.
        EventBus.getDefault().register(this)
        val manager = LinearLayoutManager(context)
        rv_list.layoutManager = manager
        // The adapter gets the same result list, so each change to result followed by
        // notifyDataSetChanged shows on screen.
        adapter = MineThrendAdapter(context!!, result, R.layout.item_mine_thrend)
        rv_list.adapter = adapter
    }

    override fun initData() {
        userId = arguments?.getString("id")
        getPresenter().getData(page, userId);
    }

    override fun downOnRefresh() {
        page = 1
        // Cleared first, so the reloaded page 1 is not appended after the old items.
        result.clear()
        adapter?.notifyDataSetChanged()
        getPresenter().getData(page, userId);
    }

    override fun loadMore() {
        page++
        getPresenter().getData(page, userId);
    }

    override fun onError(resId: Int, err: String?) {
        super.onError(resId, err)
        // Rolls back the failed page so the next loadMore asks for it again; e.g. page 3 fails,
        // page becomes 2, and the next loadMore requests 3. A failure on page 1 leaves page at 1.
        if (page > 1) page--
    }

    override fun threndData(t: ThrendBeans) {
        result.addAll(t.result)
        // A full page of 10 means more may follow; e.g. 7 items turns load-more off. A last page
        // of exactly 10 leaves it on until a later request returns fewer.
        if (t.result.size == 10) {
            smartlayout.setEnableLoadMore(true)
        } else {
            smartlayout.setEnableLoadMore(false)
        }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteThrend) {
        // Only type 4 events apply to this list; deletepos must be a valid index into result.
        if (event.deleteType == 4) {
            result.removeAt(event.deletepos)
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThrendLike) {
        if (event.type == 4) {
            // Copies the like, comment and favorite state from the event into the item at that
            // position.
            result[event.position].isLiked = event.isLikeed
            result[event.position].likeCount = event.likeCount
            result[event.position].commentCount = event.commCount
            result[event.position].isFavorited = event.isFavorited
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    val result = mutableListOf<ThrendBeans.ResultBean>()
    var adapter: MineThrendAdapter? = null
}
