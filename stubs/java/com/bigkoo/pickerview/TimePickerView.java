/*
 * Stand-in for Android-PickerView's old 3.x API (not served): the time picker built through
 * TimePickerView.Builder; it works as the 4.x view.TimePickerView does. show(View) hands the view
 * back to onTimeSelect.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends com.bigkoo.pickerview.view.TimePickerView {

    private TimePickerView(PickerOptions options) {
        super(options);
    }

    public interface OnTimeSelectListener extends com.bigkoo.pickerview.listener.OnTimeSelectListener {
    }

    public static class Builder {

        private final PickerOptions options = new PickerOptions();

        public Builder(Context context, OnTimeSelectListener listener) {
            options.context = context;
            options.timeSelectListener = listener;
        }

        /** Year, month, day, hour, minute, second: which wheels are shown. */
        public Builder setType(boolean[] type) {
            options.type = type;
            return this;
        }

        /** Suffixes shown after the year, month, day, hour, minute and second values. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            options.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            options.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int color) {
            options.dividerColor = color;
            return this;
        }

        public Builder setContentSize(int sizeSp) {
            options.contentTextSize = sizeSp;
            return this;
        }

        /** The date the wheels start at. */
        public Builder setDate(Calendar date) {
            options.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            options.startDate = startDate;
            options.endDate = endDate;
            return this;
        }

        /** Colour over the page behind the picker (0xFFFFFF: fully transparent). */
        public Builder setBackgroundId(int color) {
            options.backgroundColor = color;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            options.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(options);
        }
    }
}
