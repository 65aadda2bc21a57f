/*
 * Shows paged course search results in a list, fetched by POST requests and passed to a
 * ShoucangListAdapter. The search key starts as the host activity's "key" intent extra and is
 * replaced by each SearchKey event from EventBus, while a broadcast repeats the search with the
 * current key. pageIndex is state shared by all these paths: refresh, new keys and broadcasts
 * reset it to 1, load-more raises it, and a failed request lowers it again. The isRefresh flag
 * travels into each request's callback and is handed to the adapter together with the results.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.SearchKey;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.ShoucangListAdapter;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCourseFragment extends Fragment {

    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private ShoucangListAdapter mAdapter;
    /**
     * 1-based page number sent with every request and kept in step with the pages already shown.
     */
    private int pageIndex = 1;
    private String search_key;
    private UpDataKeyReceiver updataKeyReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_course, container, false);
        ButterKnife.bind(this, view);
        initData(view);
        initListener();
        return view;
    }

    private void initData(View view) {
        // Requires the fragment to be attached to its activity; a missing extra leaves search_key
        // null, and the request then omits the key parameter.
        Intent intent = getActivity().getIntent();
        search_key = intent.getStringExtra("key");
        requestTutorialSearch(true);
        mAdapter = new ShoucangListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // ListView shows this no-data layout by itself whenever the adapter reports no items.
        mListView.setEmptyView(view.findViewById(R.id.rl_nodata));

        // EventBus throws when the same subscriber registers twice, so the check covers a view
        // created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yaopai.searchkeyreceiver");
        updataKeyReceiver = new UpDataKeyReceiver();
        // The receiver is registered on the activity, so onDestroy unregisters it from the
        // activity as well.
        getActivity().registerReceiver(updataKeyReceiver, filter);
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // Example: with page 1 shown, load-more asks for page 2 with isRefresh false; if
                // that request fails, onError brings pageIndex back to 1.
                pageIndex++;
                requestTutorialSearch(false);
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                requestTutorialSearch(true);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to TutorialBean.ResultBean, and its Id selects the
                // course detail screen.
                TutorialBean.ResultBean resultBean = (TutorialBean.ResultBean) parent.getAdapter().getItem(position);
                YPTutorialDetailActivity.start(getActivity(), resultBean.Id);
            }
        });
    }

    /**
     *   搜索课程
     */
    private void requestTutorialSearch(final boolean isRefresh) {
        // Asks for 10 results per page, sorted by sales count descending, with only the listed
        // fields returned.
        PostFormBuilder addParams = OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,User.Nickname,Price,SalesCount,SpecialChannelEnabled,PriceZeroed")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("orderBySalesCount", "Descending")
                .addParams("pageSize", "10");
        if (search_key != null) {
            addParams.addParams("key", search_key);
        }
        // GenericsCallback receives the serializer that turns the body into a TutorialBean, and
        // also the refresh layout.
        addParams.build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
            @Override
            public void onResponse(TutorialBean response, int id) {
                ArrayList<TutorialBean.ResultBean> resultBeen = response.Result;
                mAdapter.addData(resultBeen, isRefresh);
                // UiUtils.noMore is given the page just received, the current page number and the
                // list.
                UiUtils.noMore(resultBeen,pageIndex,mListView);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The superclass handling runs first; then the counter is rolled back so the next
                // load-more asks for the same page again, and it never drops below 1.
                super.onError(call, e, id);
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });

    }

    /**
     * Delivered on the main thread; a new key restarts at page 1 and refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchKey searchKey){
        search_key=searchKey.getKey();
        pageIndex=1;
        requestTutorialSearch(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The receiver is unregistered only if initData created it.
        if (updataKeyReceiver != null) {
            getActivity().unregisterReceiver(updataKeyReceiver);
        }
    }

    private class UpDataKeyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
                // The broadcast carries no key; it repeats the search with the current key from
                // page 1.
                pageIndex = 1;
                requestTutorialSearch(true);
        }
    }
}
