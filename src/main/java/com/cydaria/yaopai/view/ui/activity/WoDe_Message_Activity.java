/*
 * Shows a message screen with two tabs, direct messages and notices, driven by an indicator bound
 * to a pager. Each page is currently the same empty placeholder layout.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseViewPagerAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WoDe_Message_Activity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Tab titles; their order sets both the indicator labels and the page positions.
     */
    List<String> mTitleDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_message;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "消息");

    }

    @Override
    public void initData() {
        mTitleDataList.add("私信");
        mTitleDataList.add("通知");
        initIndicator();
    }

    private void initIndicator() {
        int mIndicatorWidth = UiUtils.getScreenWidth();
        // Binds the indicator to the pager across the full screen width, using the title list for
        // its labels.
        IndicatorView.magicIndicator(magicIndicator, viewPager, mTitleDataList, 0, 13, mIndicatorWidth, false);
        // The raw cast is needed because the adapter constructor takes an ArrayList, not a List.
        viewPager.setAdapter(new mAdapter(this, (ArrayList) mTitleDataList));
    }

    private class mAdapter extends BaseViewPagerAdapter {

        public mAdapter(Context mContext, ArrayList titleList) {
            super(mContext, titleList);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position inflates the same empty layout, whatever its title.
            View inflate = View.inflate(WoDe_Message_Activity.this, R.layout.layout_empty_viewpager, null);
            container.addView(inflate);
            return inflate;
        }
    }
}
