/*
 * Shows the user's available balance, fetched through User.CurrentUser with only the
 * Asset.Available field. The balance loads in initData and again on each pull-to-refresh. The last
 * value is kept in available and handed to the withdrawal screen as the "yue" extra. The toolbar's
 * right text "账单" opens WoDe_PaidList_Activity, and the notes row opens Activity_PaidList at
 * position 1.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

public class WoDe_MyAccount_Activity extends BaseActivity {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.rl_tixian)
    RelativeLayout rlTixian;
    @BindView(R.id.rl_notes)
    RelativeLayout rlNotes;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Stays 0.0 until the first response arrives, so tapping the withdrawal row before then passes
     * 0.0.
     */
    private double available;

    @Override
    public void initView() {

        setToolbarNoEN(R.id.toolbar, "我的账户");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("账单");
        tv_right.setTextColor(getResources().getColor(R.color.letv_color_ff00a0e9));

    }

    @Override
    public void initData() {

        tvTips.setText(getResources().getString(R.string.account_tips));
        requestUserCurrentUser();

    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            // Left empty because the screen holds a single value with nothing to page.
            @Override
            public void loadMore() {

            }

            @Override
            public void reFresh() {
                requestUserCurrentUser();
            }
        });
    }

    private void requestUserCurrentUser() {
        // The token is read again on every request, so a refresh uses the current stored value.
        String token = SharedPrefsUtil.getValue(WoDe_MyAccount_Activity.this,
                "token", "");

        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Asset.Available")
                .build()
                .execute(new GenericsCallback<AccountBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(AccountBean response, int id) {

                        available = response.Asset.Available;
                        // The same value is kept in available and later passed on to the
                        // withdrawal screen.
                        tvChange.setText("￥" + UiUtils.formatNum(available));

                    }
                });

    }

    @OnClick({R.id.rl_tixian, R.id.rl_notes,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tixian:
                Intent intent = new Intent(WoDe_MyAccount_Activity.this, WoDe_TiXian_Activity.class);
                intent.putExtra("yue", available);
                startActivity(intent);
                break;
            case R.id.rl_notes:

                Intent intent1 = new Intent(WoDe_MyAccount_Activity.this, Activity_PaidList.class);
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.tv_right:

                Intent i = new Intent(WoDe_MyAccount_Activity.this, WoDe_PaidList_Activity.class);
                startActivity(i);
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_myaccount;
    }
}
