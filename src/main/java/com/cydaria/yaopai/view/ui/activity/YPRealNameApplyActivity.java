/*
 * Shows the state of a photographer certification request, taken from the "state" extra and turned
 * into two status texts.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;

public class YPRealNameApplyActivity extends BaseActivity {
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_state)
    TextView tvState;


    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "摄影师认证");
    }

    @Override
    public void initData() {
        String state = getIntent().getStringExtra("state");
        // A null or empty state skips switchState, leaving the layout's own texts.
        if (state != null && !state.equals("")) {
            switchState(state);
        }

    }

    /**
     * Only "None", "Approved" and "Unapproved" change the texts; any other value leaves them
     * untouched, and the comparison is case-sensitive.
     */
    private void switchState(String state) {
        if (state.equals("None")) {
            tvWait.setText("待审核");
            tvState.setText("已提交申请，等待平台审核");
        } else if (state.equals("Approved")) {
            tvWait.setText("审核通过");
            tvState.setText("审核通过");
        }else if (state.equals("Unapproved")){
            tvWait.setText("审核未通过");
            tvState.setText("请重新认证");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhima_success;
    }


    @Override
    protected void initListener() {

    }

}
