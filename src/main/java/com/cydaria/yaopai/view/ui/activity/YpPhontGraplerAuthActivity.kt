/*
 * Shows an authentication screen whose btn_aff button opens YpPhontGraplerAuthDocActivity and then
 * finishes itself. The listener is attached in initData, and initView does nothing.
 */
package com.cydaria.yaopai.view.ui.activity

import android.content.Intent

import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import kotlinx.android.synthetic.main.activity_yp_phont_grapler_auth.*

class YpPhontGraplerAuthActivity : AbstractBaseActivity<BasePresenter<IView>, IView>() {
    override fun getLayoutId() = R.layout.activity_yp_phont_grapler_auth

    override fun initView() {

    }

    override fun initData() {
        btn_aff.setOnClickListener {
            startActivity(Intent(mContext, YpPhontGraplerAuthDocActivity::class.java))
            // Because this screen finishes once the next one starts, going back from the document
            // screen does not return here.
            this@YpPhontGraplerAuthActivity.finish()
        }
    }
}
