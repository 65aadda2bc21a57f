/*
 * Callback receiving a FlowTagLayout together with a list of selected integers.
 */
package com.cydaria.yaopai.listener;

import com.cydaria.yaopai.view.myview.FlowTagLayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
