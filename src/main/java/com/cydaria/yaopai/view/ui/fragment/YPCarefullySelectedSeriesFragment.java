/*
 * Shows a photographer's series categories as tabs over a ViewPager, with one child series page
 * per tab. initData reads teacherId from the host activity's intent and asks the presenter for
 * categories, and the result comes back through setCategory as one string. An empty string shows
 * the no-data layout. Otherwise a leading 全部 tab comes first and the string is split on commas
 * into more tabs. Pages are added to the fragment list in the same order, so tab i matches page i.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPPhotographerCategoryPresenter;
import com.cydaria.yaopai.mvp.views.YPLocationCategoryView;
import com.cydaria.yaopai.mvp.views.YPPhotographerCategoryView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class YPCarefullySelectedSeriesFragment extends AbstractBaseFragment<YPPhotographerCategoryPresenter, YPLocationCategoryView> implements YPPhotographerCategoryView {
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Child pages in tab order. The list is created in initView and filled only by setCategory, so
     * initView must run first.
     */
    private ArrayList<Fragment> fragments;
    private MyFragmentAdapter myFragmentAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_carefully_selected_series;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView(View v) {
        fragments = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // requireNonNull throws if the fragment is not attached to an activity when data loads.
        String teacherId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("teacherId");
        getPresenter().getPhotographerCategoryData(teacherId);
    }

    @Override
    public YPPhotographerCategoryPresenter getPresenter() {
        // Each call builds a new presenter bound to this view, and nothing is cached.
        return new YPPhotographerCategoryPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void setCategory(String result) {
        if (TextUtils.isEmpty(result)){
            llRoot.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
        }else {
            etlLayout.addTab("全部");
            fragments.add(YPSeriesChildFragment.getInstance("全部"));
            // Example: "a,b" splits into two names, the total becomes 3, and the tabs read 全部, a,
            // b. A single name with no comma takes the else branch with a total of 2.
            if (result.contains(",")){
                String[] split = result.split(",");
                etlLayout.setTotal(split.length+1);
                for (int i=0;i<split.length;i++) {
                    etlLayout.addTab(split[i]);
                    fragments.add(YPSeriesChildFragment.getInstance(split[i]));
                }
            }else {
                etlLayout.setTotal(2);
                etlLayout.addTab(result);
                fragments.add(YPSeriesChildFragment.getInstance(result));
            }
            myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
            vpView.setAdapter(myFragmentAdapter);
            // The page listener keeps the inner TabLayout's selection in step with the pager as it
            // scrolls.
            vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
            etlLayout.setupWithViewPager(vpView);
            llRoot.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }
}
