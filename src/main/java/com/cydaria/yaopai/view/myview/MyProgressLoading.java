/*
 * A Dialog that shows the loading layout using the DialogStyle theme by default, and does not
 * close when the user touches outside it.
 */
package com.cydaria.yaopai.view.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.cydaria.yaopai.R;

/**
 * 网络请求时的加载框：屏幕中间一个转圈和 "加载中..."，点外面不消失。
 */
public class MyProgressLoading extends Dialog {

    public MyProgressLoading(Context context) {
        this(context, R.style.DialogStyle);
    }

    public MyProgressLoading(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_progress_loading);
        // Only touches outside are blocked; the dialog keeps the default cancel on the back key.
        setCanceledOnTouchOutside(false);
    }
}
