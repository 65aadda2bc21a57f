/*
 * Dialog that shows dialog_article_pay on a transparent, untitled window docked to the bottom;
 * none of the layout's views are wired here.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cydaria.yaopai.R;

import java.util.Objects;

/**
 * 文章赞赏：选金额（或自定义金额）、留言、选支付方式，从底部弹出。
 */
public class ArticlePayDialog extends Dialog {

    public ArticlePayDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, which the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_article_pay, null);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );
        super.setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show so the window exists with its attributes. Removing the decor
        // padding and using MATCH_PARENT lets the content span the full screen width at the bottom
        // edge.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
