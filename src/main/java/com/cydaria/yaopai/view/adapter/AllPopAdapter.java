/*
 * Supplies PopAdapter with the "all_position" key, which decides which row of this popup list is
 * marked as selected.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

/**
 * 筛选弹窗的列表：下标等于保存的 "all_position" 的一项显示为选中（圆点和选中色）。
 */
public class AllPopAdapter extends PopAdapter {

    public AllPopAdapter(Context context) {
        super(context);
    }

    @Override
    protected String positionKey() {
        return "all_position";
    }
}
