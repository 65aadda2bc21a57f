/*
 * Shows the signed-in user's purchased tutorials in a paged, pull-to-refresh list. initData first
 * asks the server for the current user's Id using the stored token. Only once that Id arrives does
 * it fetch page 1 of the purchase history. The refresh layout's listener then resets or advances
 * pageIndex and fetches again, and the adapter either replaces or appends rows depending on the
 * refresh flag. Tapping a row opens the tutorial detail screen for that row's TutorialId.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.PaidListAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class Activity_PaidList extends BaseActivity {


    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    private PaidListAdapter mAdapter;
    /**
     * Page number sent to the server. It starts at 1, is reset to 1 on refresh, is incremented
     * before load-more, and is rolled back by one if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Buyer id from User.CurrentUser. It stays null until that response arrives, so refresh and
     * load-more do nothing before then.
     */
    private String userId;

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "购买记录");

    }

    @Override
    public void initData() {
        mAdapter = new PaidListAdapter(this);
        lvView.setAdapter(mAdapter);
        // The ListView shows the no-data layout whenever the adapter is empty.
        lvView.setEmptyView(rl_nodata);
        tv_nodata.setText("你还没购买任何课程，去看看");
        requestUserCurrentUser();

    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener(){

            @Override
            public void reFresh() {
                if (!TextUtils.isEmpty(userId) && userId != null) {
                    pageIndex = 1;
                    // true tells the adapter to replace the existing rows rather than append to
                    // them.
                    requestTutorialPaidHistorySearch(true);
                }
            }

            @Override
            public void loadMore() {
                if (!TextUtils.isEmpty(userId) && userId != null) {
                    pageIndex++;
                    requestTutorialPaidHistorySearch(false);
                }
            }
        });

        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's items are TutorialBean.ResultBean objects.
                TutorialBean.ResultBean resultBean = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                YPTutorialDetailActivity.start(Activity_PaidList.this,resultBean.TutorialId);
            }
        });

    }

    /**
     * 首先请求网络,获取currentUserid
     */
    private void requestUserCurrentUser() {
        // Reads the saved login token and sends it as a Bearer credential; only the Id field is
        // requested.
        String value = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + value)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id")
                .build()
                .execute(new GenericsCallback<TutorialBean.UserBean>(new JsonGenericsSerializator(), refresh) {


                    @Override
                    public void onResponse(TutorialBean.UserBean response, int id) {
                        userId = response.Id;
                        if (!TextUtils.isEmpty(userId) && userId != null){
                            // The first load passes isRefresh false with pageIndex 1, so the rows
                            // are appended to the still-empty adapter.
                            requestTutorialPaidHistorySearch(false);
                        }
                    }
                });
    }

    /**
     * Requests one page of 10 purchases for userId; isRefresh decides whether the adapter replaces
     * or appends the returned rows.
     */
    private void requestTutorialPaidHistorySearch(final boolean isRefresh) {
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialPaidHistory.Search")
                .addParams("fields", "TutorialId,BuyerId,Cover,PaymentChannel,CreatedAt,IsSpecialChannel,Tutorial.SalesCount,PaymentChannel,Price,PriceZeroed,SellerId,Title,TutorialId,Reviewed,Seller.Nickname")
                .addParams("pageIndex",String.valueOf(pageIndex))
                .addParams("pageSize", String.valueOf(10))
                .addParams("buyerId", userId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> result = response.Result;
                        mAdapter.addData(result, isRefresh);
                        UiUtils.noMore(result, pageIndex, lvView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Example: a failed load-more at page 3 sets pageIndex back to 2, so the
                        // next load-more asks for page 3 again; a failed page 1 stays at 1.
                        super.onError(call, e, id);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                });

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity__paidlist;
    }
}
