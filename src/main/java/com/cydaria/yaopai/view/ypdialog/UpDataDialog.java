/*
 * Untitled dialog that inflates dialog_updata_layout onto a transparent window and sets no click
 * handlers of its own.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.cydaria.yaopai.R;

import java.util.Objects;

/**
 * 弹窗：新人优惠券列表（rl_coupon，内含 lv_coupon 和关闭按钮 iv_close）。
 */
public class UpDataDialog extends Dialog {

    public UpDataDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_updata_layout, null);
        // The transparent background lets the layout's own shape show without the default dialog
        // frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );
        super.setContentView(mView);
    }
}
