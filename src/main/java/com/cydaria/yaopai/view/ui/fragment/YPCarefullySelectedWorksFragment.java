/*
 * Presents two fixed tabs, 文章 and 课程, over a ViewPager whose pages are an article list and a
 * course list, and each page is given its own item layout id. Tabs and pages are added in the same
 * order, so tab index matches page index.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

import java.util.ArrayList;

public class YPCarefullySelectedWorksFragment extends AbstractBaseFragment {
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_carefully_selected_works;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView(View v) {
        etlLayout.setTotal(2);
        // Tab width is set as 80dp converted to pixels for the current screen density.
        etlLayout.setTotalwidth(UiUtils.dip2px(getActivity(), 80.0F));
        etlLayout.addTab("文章");
        etlLayout.addTab("课程");
        ArrayList list = new ArrayList<>();
        list.add(YPMyArticleFragment.getInstance(R.layout.yp_recycle_item_carefully_selected_article));
        list.add(YPMyCourseFragment.getInstance(R.layout.yp_recycle_item_course_carefully_selected));
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager(), list);
        vpView.setAdapter(adapter);
        // Scrolling the pager updates the selected tab through the inner TabLayout.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);
    }

    /**
     * Nothing is requested at this level.
     */
    @Override
    protected void initData() {

    }
}
