/*
 * Stand-in for Android-PickerView (not served): told which row of each options wheel was confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param options1 row of the first wheel
     * @param options2 row of the second wheel (0 when it is not shown)
     * @param options3 row of the third wheel (0 when it is not shown)
     * @param v        the view given to show(View), or null
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
