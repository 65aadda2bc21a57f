/*
 * Shows a screen whose create button opens YpCreateTrendEditActivity and then finishes itself. All
 * wiring happens in initData, and initView is empty.
 */
package com.cydaria.yaopai.view.ui.activity

import android.content.Intent

import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import kotlinx.android.synthetic.main.activity_yp_create_trend.*

class YpCreateTrendActivity : AbstractBaseActivity<BasePresenter<IView>, IView>() {
    override fun getLayoutId() = R.layout.activity_yp_create_trend

    override fun initView() {

    }

    override fun initData() {
        btn_create.setOnClickListener {
            startActivity(Intent(mContext, YpCreateTrendEditActivity().javaClass))
            // Finishing right after starting the editor takes this screen off the back stack, so
            // pressing back from the editor skips it.
            this@YpCreateTrendActivity.finish()
        }
    }
}
