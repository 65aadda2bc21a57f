/*
 * Stand-in for Android-PickerView's old 3.x API (not served): the options picker built through
 * OptionsPickerView.Builder; it works as the 4.x view.OptionsPickerView does.
 */
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Builder writes each setting into one PickerOptions that build hands to the 4.x view's
 * constructor; the nested listener interface only extends the 4.x one and adds no method.
 */
public class OptionsPickerView extends com.bigkoo.pickerview.view.OptionsPickerView {

    private OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public interface OnOptionsSelectListener extends com.bigkoo.pickerview.listener.OnOptionsSelectListener {
    }

    public static class Builder {

        private final PickerOptions options = new PickerOptions();

        public Builder(Context context, OnOptionsSelectListener listener) {
            options.context = context;
            options.optionsSelectListener = listener;
        }

        public Builder setTitleText(String text) {
            options.titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            options.titleColor = color;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            options.contentTextSize = sizeSp;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            options.textColorCenter = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            options.dividerColor = color;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            options.centerLabel = centerLabel;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            options.cyclic1 = cyclic1;
            options.cyclic2 = cyclic2;
            options.cyclic3 = cyclic3;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            options.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(options);
        }
    }
}
