/*
 * Lists courses the signed-in user has bought, ten per page, from TutorialPaidHistory.Search with
 * the user's id sent as buyerId. The id comes from a User.CurrentUser lookup that uses the stored
 * token. Every way of loading history waits for that id: the first load, pull-to-refresh,
 * load-more and the evaluation event. A successful lookup always restarts at page 1. Two outside
 * signals can reload the list: a "com.yaopai.loginreceiver" broadcast registered on the host
 * activity, and a MessagePingJiaEvent posted on EventBus. Both registrations are undone in
 * onDestroy. A failed page request moves pageIndex back.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.MessagePingJiaEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.view.adapter.PaidListAdapter;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaidListFragment extends AbstractBaseFragment{

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private PaidListAdapter mAdapter;
    private int pageIndex = 1;
    /**
     * Kept so onDestroy can unregister the same receiver instance from the activity.
     */
    private UpDataInFoReceiver updataInfoReceiver;
    /**
     * Empty until User.CurrentUser answers, and again if the lookup returns no id; every history
     * request checks it first.
     */
    private String userId;

    @Override
    protected int getLayoutID() {
        // This reuses FreeFragment's layout; rl_nodata and tv_nodata are bound from it.
        return R.layout.fragment_free;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(refresh);
    }

    @Override
    protected void initData() {
        mAdapter = new PaidListAdapter(getContext());
        lvView.setAdapter(mAdapter);
        // Until the adapter has rows, rl_nodata shows instead of the list, carrying the prompt
        // text set on the next line.
        lvView.setEmptyView(rl_nodata);
        tv_nodata.setText("你还没购买任何课程，去看看");
        // Registering here is balanced by the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
        // The lookup must answer before any history request can run, because buyerId depends on
        // it.
        requestUserCurrentUser();
        registerUpDataInfoReceiver();
    }

    @Override
    public void downOnRefresh() {
        // Before the lookup answers, a refresh gesture is ignored and pageIndex stays as it is.
        if (TextUtils.isEmpty(userId) || userId == null) return;
        pageIndex = 1;
        requestTutorialPaidHistorySearch(true);
    }

    @Override
    public void loadMore() {
        if (TextUtils.isEmpty(userId) || userId == null) return;
        // The page number is raised before the request so the request sends the new page; onError
        // moves it back on failure.
        pageIndex++;
        requestTutorialPaidHistorySearch(false);
    }
    private void requestUserCurrentUser() {
        // The token is read from shared preferences under the key "token" and sent as a Bearer
        // header.
        final String currentUserToken = SharedPrefsUtil.getValue(getActivity(), "token", "");

        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + currentUserToken)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(),lvView) {
                    @Override
                    public void onResponse(UserBean response, int id) {
                        userId = response.Id;
                        if (TextUtils.isEmpty(userId) || userId == null) return;
                        // A new lookup always reloads page 1 with isRefresh true, and pageIndex
                        // is reset to match.
                        pageIndex = 1;
                        requestTutorialPaidHistorySearch(true);
                    }

                });
    }

    @Override
    protected void initListener() {
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TutorialBean.ResultBean item = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ZhiBo_CourseDetails_Activity.class);
                // A purchase row carries the course as TutorialId, so that value, not the row's
                // Id, is sent as "tutorialId".
                intent.putExtra("tutorialId", item.TutorialId);
                startActivity(intent);
            }
        });
    }
    private void requestTutorialPaidHistorySearch(final boolean isRefresh) {
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialPaidHistory.Search")
                .addParams("fields", "TutorialId,BuyerId,Cover,PaymentChannel,CreatedAt,IsSpecialChannel,Tutorial.SalesCount,PaymentChannel,Price,PriceZeroed,SellerId,Title,TutorialId,Reviewed,Seller.Nickname,ReviewAddOned")
                .addParams("pageIndex", String.valueOf(pageIndex))
                .addParams("pageSize", String.valueOf(10))
                .addParams("buyerId",userId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), lvView) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Rolls back the increment from loadMore. For example, a failed page 2
                        // returns pageIndex to 1. A failed page 1 leaves it at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> Result = response.Result;
                        mAdapter.addData(Result, isRefresh);
                        UiUtils.noMore(Result, pageIndex, lvView);
                    }

                });
    }
    private void registerUpDataInfoReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts sent with exactly this action string reach the receiver.
        filter.addAction("com.yaopai.loginreceiver");
        updataInfoReceiver = new UpDataInFoReceiver();
        // The receiver is registered on the activity, not the fragment, so onDestroy unregisters
        // it through getActivity().
        getActivity().registerReceiver(updataInfoReceiver, filter);
    }

    public class UpDataInFoReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isHomeButton = intent.getBooleanExtra("isHomeButton", false);
            boolean isBack = intent.getBooleanExtra("isBack", false);
            // isBack is checked first, so an intent with both isBack and isHomeButton set to true
            // does nothing.
            if (isBack) {
                return;
            }
            if (isHomeButton) {
                // Running the lookup again picks up the user behind the current token and reloads
                // page 1 for them.
                requestUserCurrentUser();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void Event(MessagePingJiaEvent event) {
        // Only a true message triggers a reload; a false one is ignored.
        if (!event.getMessage()) return;
        if (TextUtils.isEmpty(userId) || userId == null) return;
        // A reload always starts from page 1 and replaces the list, so rows from earlier pages are
        // dropped.
        pageIndex = 1;
        requestTutorialPaidHistorySearch(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the fragment is destroyed before initData
        // registered the receiver.
        if (updataInfoReceiver != null) {
            getActivity().unregisterReceiver(updataInfoReceiver);
        }
        // This check means unregister is called only if initData actually registered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

}
