/*
 * Lets the user pick a person to mention with @, either from a paged list of the accounts they
 * follow or from a nickname search. Followings are fetched ten per page into the FansAdapter:
 * pull-to-refresh resets to page 1, and load-more asks for the next page. Typing in the search box
 * replaces the list with search results after a 500 ms pause. The adapter reports follow and
 * unfollow taps through the handler field, which sends the matching request. Tapping a row either
 * posts a YPCommentAtEvent or returns the id and nickname with result code 4112, then closes the
 * screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.YPCommentAtEvent;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.view.adapter.FansAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class Article_AtList extends BaseActivity {
    @BindView(R.id.lv_view)
    ListView mListiView;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_search)
    ForbidEmojiEditText etSearch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.atbar)
    Toolbar mAtbar;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_ch)
    TextView tvCh;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Page of the followings list to request next. It starts at 1, load-more raises it before the
     * request, and a failed request lowers it again.
     */
    int pageIndex = 1;
    private FansAdapter mAdapter;
    /**
     * Read from the launch intent. True reports the pick through EventBus; false returns it as an
     * activity result.
     */
    private boolean isComment;
    private ArrayList<TutorialBean.ResultBean> resultlist;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article__atlist;
    }

    @Override
    public void initView() {

        setToolbarNoEN(R.id.toolbar, "选择@的人");
        mAtbar.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        ivShare.setImageResource(R.mipmap.nav_icon_dark_search);
        // The text watcher posts this debounce task, so it must exist before any text is typed.
        mSearchTesk = new SearchTask();
    }

    @Override
    public void initData() {
        // A missing extra means false, which is the case when the editor screen launches this
        // activity with startActivityForResult.
        isComment = getIntent().getBooleanExtra("isComment", false);
        mAdapter = new FansAdapter(this, true);
        mListiView.setAdapter(mAdapter);
        // The ListView shows the no-data layout whenever the adapter is empty.
        mListiView.setEmptyView(findViewById(R.id.rl_nodata));
        tvNoData.setText("您暂无关注用户，可搜索查找用户");
        requestUserFollowerSearch(false);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // The page is raised first so the request asks for the next page, and the false
                // flag marks it as a next page rather than a reload.
                pageIndex++;
                requestUserFollowerSearch(false);
            }

            @Override
            public void reFresh() {
                // While a search keyword is active, pulling to refresh repeats the search instead
                // of reloading followings, and the page counter stays as it is.
                if (iskeyword) {
                    //这种情况是搜索请不要刷新
                    requestUserSearch(keyword);
                } else {
                    pageIndex = 1;
                    requestUserFollowerSearch(true);
                }
            }
        });
        mListiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are TutorialBean.ResultBean entries, whether they came from the followings
                // list or from a search.
                TutorialBean.ResultBean resultBean = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                String userId = resultBean.Id;
                String nickName = resultBean.Nickname;
                if (isComment) {
                    //去评论
                    EventBus.getDefault().post(new YPCommentAtEvent(userId, nickName));
                } else {
                    //去编辑文章
                    Intent intent = new Intent();
                    intent.putExtra("id",userId);
                    intent.putExtra("name",nickName);
                    // Result code 4112 is the value the editor's onActivityResult checks before it
                    // reads the id and name extras.
                    setResult(4112,intent);
                }

                // Both branches close the picker after a single selection.
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is stored on every change and read when SearchTask runs, so the
                // search uses the latest text, not the text at the time of posting.
                keyword = s.toString();
                // Each keystroke cancels the pending search and schedules it again, so typing "ab"
                // quickly gives one search for "ab", 500 ms after the last key.
                if (s.length() > 0) {
                    //500毫秒没有输入的话 加入队列
                    mHandler.removeCallbacks(mSearchTesk);
                    mHandler.postDelayed(mSearchTesk, 500);
                    iskeyword = true;
                } else {
                    //清除掉搜索
                    mHandler.removeCallbacks(mSearchTesk);
                    iskeyword = false;
                    // Clearing the box cancels any pending search. Because iskeyword is now false,
                    // the refresh this starts reloads page 1 of followings in place of the search
                    // results.
                    refresh.startRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Passing true selects the EventBus path for item clicks; a launch without this extra uses the
     * activity-result path.
     */
    public static void start(Context context, boolean isComment) {
        Intent intent = new Intent(context, Article_AtList.class);
        intent.putExtra("isComment", isComment);
        context.startActivity(intent);
    }

    /**
     * The single debounce task, kept so removeCallbacks can cancel the pending post.
     */
    private SearchTask mSearchTesk;
    /**
     * True while the search box holds text. It decides whether pull-to-refresh repeats the search
     * or reloads followings.
     */
    private boolean iskeyword;
    private String keyword;
    /**
     * Schedules the delayed SearchTask. It is separate from handler, which serves adapter messages
     * and search parsing.
     */
    Handler mHandler = new Handler();

    class SearchTask implements Runnable {

        @Override
        public void run() {
            etSearch.clearFocus();
            requestUserSearch(keyword);
        }
    }

    /**
     * The search icon swaps the normal toolbar for the search bar, and cancel swaps it back.
     */
    @OnClick({R.id.iv_share, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                mAtbar.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
                mAtbar.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取关注列表
     *
     * @param isrefresh 是否刷新
     */
    private void requestUserFollowerSearch(final boolean isrefresh) {
        // Lists the accounts followed by the stored user_id, ten per page, and asks only for the
        // listed fields.
        String user_id = SPUtils.getString("user_id");
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.FollowingSearch")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("userId", user_id)
                .addParams("fields", "Id,Followed,Avatar,Role,Nickname,PersonalStatus,Statistic.FollowersCount,Statistic.FollowingsCount,Statistic.TutorialFavoritesCount")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        resultlist = response.Result;
                        // The refresh flag is passed through so the adapter can tell a reload from
                        // a next page.
                        mAdapter.addData(resultlist, isrefresh);
                        // Gives the adapter the handler whose messages 1 and 2 trigger unfollow
                        // and follow.
                        mAdapter.addHandler(handler);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again. For example, a failed page 3 leaves pageIndex at 2. Page 1
                        // is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param userId 指定用户ID
     */
    private void requestUserUnfollow(String userId) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.Unfollow")
                .addParams("userId", userId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {
                            // A successful unfollow starts a refresh, which goes through reFresh
                            // and so either repeats the search or reloads page 1.
                            refresh.startRefresh();
                        }
                    }
                });
    }

    /**
     * 关注
     *
     * @param userId 指定用户ID
     */
    private void requestUserFollow(String userId) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.Follow")
                .addParams("userId", userId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Following only shows a toast; the list is not reloaded.
                        if (response.Success) {
                            MyToast.show("关注成功");
                        }

                    }
                });
    }

    /**
     * Handles messages that carry an itemId in their data. Code 1 unfollows that user and code 2
     * follows them; a missing itemId or any other code is ignored. Search parsing is also posted
     * here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle data = msg.getData();
            String string = data.getString("itemId");
            switch (msg.what) {
                case 1:
                    //取消关注
                    if (string != null)
                        requestUserUnfollow(string);
                    break;

                case 2:
                    //关注
                    if (string != null)
                        requestUserFollow(string);
                    break;
            }
        }
    };

    /**
     * 查找用户
     *
     * @param nickname 筛选条件
     */
    private void requestUserSearch(final String nickname) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.Search")
                .addParams("fields", "Id,Avatar,Followed,Nickname,Statistic.FollowersCount")
                .addParams("nickname", nickname)
                .build()
                .execute(new Callback<Object>() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body is read here. Returning null leaves onResponse with nothing
                        // to do.
                        final String jsonString = response.body().string();
                        // Parsing and the adapter update are posted to handler, so they run on the
                        // thread that created the activity.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                parseSearchJson(jsonString);
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyToast.show("搜索失败");
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });
    }

    private void parseSearchJson(String jsonString) {
        Gson gson = new Gson();
        ArrayList<TutorialBean.ResultBean> resultBeen = new ArrayList<>();
        // The search response is read as a bare JSON array of ResultBean, unlike the followings
        // response, which is wrapped in TutorialBean.Result.
        List<TutorialBean.ResultBean> data = gson.fromJson(jsonString, new TypeToken<List<TutorialBean.ResultBean>>() {
        }.getType());
        // Search results replace what the list held, and the handler is attached again, as after a
        // followings load.
        mAdapter.addData(data, true);
        mAdapter.addHandler(handler);
    }
}
