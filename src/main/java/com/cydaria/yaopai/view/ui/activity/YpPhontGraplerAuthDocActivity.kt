/*
 * Shows an application form with two text fields and two yes/no radio groups, and submits it
 * through the presenter. Check changes in the groups update `paishe` and `showke`. The `btn_aff`
 * click validates the text fields, packs all four values into a map and passes it to
 * `presenter.upAuth`. The presenter then reports back through `upAuthSuccess`, which closes the
 * screen.
 */
package com.cydaria.yaopai.view.ui.activity

import android.view.View
import android.widget.RadioGroup
import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.utils.MyToast
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.presenter.YpPhontGraplerAuthDocIView
import com.cydaria.yaopai.mvp.presenter.YpPhontGraplerAuthDocPresenter
import kotlinx.android.synthetic.main.activity_yp_phont_grapler_auth_doc.*

class YpPhontGraplerAuthDocActivity:
        AbstractBaseActivity<YpPhontGraplerAuthDocPresenter, YpPhontGraplerAuthDocIView>(),
        YpPhontGraplerAuthDocIView, View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    // Stays false until a button in `rg_paishe` is checked; it is sent as `shootingExperience`.
    var paishe : Boolean = false
    // Set the same way from `rg_shouke` and sent as `lectureExperience`.
    var showke : Boolean = false
    override fun createPresenter(): YpPhontGraplerAuthDocPresenter {
        return YpPhontGraplerAuthDocPresenter(mvpView)
    }
    override fun onResume() {
        super.onResume()
        // Runs every time the screen comes back to the front, not only on first creation; its
        // result reaches `authZiGe`, which does nothing with it.
        presenter.getAuthStatus()
    }

    override fun authZiGe(thrend: Boolean,trendNum: Int,attentNum: Int) {

    }

    override fun initListener() {
        btn_aff.setOnClickListener(this)
        rg_paishe.setOnCheckedChangeListener(this)
        rg_shouke.setOnCheckedChangeListener(this)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.activity_yp_phont_grapler_auth_doc

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_aff -> {//立即申请
                val data : MutableMap<String,Any> = mutableMapOf()
                // Trimming makes whitespace-only input count as empty, so a toast is shown and
                // nothing is sent.
                if("" == et_mediaid.text.toString().trim()){
                    MyToast.show("请输入个人自媒体平台ID的补充说明")
                    return
                }
                if("" == et_area.text.toString().trim()){
                    MyToast.show("请输入您的摄影服务所在区域")
                    return
                }
                // Sends the trimmed text, so " Beijing " goes out as "Beijing".
                data["description"] = et_mediaid.text.toString().trim()
                data["serviceRegion"] = et_area.text.toString().trim()
                data["shootingExperience"] = paishe
                data["lectureExperience"] = showke
                presenter.upAuth(data)

            }
        }
    }

    override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
        when(p0?.id){
            R.id.rg_paishe->{
                when(p1){
                    R.id.rb_paishe1->{//有
                        // The checked button is already checked when this runs, so `rb_paishe1`
                        // gives true and `rb_paishe2` gives false.
                        paishe = rb_paishe1.isChecked
                    }
                    R.id.rb_paishe2->{//无
                        paishe = !rb_paishe2.isChecked
                    }
                }
            }
            R.id.rg_shouke->{
                when(p1){
                    R.id.rb_shouke1->{//有
                        showke = rb_shouke1.isChecked
                    }
                    R.id.rb_shouke2->{//无
                        showke = !rb_shouke2.isChecked
                    }
                }
            }
        }
    }

    override fun upAuthSuccess() {
        finish()
    }

}
