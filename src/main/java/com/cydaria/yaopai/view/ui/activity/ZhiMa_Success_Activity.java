/*
 * Shows the review status of a photographer certification, taken from the "state" launch extra,
 * under a fixed toolbar title.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;

/**
 * 认证状态
 */
public class ZhiMa_Success_Activity extends BaseActivity {


    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_wait)
    TextView tvWait;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhima_success;
    }

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "摄影师认证");
    }

    @Override
    public void initData() {
        String ZhiMaState = getIntent().getStringExtra("state");
        // A missing or empty state skips switchState and leaves the layout's own texts.
        if (ZhiMaState != null && !ZhiMaState.equals("")) {
            switchState(ZhiMaState);
        }
    }

    /**
     * Only None (submitted, awaiting review), Approved and Unapproved set both labels; any other
     * value changes nothing.
     */
    private void switchState(String zhiMaState) {
        if (zhiMaState.equals("None")) {
            tvWait.setText("待审核");
            tvState.setText("已提交申请，等待平台审核");
        } else if (zhiMaState.equals("Approved")) {
            tvWait.setText("审核通过");
            tvState.setText("审核通过");
        } else if (zhiMaState.equals("Unapproved")) {
            tvWait.setText("审核未通过");
            tvState.setText("请重新认证");
        }
    }

    @Override
    protected void initListener() {

    }


}
