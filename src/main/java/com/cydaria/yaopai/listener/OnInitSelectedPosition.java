/*
 * Callback answering whether the item at a given position is selected.
 */
package com.cydaria.yaopai.listener;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
