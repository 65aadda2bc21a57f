/*
 * Shows a points screen whose layout comes from getLayoutId, with its toolbar title set in
 * initView. All three clickable views go to one handler. Only the rl_points case acts, opening
 * WoDe_IntegralTask_Activity; iv_image and rl_luck reach empty cases. initListener and initData do
 * nothing.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;

public class WoDe_MyPoints_Activity extends BaseActivity {
    /**
     * ButterKnife fills these fields from the layout; only three of the six appear in the click
     * handler below.
     */
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_points)
    ImageView ivPoints;
    @BindView(R.id.iv_listview)
    ListView ivListview;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.rl_luck)
    RelativeLayout rlLuck;
    @BindView(R.id.rl_points)
    RelativeLayout rlPoints;

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_mypoints;
    }

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, not this app's R.
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "我的积分");
    }

    /**
     * The switch dispatches on view.getId(), so a new clickable id needs both an entry here and a
     * case below.
     */
    @OnClick({R.id.iv_image, R.id.rl_luck, R.id.rl_points})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:

                break;
            case R.id.rl_luck:

                break;
            case R.id.rl_points:
                // Opens the task screen on top of this one, which stays on the back stack.
                startActivity(new Intent(this, WoDe_IntegralTask_Activity.class));
                break;
        }
    }
}
