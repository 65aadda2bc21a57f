/*
 * Hides the soft keyboard; the Activity overload finds a view whose window token to use and
 * delegates to the View overload.
 */
package com.cydaria.yaopai.model.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 收起软键盘。
 */
public class HideUtil {

    /**
     * 收起当前 Activity 上弹出的软键盘（焦点在哪个输入框都可以）。
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view the decor view is used, because any view in the same window
            // supplies the window token the input method needs.
            focus = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(focus);
    }

    /**
     * 收起某个输入框弹出的软键盘。
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
