/*
 * Stand-in for Android-PickerView (not served): told the date confirmed in a time picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param v the view given to show(View), or null
     */
    void onTimeSelect(Date date, View v);
}
