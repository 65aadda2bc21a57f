/*
 * Stand-in for Android-PickerView (not served): one to three linked wheels of options. The second
 * wheel shows the sub-list of the first wheel's row, the third that of the second's.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<?> items1;
    private List<?> items2;
    private List<?> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(true);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(false);
            }
        });
    }

    /** One wheel; rows show each item's toString(). */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /**
     * Three linked wheels: options2Items.get(i) is the list for row i of the first wheel, and
     * options3Items.get(i).get(j) the list for row j of the second. Null levels are not shown.
     */
    public void setPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setRows(wheel1, rows(items1), 0, options.cyclic1);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        refresh(true);
    }

    /** Refills the wheels below the one that moved, starting them at their first row. */
    private void refresh(boolean fromFirst) {
        int i1 = wheel1.getValue();
        if (fromFirst && items2 != null) {
            // Lower wheels always restart at row 0 here. The library keeps a lower wheel's row,
            // clamped to the new list, unless isRestoreItem is set.
            setRows(wheel2, rows(at(items2, i1)), 0, options.cyclic2);
        }
        if (items3 != null) {
            setRows(wheel3, rows(at(at(items3, i1), wheel2.getValue())), 0, options.cyclic3);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    items2 == null ? 0 : wheel2.getValue(),
                    items3 == null ? 0 : wheel3.getValue(), clickView);
        }
    }

    private static List<?> at(List<?> list, int index) {
        if (list == null || index >= list.size() || !(list.get(index) instanceof List)) {
            return null;
        }
        return (List<?>) list.get(index);
    }

    private static String[] rows(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] rows = new String[items.size()];
        for (int i = 0; i < rows.length; i++) {
            Object item = items.get(i);
            // Rows always show toString() here. The library shows getPickerViewText() for items
            // that implement IPickerViewData.
            rows[i] = item == null ? "" : item.toString();
        }
        return rows;
    }
}
