/*
 * Shows the current user's verification status and starts each verification step. initData loads
 * the user through YPCurrentUserPresenter, and setDataFromNet marks each verified row and builds a
 * summary label. Taps check prerequisites (real-name first, then photographer for the select and
 * live steps). They then ask YPAuthStatePresenter for a state, which arrives in setAuthState,
 * setSelectState or setLiveState and opens YPAuthStateDialog. While real-name is unverified,
 * onResume re-queries it, and a positive result reloads the user. A MoreTrend event with button
 * index 1 closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.MoreTrend;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPAuthStatePresenter;
import com.cydaria.yaopai.mvp.presenter.YPCurrentUserPresenter;
import com.cydaria.yaopai.mvp.views.YPAuthStateView;
import com.cydaria.yaopai.mvp.views.YPCurrentUserView;
import com.cydaria.yaopai.view.ypdialog.YPAuthStateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPAuthenticationSuccessActivity extends AbstractBaseActivity<YPCurrentUserPresenter, YPCurrentUserView> implements YPCurrentUserView, YPAuthStateView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_photographer)
    TextView tvPhotographer;
    @BindView(R.id.tv_auth_photographer)
    TextView tvAuthPhotographer;
    @BindView(R.id.tv_auth_real)
    TextView tvAuthReal;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_auth_select)
    TextView tvAuthSelect;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.tv_auth_yun)
    TextView tvAuthYun;
    /**
     * Set only by setDataFromNet; both stay false until the user has loaded, so taps made before
     * then take the unverified path.
     */
    private boolean realNameVerified;
    private boolean photographerVerified;
    /**
     * Created in initData; onResume and the click handlers rely on it existing by then.
     */
    private YPAuthStatePresenter ypAuthStatePresenter;
    private String photographerState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_authentication_success;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        String auth_photo = getResources().getString(R.string.yp_auth_photo);
        String auth_select = getResources().getString(R.string.yp_auth_select);
        String auth_live = getResources().getString(R.string.yp_auth_live);

        initAuthTitle(tvPhotographer, auth_photo);
        initAuthTitle(tvSelect, auth_select);
        initAuthTitle(tvYun, auth_live);
    }

    private void initAuthTitle(TextView textView, String authTitle) {
        // The title must contain a newline; otherwise index is -1 and setSpan throws.
        int index = authTitle.indexOf("\n");
        SpannableStringBuilder styledText = new SpannableStringBuilder(authTitle);
        //改变字体颜色
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_9)), index, authTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Renders the second line at three quarters of the normal size.
        styledText.setSpan(new RelativeSizeSpan(0.75f), index, authTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(styledText);
    }

    @Override
    protected void initData() {
        // Must exist before any tap or onResume query uses it.
        ypAuthStatePresenter = new YPAuthStatePresenter(this);
        // getPresenter returns a new YPCurrentUserPresenter on every call.
        getPresenter().getDataFromNet();
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, YPAuthenticationSuccessActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public YPCurrentUserPresenter getPresenter() {
        return new YPCurrentUserPresenter(this);
    }

    @Override
    public void registerType(StateBean registerType) {

    }

    /**
     * Summary label rebuilt on each user load; later assignments below overwrite earlier ones.
     */
    String auth = "";

    @Override
    public void setDataFromNet(UserBean currentUser) {
        GlideUtils.showHeadQiniu(this, ivAvatar, currentUser.Avatar);
        tvName.setText(currentUser.Nickname);
        realNameVerified = currentUser.Account.RealNameVerified;
        photographerVerified = currentUser.Account.PhotographerVerified;
        // Starts with the real-name label, which a verified photographer label then replaces.
        if (realNameVerified) {
            authSuccess(tvAuthReal);
            auth = "已实名";
        } else {
            auth = "未实名";
        }
        if (photographerVerified) {
            authSuccess(tvAuthPhotographer);
            auth = "已认证";
        }
        if (currentUser.Account.PhotographerSelected) {
            authSuccess(tvAuthSelect);
        }
        if (currentUser.Account.LivePhotographerVerified) {
            authSuccess(tvAuthYun);
        }
        // The select and live labels win over the ones above. With real-name and photographer
        // verified, selected false and live false, the label stays the photographer one; with
        // selected and live both true, the combined label is used.
        if (currentUser.Account.PhotographerSelected && currentUser.Account.LivePhotographerVerified) {
            auth = "严选摄影师 | 云摄影摄影师";
        } else {
            if (currentUser.Account.PhotographerSelected) {
                auth = "严选摄影师";
            }
            if (currentUser.Account.LivePhotographerVerified) {
                auth = "云摄影摄影师";
            }
        }

        tvAuth.setText(auth);

    }

    /**
     * Marks a row as done with the success text, success colour and a left-side completion icon.
     */
    private void authSuccess(TextView textView) {
        textView.setText("已认证");
        textView.setTextColor(getResources().getColor(R.color.yp_auth_success));
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.yp_icon_auth_complete), null, null, null);
    }

    @OnClick({R.id.tv_auth_photographer, R.id.tv_auth_real, R.id.tv_auth_select, R.id.tv_auth_yun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_auth_real:
                if (realNameVerified) {
                    // An already verified real-name row opens the dialog with state "Approved" and
                    // an empty type, with no network call.
                    showAuthStateDialog("Approved", "", "");
                } else {
                    WoDe_Authentication_Activity.start(this);
                }
                break;
            case R.id.tv_auth_photographer:
                // The photographer step requires real-name verification; its state arrives in
                // setAuthState.
                if (realNameVerified) {
                    ypAuthStatePresenter.getPhotographerAuthState();
                } else {
                    MyToast.show("请先进行实名认证");
                }
                break;
            case R.id.tv_auth_select:
                // The select and live steps each require real-name verification and then
                // photographer verification, checked in that order.
                if (!realNameVerified) {
                    MyToast.show("请先进行实名认证");
                    return;
                }
                if (!photographerVerified) {
                    MyToast.show("请先进行摄影师认证");
                    return;
                }
                ypAuthStatePresenter.getSelectAuthState();
                break;
            case R.id.tv_auth_yun:
                if (!realNameVerified) {
                    MyToast.show("请先进行实名认证");
                    return;
                }
                if (!photographerVerified) {
                    MyToast.show("请先进行摄影师认证");
                    return;
                }
                ypAuthStatePresenter.getLiveAuthState();
                break;
        }
    }


    @Override
    public void setAuthState(StateBean authState) {
        // The third argument tells the dialog which step the state belongs to.
        showAuthStateDialog(authState.State, authState.FailedReason, "photographer");
    }

    @Override
    public void setSelectState(StateBean authState) {
        showAuthStateDialog(authState.State, authState.FailedReason, "selectPhotographer");
    }

    @Override
    public void setRealNameVerify(StateBean stateBean) {
        // Reloading the user refreshes realNameVerified, so once it is true onResume stops
        // re-querying.
        if (stateBean.Result) {
            getPresenter().getDataFromNet();
        }
    }

    @Override
    public void setLiveState(StateBean authState) {
        showAuthStateDialog(authState.State, authState.FailedReason, "livePhotographer");
    }

    public void showAuthStateDialog(String state, String reason, String type) {
        YPAuthStateDialog ypAuthStateDialog = new YPAuthStateDialog(this, state, reason, type);
        ypAuthStateDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries only while real-name is unverified, which covers returning from the verification
        // screen.
        if (!realNameVerified) {
            ypAuthStatePresenter.getRealNameVerify();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MoreTrend moreTrend) {
        // Other button indexes are ignored.
        if (moreTrend.getBtnIndex() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check prevents unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
