/*
 * Untitled dialog that inflates yp_dialog_accept_order onto a transparent window and attaches no
 * listeners to its buttons itself.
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
 * 确认收片：tv_ok 确认、tv_cancel 取消，点击事件由调用方设置。
 */
public class YPAcceptOrderDialog extends Dialog {

    public YPAcceptOrderDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_accept_order, null);
        // The transparent background lets the layout's own shape show without the default dialog
        // frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );
        super.setContentView(mView);
    }
}
