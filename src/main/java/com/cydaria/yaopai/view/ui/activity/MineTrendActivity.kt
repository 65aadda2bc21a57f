/*
 * Shows the user's own trends as two swipeable pages under a tab strip. initView sets up the bar
 * with setImmBar, and initData builds the page list and the title list, hands both to the pager
 * adapter, then links the tabs to the pager.
 */
package com.cydaria.yaopai.view.ui.activity

import android.support.v4.app.Fragment

import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter
import com.cydaria.yaopai.view.ui.fragment.MineTrendFragment
import kotlinx.android.synthetic.main.activity_mine_trend.*

/**
 * 页面名称: 我的动态界面
 */
class MineTrendActivity : AbstractBaseActivity<BasePresenter<IView>, IView>(){


    override fun getLayoutId(): Int {
        return R.layout.activity_mine_trend
    }

    override fun initView() {
        setImmBar()
    }

    override fun initData() {

        val titleDataList = ArrayList<String>()
        val list = ArrayList<Fragment>()
        titleDataList.add("我加入的")
        titleDataList.add("我创建的")
        list.add(MineTrendFragment.initStance("UserFollowTrendTag.Search"))
        list.add(MineTrendFragment.initStance("TrendTag.Mine"))
        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        viewpage.adapter = MyFragmentAdapter(supportFragmentManager,list,titleDataList)
        // Called after the adapter is set, so the tab strip is built from the pages the pager
        // holds.
        tablayout.setupWithViewPager(viewpage)
    }
}
