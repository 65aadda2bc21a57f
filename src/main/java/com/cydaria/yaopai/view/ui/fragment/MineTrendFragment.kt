/*
 * Shows a paged vertical list of trend tags for one api name passed in the arguments. The search
 * key comes from the hosting activity's intent. initView builds the adapter over the shared result
 * list and registers on EventBus, and initData then requests page 1 through the presenter. setData
 * appends each reply and switches between the list and the empty view. Refresh, load-more and
 * error handling keep pageIndex in step with what has loaded, while EventBus events patch single
 * items or restart the search until onDestroy unregisters.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.eventbus.SearchKey
import com.cydaria.yaopai.model.eventbus.TrendEventBus
import com.cydaria.yaopai.model.eventbus.UpCreateTrend
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.MineTrendPresenter
import com.cydaria.yaopai.mvp.views.MineTrendView
import com.cydaria.yaopai.view.adapter.MineTrendAdapter

import kotlinx.android.synthetic.main.fragment_mine_trend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineTrendFragment : AbstractBaseFragment<MineTrendPresenter, MineTrendView>(), MineTrendView {
    /**
     * Next page to request; it is reset to 1 on refresh or a new search and rolled back by onError
     * when a later page fails.
     */
    var pageIndex = 1
    var api: String? = null
    var key: String? = null
    /**
     * The adapter holds this same list, so each change here is followed by notifyDataSetChanged.
     */
    val result: MutableList<TrendTagBean.ResultBean> = ArrayList()
    var adapter: MineTrendAdapter?=null
    companion object {
        /**
         * Only the api name goes into the arguments; initData reads the search key from the
         * activity intent instead.
         */
        fun initStance(api:String): MineTrendFragment {
            val home=MineTrendFragment()
            val bundle= Bundle()
            bundle.putString("api",api)
            home.arguments=bundle
            return home
        }
    }
    override fun initView(rootView: View?) {
        initRefreshLayout(smartlayout)
        EventBus.getDefault().register(this@MineTrendFragment)
        val layoutManager= LinearLayoutManager(context)
        rv_list.layoutManager=layoutManager
        adapter=MineTrendAdapter(context!!,result, R.layout.item_mine_trend)
        rv_list.addItemDecoration(DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL))
        rv_list.adapter=adapter
    }

    override fun initData() {
        api=arguments?.getString("api")
        key=activity?.intent?.getStringExtra("key")
        // api must have been supplied via initStance, otherwise the !! throws here.
        presenter.getData(api!!,key,pageIndex)
    }
    override fun setData(api: String, t: TrendTagBean) {
        // A reply tagged with a different api is ignored, so only data for this fragment's api
        // reaches its list.
        if (this@MineTrendFragment.api==api){
            result.addAll(t.result)
            adapter?.notifyDataSetChanged()
            // The empty check runs after the append, so a later page returning nothing keeps the
            // list visible; the empty view shows only when the whole list is empty.
            if (result.size == 0){
                rl_nodata.visibility= View.VISIBLE
                smartlayout.visibility=View.GONE
            }else{
                rl_nodata.visibility=View.GONE
                smartlayout.visibility=View.VISIBLE
            }
        }
    }

    override fun downOnRefresh() {
        // Old items are cleared before the request so the new page 1 is not appended after stale
        // data.
        result.clear()
        adapter?.notifyDataSetChanged()
        pageIndex=1
        presenter.getData(api!!,key,pageIndex)
    }
    override fun loadMore() {
        pageIndex++
        presenter.getData(api!!,key,pageIndex)
    }
    override fun onError(resId: Int, err: String?) {
        super.onError(resId, err)
        // Undoes the loadMore increment so the next attempt asks for the same page again; e.g.
        // page 3 fails, pageIndex goes back to 2, and the next loadMore requests 3 again.
        if (pageIndex > 1) pageIndex--
    }
    override fun createPresenter(): MineTrendPresenter {
        return  MineTrendPresenter(mvpView)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TrendEventBus) {
        // Only type 1 events apply, and event.position indexes result directly, so it must lie
        // within the current list.
        if ( event.type == 1) {
            result[event.position].followCount=event.joinUserNum
            result[event.position].trendCount=event.trendCount
            adapter?.notifyDataSetChanged()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchKey) {
        // A new key restarts paging from page 1 with an emptied list.
        key=event.key
        pageIndex=1
        result.clear()
        adapter?.notifyDataSetChanged()
        presenter.getData(api!!,key,pageIndex)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpCreateTrend) {
        // For the "TrendTag.Mine" list the matching item is edited in place; any other list is
        // reloaded through the refresh layout instead.
        if (api=="TrendTag.Mine"){
            result[event.position].setName(event.resultBean.name)
            result[event.position].logo=event.resultBean.logo
            result[event.position].banner=event.resultBean.banner
            adapter?.notifyDataSetChanged()
        }else {
            smartlayout.autoRefresh()
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this@MineTrendFragment)
        super.onDestroy()
    }
    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_trend
    }
}
