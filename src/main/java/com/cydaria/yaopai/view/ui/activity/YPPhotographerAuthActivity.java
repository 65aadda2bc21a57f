/*
 * Screen for applying as a photographer. On start, a condition presenter fetches the applicant's
 * current counts, and getCondition shows them as the tag, trend, article, tutorial and follower
 * rows. From here the user can open the profile editor or submit the application. The activity is
 * the view for both presenters, and setPhotographerAuth receives the submit result: it closes the
 * screen on success and stays open with a toast on failure.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ThrendBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPPhotographerAuthConditionPresenter;
import com.cydaria.yaopai.mvp.presenter.YPPhotographerAuthPresenter;
import com.cydaria.yaopai.mvp.views.YPPhotographerAuthConditionView;
import com.cydaria.yaopai.mvp.views.YPPhotographerAuthView;

/**
 * 摄影师认证申请（还没有申请记录时进入）：显示当前的认证条件进度，可先完善摄影师资料，再提交申请。
 */
public class YPPhotographerAuthActivity extends AbstractBaseActivity<YPPhotographerAuthPresenter, YPPhotographerAuthView>
        implements YPPhotographerAuthView, YPPhotographerAuthConditionView {

    @BindView(R.id.tv_tag_count)
    TextView tvTagCount;
    @BindView(R.id.tv_trend_count)
    TextView tvTrendCount;
    @BindView(R.id.tv_article_count)
    TextView tvArticleCount;
    @BindView(R.id.tv_tutorial_count)
    TextView tvTutorialCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_edit_info)
    TextView tvEditInfo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * 可能从 Application 的 context 打开（YPAuthStatePresenter），那时需要新任务栈。
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YPPhotographerAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_photographer_auth;
    }

    @Override
    protected void initData() {
        // The condition presenter is created here and not through getPresenter; its result comes
        // back in getCondition.
        new YPPhotographerAuthConditionPresenter(this).getAuthCondition();
    }

    @Override
    public YPPhotographerAuthPresenter getPresenter() {
        // Returns a new presenter bound to this activity on every call.
        return new YPPhotographerAuthPresenter(this);
    }

    @OnClick({R.id.tv_edit_info, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_info:
                // The profile editor opens without this screen finishing, so it stays in the back
                // stack under the editor.
                YPPhotographerEditInfoActivity.start(this);
                break;
            case R.id.tv_submit:
                // The outcome arrives in setPhotographerAuth.
                getPresenter().getPhotographerAuth();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getCondition(ThrendBean bean) {
        // Each count gets a unit suffix; for example, a trend tag count of 3 becomes 3 followed by
        // a space and the unit. The follow count fills the fans row.
        tvTagCount.setText(bean.getTrendTagCount() + " 个");
        tvTrendCount.setText(bean.getTrendCount() + " 条");
        tvArticleCount.setText(bean.getArticleCount() + " 篇");
        tvTutorialCount.setText(bean.getTutorialCount() + " 个");
        tvFansCount.setText(bean.getFollowCount() + " 人");
    }

    @Override
    public void setPhotographerAuth(boolean is) {
        // true closes the screen after the toast; false keeps it open so the user can submit
        // again.
        if (is) {
            MyToast.show("已提交申请，等待平台审核");
            finish();
        } else {
            MyToast.show("提交失败，请稍后再试");
        }
    }
}
