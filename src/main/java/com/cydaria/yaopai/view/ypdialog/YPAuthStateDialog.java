/*
 * Builds a dialog whose texts and buttons are chosen from the state string, and whose confirm
 * button opens the application screen that matches the type. setCustomDialog picks the texts, then
 * calls startApply without launching anything to learn whether the type has such a screen. The
 * confirm button stays only when the state allows applying and that screen exists.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.ui.activity.YPLivePhotographerInfoActivity;
import com.cydaria.yaopai.view.ui.activity.YPPhotographerEditInfoActivity;
import com.cydaria.yaopai.view.ui.activity.YPSelectPhotographerInfoActivity;

import java.util.Objects;

/**
 * 认证状态：显示审核中 / 已通过 / 未通过（附原因），未通过或未申请时可去（重新）认证。
 * type：photographer 摄影师认证，selectPhotographer 严选摄影师，livePhotographer 云摄影摄影师，空为实名认证。
 */
public class YPAuthStateDialog extends Dialog {

    /**
     * The constructor's context, used to start the application screens.
     */
    private final Context mContext;
    private final String mType;

    public YPAuthStateDialog(@NonNull Context context, String state, String reason, String type) {
        super(context);
        mContext = context;
        mType = type;
        setCustomDialog(state, reason);
    }

    private void setCustomDialog(String state, String reason) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_auth_state, null);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );
        TextView tvState = mView.findViewById(R.id.tv_state);
        TextView tvReason = mView.findViewById(R.id.tv_reason);
        TextView tvCancel = mView.findViewById(R.id.tv_cancel);
        TextView tvOk = mView.findViewById(R.id.tv_ok);

        boolean canApply = false;
        // Comparing from the constant side means a null state falls through to the last branch,
        // which shows the not-yet-authenticated texts.
        if ("Approved".equals(state)) {
            tvState.setText("认证已通过");
            tvReason.setText("您已完成认证");
        } else if ("None".equals(state) || "Pending".equals(state)) {
            tvState.setText("审核中");
            tvReason.setText("已提交申请，等待平台审核");
        } else if ("Unapproved".equals(state)) {
            tvState.setText("审核未通过");
            tvReason.setText(TextUtils.isEmpty(reason) ? "请重新认证" : "原因：" + reason);
            tvOk.setText("重新认证");
            canApply = true;
        } else {
            tvState.setText("尚未认证");
            tvReason.setText("提交资料后，平台会尽快审核");
            tvOk.setText("去认证");
            canApply = true;
        }
        // 不能去认证时只留一个“知道了”
        if (!canApply || !startApply(false)) {
            tvOk.setVisibility(View.GONE);
            tvCancel.setText("知道了");
        }
        tvCancel.setOnClickListener(view -> dismiss());
        tvOk.setOnClickListener(view -> {
            // Launches the screen and then dismisses. For an unmatched type the button is already
            // hidden, so this runs only for the three known types.
            startApply(true);
            dismiss();
        });
        super.setContentView(mView);
    }

    /**
     * 按认证类型打开对应的申请页；start 为 false 时只判断有没有申请页。
     */
    private boolean startApply(boolean start) {
        if ("photographer".equals(mType)) {
            if (start) YPPhotographerEditInfoActivity.start(mContext);
            return true;
        } else if ("selectPhotographer".equals(mType)) {
            if (start) YPSelectPhotographerInfoActivity.start(mContext);
            return true;
        } else if ("livePhotographer".equals(mType)) {
            if (start) YPLivePhotographerInfoActivity.start(mContext);
            return true;
        }
        // Any other type, including null, has no application screen.
        return false;
    }
}
