/*
 * Shows the current user's favorited tutorials as a paged list with pull-to-refresh and load-more.
 * initData first asks the server for the current user's Id through User.CurrentUser, sending the
 * stored token. Only when that Id arrives does it request page 1 of Tutorial.FavoritedSearch, and
 * refresh and load-more do nothing while userId is still null. pageIndex is shared by the refresh,
 * load-more and error paths. A broadcast on the login action reloads the user and then the list
 * when it carries isHomeButton and not isBack.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.view.adapter.ShoucangListAdapter;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Description：收藏
 */

public class ShouCangFragment extends AbstractBaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.lv_view)
    ListView lvView;
    /**
     * Page number sent with the next favorites request. It starts at 1, and each page holds 10
     * items.
     */
    private int pageIndex = 1;
    /**
     * Set only by the User.CurrentUser response. While it is null, downOnRefresh and loadMore are
     * blocked.
     */
    private String userId;
    private ShoucangListAdapter mAdapter;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * Kept so that onDestroy can unregister the same receiver instance it registered.
     */
    private UpDataInFoReceiver updataInfoReceiver;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(refresh);
    }

    @Override
    protected void initData() {
        mAdapter = new ShoucangListAdapter(getContext());
        lvView.setAdapter(mAdapter);//设置空的View

        // The ListView shows rl_nodata by itself whenever the adapter reports no items.
        lvView.setEmptyView(rl_nodata);

        tv_nodata.setText("你还没收藏任何课程，去看看");
        // The favorites request needs userId as fromUserId, so loading starts from the user lookup
        // rather than from the list request.
        requestUserCurrentUser();
        registerUpDataInfoReceiver();

    }

    @Override
    public void downOnRefresh() {
        // Before the user lookup completes there is no fromUserId to send, so the pull gesture
        // does nothing.
        if (userId != null) {
            pageIndex = 1;
            requestTutorialFavoritedSearch(true);
        }
    }

    @Override
    public void loadMore() {
        if (userId != null) {
            // Incremented before the request so that it asks for the next page. onError rolls it
            // back: if page 3 fails, pageIndex returns to 2 and the next load-more asks for page 3
            // again.
            pageIndex++;
            requestTutorialFavoritedSearch(false);
        }
    }

    @Override
    protected void initListener() {
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast assumes that the adapter's items are TutorialBean.ResultBean, and only
                // their Id is passed to the detail screen.
                TutorialBean.ResultBean resultBean = (TutorialBean.ResultBean) adapterView.getItemAtPosition(i);
                YPTutorialDetailActivity.start(getActivity(), resultBean.Id);
            }
        });
    }

    private void requestUserCurrentUser() {
        // The token is read from shared preferences, with an empty string when absent, and is sent
        // as a Bearer Authorization header.
        String token = SharedPrefsUtil.getValue(getActivity(), "token", "");

        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // A null Id leaves refresh and load-more disabled. A non-null Id restarts
                        // the list from page 1 with isRefresh true.
                        userId = response.Id;
                        if (userId != null) {
                            pageIndex = 1;
                            requestTutorialFavoritedSearch(true);
                        }
                    }
                });
    }

    /**
     * isRefresh is passed to the adapter with each page. Refresh passes true and load-more passes
     * false.
     */
    private void requestTutorialFavoritedSearch(final boolean isRefresh) {
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.FavoritedSearch")
                .addParams("fields", "Id,Cover,CreatedAt,PriceZeroed,OriginalPrice,Title,SalesCount,User.Nickname,Price")
                .addParams("pageIndex", String.valueOf(pageIndex))
                .addParams("pageSize", String.valueOf(10))
                .addParams("fromUserId", userId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> result = response.Result;
                        mAdapter.addData(result, isRefresh);
                        UiUtils.noMore(result, pageIndex, lvView);
                        // The check uses the adapter's whole data, not just the page received, so
                        // an empty later page keeps the list visible.
                        if (mAdapter.getDatas().size() == 0) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            // With no favorites at all, the refresh layout itself is hidden and
                            // the no-data layout is shown in its place.
                            refresh.setVisibility(View.GONE);
                        } else {
                            if (rl_nodata != null) {
                                rl_nodata.setVisibility(View.GONE);
                            }
                            refresh.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Undoes the increment made by loadMore. A failed page 1 leaves pageIndex
                        // at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    /**
     * 注册广播
     */
    private void registerUpDataInfoReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yaopai.loginreceiver");
        updataInfoReceiver = new UpDataInFoReceiver();
        // Registered on the hosting activity, so onDestroy unregisters it through the activity as
        // well.
        getActivity().registerReceiver(updataInfoReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updataInfoReceiver != null) {
            getActivity().unregisterReceiver(updataInfoReceiver);
        }
    }

    /**
     * Listens for "com.yaopai.loginreceiver". isBack takes priority, so with both extras true
     * nothing is reloaded.
     */
    public class UpDataInFoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isHomeButton = intent.getBooleanExtra("isHomeButton", false);
            boolean isBack = intent.getBooleanExtra("isBack", false);
            if (isBack) {
                return;
            }
            if (isHomeButton) {
                // Fetching the user again also reloads the favorites from page 1 through that
                // request's response handler.
                requestUserCurrentUser();
            }

        }
    }
}
