/*
 * Lists search results for a key in a RecyclerView and leaves loading to the presenter. The first
 * key comes from the host activity's "key" intent extra in initData, and later keys arrive as
 * SearchKey events. Either path calls presenter.getData, whose results return through backResult,
 * which refills the list shared with the adapter.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.eventbus.SearchKey
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.SearchAllIPresenter
import com.cydaria.yaopai.mvp.views.SearchAllIView
import com.cydaria.yaopai.view.adapter.SearchAllAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YpSearchAllFragment : AbstractBaseFragment<SearchAllIPresenter, SearchAllIView>(), SearchAllIView {
    var key: String? = null
    var adapter: SearchAllAdapter? = null
    /**
     * The adapter keeps this same list instance, so the list is refilled in place and never
     * reassigned.
     */
    var datas: MutableList<Any> = ArrayList()

    override fun getLayoutID(): Int = R.layout.fragment_yp_search_all

    override fun initView(rootView: View?) {
        val linearLayoutManager = LinearLayoutManager(mContext)
        // This registration pairs with the unregister in onDestroy, and while it holds, SearchKey
        // posts reach onMessageEvent.
        EventBus.getDefault().register(this)
        view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = linearLayoutManager
        adapter = SearchAllAdapter(mContext, datas, R.layout.item_searchall)
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun initData() {
        key = activity?.intent?.getStringExtra("key")
        presenter.getData(key!!)
    }

    override fun backResult(datas: MutableList<Any>) {
        // Clearing and adding keeps the adapter's reference valid, so notifyDataSetChanged shows
        // the new rows.
        this.datas.clear()
        this.datas.addAll(datas)
        adapter?.notifyDataSetChanged()
    }

    // Reloads the results whenever a new search key is posted.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchKey) {
        this.key = event.key
        presenter.getData(this.key!!)
    }

    override fun createPresenter(): SearchAllIPresenter {
        return SearchAllIPresenter(mvpView)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
