/*
 * Shows the signed-in user's funds history records, ten per page. Loading takes two steps. First,
 * User.CurrentUser is called with the stored token as a Bearer header to get the user's id. Only
 * once that id is non-null does UserFunds.HistorySearch run. The pull-down and load-more callbacks
 * of MyRefreshListener check userId too, so gestures made before the lookup returns do nothing.
 * The field pageIndex is shared by those callbacks and the request callback, and onError moves it
 * back after a failed page. Tapping a row opens the bill detail screen with that record's Id.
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
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.InComeListAdapter;
import com.cydaria.yaopai.view.ui.activity.WoDe_BillDetail_Activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class InComeFragment extends Fragment {


    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private InComeListAdapter mAdapter;
    /**
     * The page number last requested. The history request reads it when the request is built, so
     * it must be set before the request is made.
     */
    private int pageIndex = 1;
    /**
     * Stays null until User.CurrentUser answers, and gates every history request, whether first
     * load, refresh or load-more.
     */
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income, container, false);
        // Binding must come first, because initData and initListener use lvView and refresh at
        // once.
        ButterKnife.bind(this, view);
        initData(view);
        initListener();
        return view;
    }


    private void initData(View view) {
        mAdapter = new InComeListAdapter(getActivity());
        lvView.setAdapter(mAdapter);
        // While the adapter has no rows, the rl_nodata view shows instead of the list.
        lvView.setEmptyView(view.findViewById(R.id.rl_nodata));
        requestUserCurrentUser();
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // This check stops pageIndex from advancing on a gesture made before the user is
                // known.
                if (userId != null) {
                    // The page number is raised before the request so the request sends the new
                    // page; onError moves it back if the request fails.
                    pageIndex++;
                    requestUserFundsHistorySearch(false);
                }
            }

            @Override
            public void reFresh() {
                if (userId != null) {
                    // Resetting to page 1 with isRefresh true makes the adapter drop its old rows
                    // before taking the new ones.
                    pageIndex = 1;
                    requestUserFundsHistorySearch(true);
                }
            }
        });

        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WoDe_BillDetail_Activity.class);
                // History rows are parsed as TutorialBean, so items come back as its ResultBean;
                // only their Id is passed on as "billdetail".
                TutorialBean.ResultBean itemAtPosition = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                intent.putExtra("billdetail", itemAtPosition.Id);
                startActivity(intent);
            }
        });
    }

    private void requestUserCurrentUser() {
        // The token is read from shared preferences under the key "token" and sent in the
        // Authorization header.
        final String currentUserToken = SharedPrefsUtil.getValue(getActivity(), "token", "");

        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + currentUserToken)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        userId = response.Id;
                        if (userId != null) {
                            // First load: pageIndex is still 1 and isRefresh is false, so the rows
                            // go into the adapter, which is empty at this point.
                            requestUserFundsHistorySearch(false);
                        }
                    }

                });
    }


    private void requestUserFundsHistorySearch(final boolean isRefresh) {
        // This request uses NetUtils.getPostFormBuilder instead of OkHttpUtils directly, and it
        // sends no user id parameter of its own.
        NetUtils.getPostFormBuilder()
                .addParams("api", "UserFunds.HistorySearch")
                .addParams("fields", "Id,Funds,Increased,Description,CreatedAt,Type,CreatedAt,UserId")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // With no parameter to shadow it, pageIndex here is the field. For
                        // example, a failed page 4 sets it back to 3 so the next loadMore asks for
                        // 4 again. It never goes below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> Result = response.Result;
                        mAdapter.addData(Result, isRefresh);
                        // noMore receives the rows just loaded along with the page they came from.
                        UiUtils.noMore(Result, pageIndex, lvView);
                    }

                });
    }


}
