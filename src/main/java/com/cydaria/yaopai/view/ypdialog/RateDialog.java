/*
 * Dialog around dialog_rate_layout whose two buttons either report to a listener supplied by the
 * caller or, when none is set, simply dismiss.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cydaria.yaopai.R;

import java.util.Objects;

/**
 * 通用提示框：默认显示图标、标题和按钮（左按钮 tip_cancle，右按钮 tip_ok 默认隐藏），
 * 评价、支付、导入进度、文章操作等几块布局默认隐藏，由调用方按需显示。
 */
public class RateDialog extends Dialog {

    /**
     * Read at click time, so setMyClickListener can be called before or after show. While it is
     * set, a click leaves the dialog open unless the listener dismisses it.
     */
    private onClickRateDialog mListener;

    public RateDialog(@NonNull Context context) {
        super(context);
        setCustomDialog();
    }

    private void setCustomDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rate_layout, null);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );
        TextView tipCancel = mView.findViewById(R.id.tip_cancle);
        TextView tipOk = mView.findViewById(R.id.tip_ok);
        // Both handlers follow the same rule: listener first, with dismiss only as the fallback.
        tipCancel.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickLeft();
            } else {
                dismiss();
            }
        });
        tipOk.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickRight();
            } else {
                dismiss();
            }
        });
        super.setContentView(mView);
    }

    /**
     * Passing null restores the plain dismiss behaviour of both buttons.
     */
    public void setMyClickListener(onClickRateDialog listener) {
        this.mListener = listener;
    }

    /**
     * 左右两个按钮的点击回调
     */
    public interface onClickRateDialog {
        void onClickLeft();

        void onClickRight();
    }
}
