/*
 * Shows a paged ranking of paid tutorials, ten rows a page, sorted by sales count in descending
 * order, and opens a course detail screen when a row is tapped. onCreateView binds the views,
 * creates the adapter, wires the listeners and asks for page 1. The pageIndex field is advanced by
 * load-more and reset by refresh. Each request also gets the page as a parameter, so the success
 * callback uses the page that was asked for, while the error callback adjusts the field.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.RankingListAdapter;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 排行列表
 */

public class BestsellerFragment extends Fragment {
    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * 1-based page counter shared by the listener and the error callback; reset to 1 in initData
     * and by reFresh.
     */
    private int pageIndex = 1;
    private RankingListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bestseller, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        // The first load passes false as its refresh flag, unlike reFresh, which passes true; the
        // page is 1 because initData has just reset it.
        requestTutorialSearch(pageIndex, false);
        return view;
    }

    private void initData() {
        // The fragment object can outlive its view, so without this reset a recreated view would
        // start from the old page number.
        pageIndex = 1;
        mAdapter = new RankingListAdapter(getContext());
        lvView.setAdapter(mAdapter);
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // The new value is passed in explicitly, so the request and the counter agree on
                // the page.
                pageIndex++;
                requestTutorialSearch(pageIndex, false);
            }

            @Override
            public void reFresh() {
                // Page 1 with true, so the adapter gets the refresh flag for a new first page.
                pageIndex = 1;
                requestTutorialSearch(pageIndex, true);
            }
        });

        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZhiBo_CourseDetails_Activity.class);
                // getItemAtPosition returns the adapter's item, the ResultBean added from the
                // reply; its Id goes to the detail screen as tutorialId.
                TutorialBean.ResultBean item = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                intent.putExtra("tutorialId", item.Id);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求排行数据
     */
    private void requestTutorialSearch(final int pageIndex, final boolean isRefresh) {

        // Posts straight to Constants.DEV_BASE_URL through OkHttpUtils, asking for 10 tutorials
        // per page with priceZeroed=false, ordered by SalesCount descending.
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,Tags.Name,User.Nickname,User.Avatar,Price,SalesCount,SpecialChannelEnabled,PriceZeroed")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("priceZeroed", "false")
                .addParams("orderBySalesCount", "Descending")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),
                        refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> list = response.Result;
                        // 添加数据到适配器
                        mAdapter.addData(list, isRefresh);
                        // 根据数据长度来判断是否加载更多
                        UiUtils.noMore(list, pageIndex, lvView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The outer class name is needed to reach the field past the parameter;
                        // e.g. a failed page 3 moves the counter back to 2, so the next load-more
                        // asks for 3 again.
                        if (BestsellerFragment.this.pageIndex > 1) {
                            BestsellerFragment.this.pageIndex--;
                        }
                    }
                });
    }
}
