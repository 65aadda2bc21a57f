/*
 * Lets the user pick one of three roles and submits the choice as a profile update. Tapping a row
 * shows the check icon on that row and the uncheck icon on the other two, and stores the matching
 * value in type. Tapping next sends type through the presenter. When the update reports Success,
 * the top activities are finished through AppManager and MainActivity is started.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPUserUpdateInfoPresenter;
import com.cydaria.yaopai.mvp.views.YPUserUpdateInfoView;

public class YPIdSelectionActivity extends AbstractBaseActivity<YPUserUpdateInfoPresenter, YPUserUpdateInfoView> implements YPUserUpdateInfoView {
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Defaults to the first row's value, so pressing next without tapping any row submits
     * "Photographer".
     */
    String type = "Photographer";
    /**
     * Plain launcher with no extras; YPInfoLeadActivity calls it after its own update succeeds.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, YPIdSelectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_id_selection;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_one, R.id.rl_three, R.id.rl_two, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_one:
                ivOne.setImageResource(R.mipmap.yp_icon_interest_check);
                ivTwo.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                ivThree.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                type = "Photographer";
                break;
            case R.id.rl_two:
                ivOne.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                ivTwo.setImageResource(R.mipmap.yp_icon_interest_check);
                ivThree.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                type = "Shutterbug";
                break;
            case R.id.rl_three:
                ivOne.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                ivTwo.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                ivThree.setImageResource(R.mipmap.yp_icon_interest_check);
                type = "PhotographyDemand";
                break;
            case R.id.tv_next:
                // Only the last argument carries data, and the seven before it are sent as empty
                // strings. YPInfoLeadActivity's call fills the first three instead.
                getPresenter().getUpdateInfos("", "", "", "", "", "", "", type);

                break;
        }
    }

    @Override
    public YPUserUpdateInfoPresenter getPresenter() {

        // Each call returns a new presenter bound to this view, so every tap on next works through
        // a fresh instance.
        return new YPUserUpdateInfoPresenter(this);
    }

    @Override
    public void updateInfoSuccess(StateBean mBean) {
        // If Success is false nothing happens, and the user stays on this screen and can press
        // next again.
        if (mBean.Success){
            AppManager.getAppManager().finishAlltopActivity();
            startActivity(new Intent(mContext,MainActivity.class));
            finish();
        }
    }
}
