/*
 * Shows a paged list of records from the "UserWithdraw.Search" API, with pull-to-refresh and
 * load-more. initData attaches the adapter and empty view, then requests page 1. The refresh
 * listener resets pageIndex to 1, and the load-more listener advances it. The request callback
 * hands each page to the adapter along with the refresh flag, and rolls pageIndex back if the
 * request fails. Tapping a row opens YPBillDetailActivity for that row's Id.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.adapter.TiXianListAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class WoDe_TiXianList_Activity extends BaseActivity {

    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * One-based page number, shared by the listeners and the request callback; it always names the
     * page last asked for.
     */
    private int pageIndex = 1;
    private TiXianListAdapter mAdapter;
    /**
     * Holds only the most recent page from the server, not the whole list.
     */
    private ArrayList<TutorialBean.ResultBean> result;

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "提现记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_tixianlist;
    }

    @Override
    public void initData() {
        mAdapter = new TiXianListAdapter(this);
        lvView.setAdapter(mAdapter);
        // The list shows rl_nodata whenever the adapter has no rows.
        lvView.setEmptyView(WoDe_TiXianList_Activity.this.findViewById(R.id.rl_nodata));
        // The first load passes false even though it fetches page 1, because the adapter starts
        // empty.
        requestTiXianList(false);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // Advanced before the request so the request asks for the next page; onError
                // undoes this, so a failed load from page 3 returns pageIndex to 3.
                pageIndex++;
                requestTiXianList(false);
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                requestTiXianList(true);
            }
        });
        lvView.setOnItemClickListener((parent, view, position, id) -> {
            // The row object comes from the adapter, so its Id matches the tapped record.
            TutorialBean.ResultBean item= (TutorialBean.ResultBean) parent.getItemAtPosition(position);
            YPBillDetailActivity.start(this,item.Id,true);
        });
    }

    private void requestTiXianList(boolean isRefresh) {
        // With no stored token the header becomes "Bearer " with nothing after it.
        String token = SharedPrefsUtil.getValue(WoDe_TiXianList_Activity.this, "token", "");
        // Each call posts one page of 10 records, with pageIndex sent as a string.
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "UserWithdraw.Search")
                .addParams("fields", "Id,Amount,CompletedAt,State,CreatedAt")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        result = response.Result;
                        // isRefresh is the value captured when this request started, not the
                        // current state.
                        mAdapter.addData(result, isRefresh);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The guard keeps pageIndex at least 1, so a failed first page or a failed
                        // refresh stays on page 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }
}
