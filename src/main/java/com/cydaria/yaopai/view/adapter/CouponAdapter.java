/*
 * ViewPager adapter that shows the same empty-state layout on every page, inflating a new view for
 * each position and adding it to the container.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.adapter.base.BaseViewPagerAdapter;

import java.util.ArrayList;

public class CouponAdapter extends BaseViewPagerAdapter {
    private View view;
    private Context context;

    public CouponAdapter(Context context, ArrayList Data) {
        super(context, Data);
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The field keeps only the most recently inflated page, and position is not used.
        view = View.inflate(context, R.layout.layout_empty_viewpager, null);
        container.addView(view);
        return view;
    }
}
