/*
 * Untitled dialog with a transparent window around the dialog_loading_layout content; a touch
 * outside the content does not close it.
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
 * 加载中提示框：转圈加“加载中...”，点外面不消失。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_layout, null);
        // Clearing the window background leaves only the layout's own drawing visible, without the
        // default dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );
        setCanceledOnTouchOutside(false);
        super.setContentView(mView);
    }
}
