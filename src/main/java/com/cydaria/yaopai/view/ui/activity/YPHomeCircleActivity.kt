/*
 * Hosts the circle home screen by placing a single TrendTagFragment into the fragment container of
 * its layout when initData runs.
 */
package com.cydaria.yaopai.view.ui.activity

import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.ui.fragment.TrendTagFragment

/**
 *  页面名称: 圈子主界面
 */
class YPHomeCircleActivity() : AbstractBaseActivity<BasePresenter<IView>, IView>() {

    override fun getLayoutId(): Int {
        return R.layout.yp_activity_home_circle

    }

    override fun initView() {

    }

    override fun initData() {

        // When the activity is recreated, the fragment manager restores the earlier fragment, and
        // this check keeps a second copy from being added on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, TrendTagFragment()).commit()
        }
    }
}
