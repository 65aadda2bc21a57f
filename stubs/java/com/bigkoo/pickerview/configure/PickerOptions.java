/*
 * Stand-in for Android-PickerView (not served): the settings the builders collect and the picker
 * views read.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    public String titleText = "";
    public int titleColor = Color.BLACK;
    /** Wheel text size in sp; NumberPicker takes it from API 29 on. */
    public int contentTextSize = 18;
    /** Wheel text colour; NumberPicker takes it from API 29 on. */
    public int textColorCenter = 0xFF2A2A2A;
    /** Kept for the callers; NumberPicker draws its own selection lines. */
    public int dividerColor = 0xFFD5D5D5;
    /** Kept for the callers; every row of a wheel shows its label. */
    public boolean centerLabel = true;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    /** Whether a tap outside the sheet closes it. */
    public boolean outSideCancelable = true;
    /** Centred card instead of a sheet at the bottom; getDialog() returns the dialog only then. */
    public boolean isDialog;
    /** Colour over the page behind the picker. */
    public int backgroundColor = 0x66000000;
    /** Kept for the callers; the picker always shows in a window of its own. */
    public ViewGroup decorView;

    /** Year, month, day, hour, minute, second: which time wheels are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Suffix shown after each time wheel's value, in the order of type. */
    public String[] labels;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
