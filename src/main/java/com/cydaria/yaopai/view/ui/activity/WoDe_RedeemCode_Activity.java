/*
 * Shows the redeem-code screen: initView sets the toolbar title and reveals the right-hand toolbar
 * text as a "规则" label, using layout activity_wode_redeemcode; this class binds no click handler
 * to that label and loads no data.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;

public class WoDe_RedeemCode_Activity extends BaseActivity {

    /*
     *      我的 -->兑换码
     *
     */
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    protected void initListener() {



    }

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "兑换码");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("规则");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_redeemcode;
    }

    @Override
    public void initData() {

    }
}
