/*
 * Shows and hides the soft keyboard through one InputMethodManager fetched per instance;
 * getInstance builds a new helper on every call.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 弹出和收起软键盘。
 */
public class InputHelper {

    private final InputMethodManager imm;

    private InputHelper(Context context) {
        // The service is looked up through the application context, and only the manager is kept,
        // so the helper holds no reference to the passed Context.
        imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputHelper getInstance(Context context) {
        return new InputHelper(context);
    }

    /**
     * 让输入框获得焦点并弹出软键盘。
     */
    public void showKeyboard(View view) {
        if (view == null || imm == null) {
            return;
        }
        // Making the view focusable first lets requestFocus succeed on views that are not
        // focusable by default, and showSoftInput acts on the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 收起输入框的软键盘。
     */
    public void hideKeyboard(View view) {
        if (view == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
