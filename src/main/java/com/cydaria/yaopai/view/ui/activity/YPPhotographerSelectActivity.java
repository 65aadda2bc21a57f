/*
 * Intro page shown before the strict-selection photographer form. initView fills the title and
 * description, and the apply tap opens the form and finishes this page. Subclasses change the page
 * by overriding initView and openForm, and the static start launches whichever subclass it is
 * given. There is no real presenter, so the base generics are set to BasePresenter and IView.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.myview.CustomToolBar;

/**
 * 严选摄影师认证（还没有申请记录时进入）：说明要填写的资料，点“立即申请”进入严选摄影师资料表单。
 */
public class YPPhotographerSelectActivity extends AbstractBaseActivity<BasePresenter<IView>, IView> {

    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * 可能从 Application 的 context 打开（YPAuthStatePresenter），那时需要新任务栈。
     */
    public static void start(Context context) {
        start(context, YPPhotographerSelectActivity.class);
    }

    /**
     * Package-private launcher that takes the concrete page class. It adds FLAG_ACTIVITY_NEW_TASK
     * when the context is not an Activity, for example the Application context.
     */
    static void start(Context context, Class<? extends YPPhotographerSelectActivity> page) {
        Intent intent = new Intent(context, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_photographer_apply;
    }

    @Override
    protected void initView() {
        ctbBar.setTitle("严选摄影师认证");
        tvDesc.setText("申请严选摄影师需要填写星座、服务城市、工作室/居住地址、爱好、拍摄风格、作息规律和个性标签，并阅读同意严选摄影师协议。提交后平台会尽快审核。");
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked() {
        // 申请表单页提交成功后自行关闭，这里不再留在返回栈里
        openForm();
        finish();
    }

    /**
     * Hook for subclasses; this base version opens the strict-selection form.
     */
    protected void openForm() {
        YPSelectPhotographerInfoActivity.start(this);
    }
}
