/*
 * Stand-in for Android-PickerView (not served): wheels for year, month, day, hour, minute and
 * second (those that setType turns on), kept inside the range given by setRangDate.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    /** Current value of each field; month is 0-based as in Calendar. */
    private final int[] values = new int[6];
    /** Value shown by row 0 of each wheel. */
    private final int[] lows = new int[6];
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        start = fieldsOf(options.startDate);
        end = fieldsOf(options.endDate);
        for (int i = 0; i < 6; i++) {
            // With no type set, all six wheels are shown here. The library's default type shows
            // only year, month and day.
            if (options.type == null || i >= options.type.length || options.type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        values[field] = lows[field] + newVal;
                        update(field + 1);
                        if (TimePickerView.this.options.timeSelectChangeListener != null) {
                            TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                        }
                    }
                });
            }
        }
        update(0);
    }

    /**
     * Works out each field's range from the fields above it (the range's first day starts at
     * its own month and day, and so on), clamps the value into it and refills the wheels from
     * index first on; wheels above it keep their rows so a moving wheel is not disturbed.
     */
    private void update(int first) {
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int low;
            int high;
            if (i == 0) {
                low = start != null ? start[0] : 1900;
                high = end != null ? end[0] : 2100;
            } else {
                low = i == 2 ? 1 : 0;
                high = naturalMax(i);
                if (atStart) {
                    low = Math.max(low, start[i]);
                }
                if (atEnd) {
                    high = Math.min(high, end[i]);
                }
            }
            if (high < low) {
                high = low;
            }
            values[i] = Math.max(low, Math.min(high, values[i]));
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
            lows[i] = low;
            if (i >= first && wheels[i] != null) {
                String[] rows = new String[high - low + 1];
                String label = options.labels != null && i < options.labels.length && options.labels[i] != null
                        ? options.labels[i] : "";
                for (int r = 0; r < rows.length; r++) {
                    rows[r] = (i == 1 ? low + r + 1 : low + r) + label;
                }
                // Time wheels never wrap here, because the builder's isCyclic setting is not read.
                // In the library, the wheels loop when that setting is on.
                setRows(wheels[i], rows, values[i] - low, false);
            }
        }
    }

    private int naturalMax(int field) {
        switch (field) {
            case 1:
                return 11;
            case 2:
                return new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    @Override
    protected void onSubmit(View clickView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getDate(), clickView);
        }
    }

    private static int[] fieldsOf(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        int[] fields = new int[6];
        for (int i = 0; i < 6; i++) {
            fields[i] = calendar.get(FIELDS[i]);
        }
        return fields;
    }
}
