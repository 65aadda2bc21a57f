/*
 * Account screen. It loads the current user through the presenter, keeps the user's Id and
 * available balance, and shows the balance formatted after a "￥" sign. Three rows lead to other
 * screens: the funds history, the withdrawal screen, which receives the balance as a double extra,
 * and the YB screen, which receives the user Id. Clicks reach onViewClicked through the @OnClick
 * binding.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCurrentUserPresenter;
import com.cydaria.yaopai.mvp.views.YPCurrentUserView;

public class YPMyAccountActivity extends AbstractBaseActivity<YPCurrentUserPresenter, YPCurrentUserView> implements YPCurrentUserView {


    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.rl_tixian)
    RelativeLayout rlTixian;
    @BindView(R.id.rl_notes)
    RelativeLayout rlNotes;
    @BindView(R.id.rl_yb)
    RelativeLayout rlYb;
    /**
     * Null until setDataFromNet runs, so a tap on rl_yb before the data arrives passes null to
     * YPMineYBActivity.
     */
    private String userId;//用户Id

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        //获取服务器上的数据
        getPresenter().getDataFromNet();

    }

    @Override
    protected void initListener() {

    }

    @Override
    public YPCurrentUserPresenter getPresenter() {
        return new YPCurrentUserPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_myaccount;
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void setDataFromNet(UserBean userBean) {
        // Both values are cached so later row clicks can hand them to the next screen.
        userId = userBean.Id;
        available = userBean.Asset.Available;
        tvChange.setText("￥"+ UiUtils.formatNum(available));
    }

    @Override
    public void registerType(StateBean bean) {

    }
    /**
     * Stays 0.0 until setDataFromNet runs; the withdrawal row sends whatever value is held at
     * click time.
     */
    private double available;//账户余额 提现需要用

    @OnClick({R.id.rl_notes, R.id.rl_tixian, R.id.rl_yb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notes:
                startActivity(new Intent(this, YPMineFundsHistoryActivity.class));
                break;
            case R.id.rl_tixian:
                Intent intent = new Intent(this,YPMineTiXianActivity.class);
                // Sent as a double under the key "yp_icon_mine_mingxi"; the withdrawal screen must
                // read it with that key and type.
                intent.putExtra("yp_icon_mine_mingxi",available);
                startActivity(intent);
                break;
            case R.id.rl_yb:
                YPMineYBActivity.start(this,userId);
                break;
        }
    }
}
