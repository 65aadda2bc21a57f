/*
 * Shows the study section by placing a StudyFragment in fl_content, with no data loading of its
 * own.
 */
package com.cydaria.yaopai.view.ui.activity

import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.ui.fragment.StudyFragment

/**
 * 遥拍学院
 */
class YpCourseActivity : AbstractBaseActivity<BasePresenter<IView>, IView>() {

    override fun initView() {
        setImmBar()
        val course = StudyFragment()
        // After recreation the fragment manager restores the earlier fragment, so adding only when
        // the container is empty avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, course).commit()
        }
    }

    override fun initData() {

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_yp_course
    }
}
