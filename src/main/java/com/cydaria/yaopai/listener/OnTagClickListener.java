/*
 * Callback told which child view and position of a FlowTagLayout was clicked.
 */
package com.cydaria.yaopai.listener;

import android.view.View;

import com.cydaria.yaopai.view.myview.FlowTagLayout;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
