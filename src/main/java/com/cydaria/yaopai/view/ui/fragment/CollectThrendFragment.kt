/*
 * Lists collected posts in a vertical RecyclerView, fetching them page by page through
 * CollectThrendPresenter for the user id read from SPUtils. Each page that arrives in threndData
 * is appended to result and the adapter is notified. Pull-to-refresh resets page to 1 and clears
 * result before fetching again. EventBus events carrying type 2 remove or update entries by
 * position, so deletions, likes and favourites made elsewhere show up here. The fragment registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.model.bean.YpRecommBaen
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.eventbus.ThrendLike
import com.cydaria.yaopai.model.eventbus.UpThrendCollect
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.CollectThrendPresenter
import com.cydaria.yaopai.mvp.views.CollectThrendView
import com.cydaria.yaopai.view.adapter.CollectThrendAdapter
import kotlinx.android.synthetic.main.fragment_collect_thrend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectThrendFragment : AbstractBaseFragment<CollectThrendPresenter, CollectThrendView>(), CollectThrendView {

    override fun getLayoutID(): Int {
        return R.layout.fragment_collect_thrend
    }

    /**
     * 适配器
     */
    var adapter: CollectThrendAdapter? = null
    /**
     * 回调动态
     */
    var result = mutableListOf<ThrendBeans.ResultBean>()
    /**
     * 当前页码
     */
    var page = 1
    /**
     * 个人的信息
     */
    val userId: String = SPUtils.getString("user_id")

    override fun initData() {

    }

    /**
     * Registration happens here, before the first request, so events posted while page 1 is
     * loading are not missed.
     */
    override fun initView(rootView: View?) {
        initRefreshLayout(smartlayout)
        EventBus.getDefault().register(this)
        val manager = LinearLayoutManager(mContext)
        rv_list.layoutManager = manager
        adapter = CollectThrendAdapter(context!!, result, R.layout.item_collect_thrend)
        rv_list.adapter = adapter
        presenter.getData(page, userId)
    }

    /**
     * The list is cleared before the request, so the reply from threndData refills it from page 1
     * and does not duplicate entries.
     */
    override fun downOnRefresh() {
        page = 1
        result.clear()
        adapter?.notifyDataSetChanged()
        presenter.getData(page, userId)
    }

    override fun loadMore() {
        page += 1
        presenter.getData(page, userId)
    }

    /**
     * Steps the page back after a failed load, so the next loadMore asks for the same page again.
     * For example, if page 3 fails, page returns to 2 and the next loadMore requests 3. Page 1 is
     * never decremented.
     */
    override fun onError(resId: Int, err: String?) {
        super.onError(resId, err)
        if (page > 1) page--
    }

    override fun createPresenter(): CollectThrendPresenter {
        return CollectThrendPresenter(mvpView)
    }

    /**
     * Pages are appended, so the no-data view appears only when nothing has loaded since the last
     * refresh. An empty later page leaves the list showing.
     */
    override fun threndData(t: ThrendBeans) {
        result.addAll(t.result)
        adapter?.notifyDataSetChanged()
        if (result.size == 0) {
            rl_nodata.visibility = View.VISIBLE
            smartlayout.visibility = View.GONE
        } else {
            rl_nodata.visibility = View.GONE
            smartlayout.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteThrend) {
        // Only deleteType 2 belongs to this list, and deletepos is used as an index into result as
        // it is currently loaded.
        if (event.deleteType == 2) {
            result.removeAt(event.deletepos)
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThrendLike) {
        // Type 2 marks an event for this list. The entry at position is cast to YpRecommBaen, and
        // its like, comment and favourite fields are overwritten.
        if (event.type == 2) {
            val bean = result[event.position] as YpRecommBaen
            bean.isLiked = event.isLikeed
            bean.likeCount = event.likeCount
            bean.commentCount = event.commCount
            bean.isFavorited = event.isFavorited
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpThrendCollect) {
        // For type 2, only the favourite flag of the entry at postion is updated.
        if (event.type == 2) {
            val bean = result[event.postion] as YpRecommBaen
            bean.isFavorited = event.isCollect
            adapter?.notifyDataSetChanged()
        }

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
