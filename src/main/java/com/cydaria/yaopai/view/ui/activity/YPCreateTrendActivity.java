/*
 * Entry screen for creating a post. It only shows a create button, and pressing it opens
 * YpCreateTrendEditActivity and closes this screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;

/**
 * 创建动态开篇页
 */

public class YPCreateTrendActivity extends AbstractBaseActivity<BasePresenter, IView> {
    @BindView(R.id.btn_create)
    Button btnCreate;

    /**
     * Needs no extras; the screen carries no data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YPCreateTrendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_create_trend;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_create)
    public void onViewClicked() {
        Intent intent = new Intent(this, YpCreateTrendEditActivity.class);
        startActivity(intent);
        // Finishing here means Back from the editor skips past this intro screen.
        finish();
    }
}
