/*
 * Shows paged user search results in a FansAdapter list and sends follow or unfollow requests for
 * single users. Each search is an authorized POST whose raw body is read in parseNetworkResponse;
 * parsing is then posted to the handler, where Gson builds the list and passes it to the adapter.
 * The same handler is passed to the adapter, and messages it receives with what 1 send an
 * unfollow, with what 2 a follow, for the itemId in the message data. pageIndex and search_key are
 * shared: key events reset the page, load-more raises it, and errors roll it back.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.SearchKey;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.FansAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends Fragment {

    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private FansAdapter mAdapter;
    /**
     * 1-based page number of the next search request.
     */
    private int pageIndex = 1;
    private String search_key;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        ButterKnife.bind(this, view);
        initData(view);
        initListener();
        return view;
    }

    private void initData(View view) {
        Intent intent = getActivity().getIntent();
        // Requires an attached activity; without a "key" extra, search_key stays null and the key
        // parameter is left out of the request.
        search_key = intent.getStringExtra("key");
        requestUserSearch(true);
        mAdapter = new FansAdapter(getContext(), true);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(view.findViewById(R.id.rl_nodata));

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        IntentFilter filter = new IntentFilter();
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                requestUserSearch(false);
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                requestUserSearch(true);
            }
        });

    }

    /**
     * Posts the given api name for one user, with the token read from shared preferences as a
     * bearer header.
     */
    private void requestUserFollow(final String api, String userid) {
        //网络请求
        String token = SharedPrefsUtil.getValue(getContext(), "token", "");
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .addHeader("User-Agent", UiUtils.getUserAgent())
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", api)
                .addParams("userId", userid)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // A toast appears only when Success is true, and any api other than
                        // "User.Unfollow" is reported as a follow.
                        if (response.Success) {
                            if (api.equals("User.Unfollow")) {
                                MyToast.show("取消关注");
                            } else {
                                MyToast.show("关注成功");
                            }
                        }
                    }
                });
    }

    /**
     *   搜索用户
     */
    private void requestUserSearch(final boolean isrefresh) {
        // Unlike the course search, this request carries a user agent and a bearer token, and it
        // sends no pageSize.
        String token = SharedPrefsUtil.getValue(getContext(), "token", "");
        OkHttpUtils.getInstance();
        PostFormBuilder addParams = OkHttpUtils.post()
                .addHeader("User-Agent", UiUtils.getUserAgent())
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "User.Search")
                .addParams("pageIndex", pageIndex + "")
                .addParams("fields", "Id,Avatar,Followed,Role,Nickname,Statistic.FollowersCount");
        if (search_key != null) {
            addParams.addParams("key", search_key);
        }
        // A plain Callback is used so the body string can be taken in parseNetworkResponse;
        // onResponse then gets null and does nothing.
        addParams.build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the load-more increment so the same page is asked for again; page 1
                // is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(Object response, int id) {

            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once here, and the string is captured by the Runnable so
                // parsing runs on the handler's thread.
                final String btring = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseSearchJson(btring, isrefresh);
                    }
                });
                // This null return is what onResponse receives.
                return null;
            }
        });
    }

    /**
     * 解析用户搜索结果
     */
    private void parseSearchJson(String btring, boolean isRefresh) {
        List list = new ArrayList<>();
        Gson gson = new Gson();
        // The TypeToken makes Gson read the whole body as a JSON array; the ArrayList created
        // above is replaced by the result.
        list = gson.fromJson(btring, new TypeToken<List<TutorialBean.ResultBean>>() {
        }.getType());
        mAdapter.addData(list, isRefresh);
        // The handler is passed to the adapter again after every page.
        mAdapter.addHandler(handler);
    }

    /**
     * Delivered on the main thread; a new key restarts at page 1 and refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchKey searchKey) {
        search_key = searchKey.getKey();
        pageIndex = 1;
        requestUserSearch(true);
    }

    /**
     * Created together with the fragment instance. A message without an "itemId" string, or with a
     * what other than 1 or 2, is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String itemId = msg.getData().getString("itemId");
            switch (msg.what) {
                case 1: //取消关注
                    if (itemId != null) {
                        requestUserFollow("User.Unfollow", itemId);
                    }
                    break;
                case 2://关注
                    if (itemId != null) {
                        requestUserFollow("User.Follow", itemId);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the superclass teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
