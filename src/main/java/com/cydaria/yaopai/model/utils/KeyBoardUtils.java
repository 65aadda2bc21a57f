/*
 * Static helpers that show or hide the soft keyboard for an EditText, looking up the input service
 * from the given Context on each call.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开与关闭。
 */
public class KeyBoardUtils {

    /** 让输入框取得焦点并弹出软键盘 */
    public static void openKeybord(EditText editText, Context context) {
        // Focus comes first because showSoftInput acts on the view that holds focus; editText and
        // context must both be non-null here.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 收起软键盘 */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
