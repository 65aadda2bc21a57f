/*
 * A fragment that only supplies fragment_action as its layout to the base fragment. Both setup
 * hooks are empty, so it loads no data.
 */
package com.cydaria.yaopai.view.ui.fragment

import android.view.View

import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView

class ActionFragment : AbstractBaseFragment<BasePresenter<IView>, IView>() {

    override fun getLayoutID(): Int = R.layout.fragment_action

    override fun initView(rootView: View?) {
    }

    override fun initData() {

    }

}
