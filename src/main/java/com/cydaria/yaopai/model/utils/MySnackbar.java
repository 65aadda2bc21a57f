/*
 * Shows text in a long-duration Snackbar, which finds a parent layout from the given view.
 */
package com.cydaria.yaopai.model.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class MySnackbar {
    public static void show(String text, View decorView) {
        Snackbar
                .make(decorView, text, Snackbar.LENGTH_LONG)
                .show();
    }
}
