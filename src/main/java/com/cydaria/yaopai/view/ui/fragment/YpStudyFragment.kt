/*
 * Builds a two-tab pager: a course tab holding a ZhiBoFragment and an article tab holding an
 * AllArticleFragment. fragments and mTitleDataList are filled in the same order, so index 0 pairs
 * with "课程" and index 1 with "文章". The titles feed both the pager adapter and the custom tab
 * layout. Page and tab changes are wired both ways so the pager and the tabs stay in step.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter
import com.cydaria.yaopai.view.myview.EnhanceTabLayout
import kotlinx.android.synthetic.main.fragment_yp_study.*

/**
 * 耀学习
 */

class YpStudyFragment : AbstractBaseFragment<BasePresenter<IView>, IView>() {
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var mTitleDataList: MutableList<String> = mutableListOf()
    override fun getLayoutID(): Int = R.layout.fragment_yp_study

    override fun initData() {
    }

    override fun initView(rootView: View?) {
        allArticleFragment = AllArticleFragment()
        var fragment = ZhiBoFragment()
        fragments.add(fragment)
        fragments.add(allArticleFragment!!)
        mTitleDataList.add("课程")
        mTitleDataList.add("文章")
        //给ViewPager设置适配器
        val fragmentPagerAdapter = MyFragmentAdapter(childFragmentManager, fragments as ArrayList<Fragment>, mTitleDataList as ArrayList<String>)
        view_pager.setAdapter(fragmentPagerAdapter)
        enhance_tab_layout.addTab(mTitleDataList.get(0))
        enhance_tab_layout.addTab(mTitleDataList.get(1))
        // Swiping between pages selects the matching tab.
        view_pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(enhance_tab_layout.tabLayout))
        enhance_tab_layout.setupWithViewPager(view_pager)
    }

    // Set in initView to the same instance that fills the article tab.
    var allArticleFragment: AllArticleFragment? = null
}
