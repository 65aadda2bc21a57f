/*
 * Points-task screen that sets its toolbar title and turns on the toolbar's right text view as a
 * "points detail" link opening WoDe_Integraldata_Activity. It loads no data of its own.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;

public class WoDe_IntegralTask_Activity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_integraltask;
    }

    @Override
    public void initView() {
        //设置toolbar
        setToolbarNoEN(R.id.toolbar, "积分任务");
        // tv_right is made visible here, so the shared toolbar layout presumably hides it by
        // default.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("积分明细");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras; the detail screen opens with nothing passed from
                // this one.
                Intent intent = new Intent(WoDe_IntegralTask_Activity.this, WoDe_Integraldata_Activity.class);
                WoDe_IntegralTask_Activity.this.startActivity(intent);
            }
        });
    }


}
