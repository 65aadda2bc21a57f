/*
 * Lists free courses, that is Tutorial.Search with priceZeroed true, sorted by descending sales
 * count and fetched ten at a time. Pull-to-refresh and load-more arrive through
 * AbstractBaseFragment's downOnRefresh and loadMore hooks once initRefreshLayout has been given
 * the refresh layout. The field pageIndex holds the last page requested. A refresh resets it to 1
 * and replaces the list, load-more raises it and appends, and a failed request moves it back.
 * Tapping a row opens the details screen with that course's Id.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.view.adapter.RankingListAdapter;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class FreeFragment extends AbstractBaseFragment {


    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private RankingListAdapter mAdapter;
    private int pageIndex = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new RankingListAdapter(getContext());
        lvView.setAdapter(mAdapter);
        lvView.setEmptyView(view.findViewById(R.id.rl_nodata));
        initRefreshLayout(refresh);
        // The first load happens here, so pageIndex is reset to 1 to match the isRefresh true
        // request even if the fragment instance is reused.
        pageIndex = 1;
        requestTutorialSearch(pageIndex, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void downOnRefresh() {
        pageIndex = 1;
        // Page 1 with isRefresh true makes the adapter replace its rows instead of appending to
        // them.
        requestTutorialSearch(pageIndex, true);
    }

    @Override
    public void loadMore() {
        // The field is raised before the request, so a third load sends pageIndex 3; if that load
        // fails, onError moves it back.
        pageIndex++;
        requestTutorialSearch(pageIndex, false);
    }

    @Override
    protected void initListener() {
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZhiBo_CourseDetails_Activity.class);
                TutorialBean.ResultBean itemAtPosition = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                intent.putExtra("tutorialId", itemAtPosition.Id);
                startActivity(intent);
            }
        });
    }


    /**
     * Both parameters are final so the callback can read them. Here pageIndex is the page being
     * sent, and it shadows the field.
     */
    private void requestTutorialSearch(final int pageIndex, final boolean isRefresh) {
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,Tags.Name,User.Nickname,Price,User.Avatar,SalesCount,SpecialChannelEnabled,PriceZeroed")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("priceZeroed", "true")
                .addParams("orderBySalesCount", "Descending")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> dataBeanList = response.Result;
                        mAdapter.addData(dataBeanList, isRefresh);
                        // noMore receives the page just loaded together with its index, so it can
                        // judge the list state per page.
                        UiUtils.noMore(dataBeanList, pageIndex, lvView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // FreeFragment.this reaches the field, not the parameter. For example, if
                        // page 3 fails, the field drops back to 2 and the next loadMore asks for
                        // page 3 again. A failed page 1 leaves it at 1.
                        if (FreeFragment.this.pageIndex > 1) {
                            FreeFragment.this.pageIndex--;
                        }
                    }

                });
    }

}
