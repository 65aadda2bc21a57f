/*
 * Single-method callback that asks its implementer to change a background.
 */
package com.cydaria.yaopai.view.ui.Interface;

public interface OnChangeBgListener {
        void changeBackground();
    }
