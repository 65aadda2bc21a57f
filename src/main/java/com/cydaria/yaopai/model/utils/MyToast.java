/*
 * Shows short toasts with the context from UiUtils, either centred on screen or at the top, pushed
 * 100dp down via DensityUtil.
 */
package com.cydaria.yaopai.model.utils;

import android.view.Gravity;
import android.widget.Toast;

public class MyToast {
    public static void show(String text) {
        Toast toast = Toast.makeText(UiUtils.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();


    }

    public static void showTopToast(String text) {
        Toast toast = Toast.makeText(UiUtils.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, DensityUtil.dp2px(100));
        toast.show();
    }
}
