/*
 * Base for ViewPagers whose pages are plain Views. The page count is the size of the data list,
 * and pages are matched and removed by identity. Subclasses build and add each page in
 * instantiateItem.
 */
package com.cydaria.yaopai.view.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager 通用适配器：页数等于列表长度，子类在 instantiateItem 里生成每一页。
 */
public abstract class BaseViewPagerAdapter extends PagerAdapter {

    protected Context mContext;
    protected ArrayList mData;

    public BaseViewPagerAdapter(Context context, ArrayList data) {
        mContext = context;
        // A null list becomes an empty one, giving zero pages. A given list is kept as is, and
        // getCount reads its size on every call.
        mData = data == null ? new ArrayList() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity, so a subclass's instantiateItem must return the same View
        // it adds to the container.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast relies on that same rule: the object here is the View returned by
        // instantiateItem.
        container.removeView((View) object);
    }
}
