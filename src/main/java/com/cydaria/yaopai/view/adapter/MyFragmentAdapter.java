/*
 * Backs a ViewPager with a fixed list of fragments, plus optional titles for a tab bar. The page
 * count and each page come straight from the fragment list, and titles are matched to pages by
 * index.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，可带每页标题（TabLayout 用）。
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // A null fragment list becomes an empty one, so getCount returns 0 instead of throwing. A
        // non-null list is kept as given.
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragments. For example, with 3 fragments and 2
        // titles, page 2 falls back to the superclass title.
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
