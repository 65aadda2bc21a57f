/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and lets the user delete one
 * notice or mark all as read. Each page response adds its rows to the adapter and gives the
 * adapter the activity's Handler. The adapter posts delete requests back through that Handler,
 * which removes the row locally and then calls the server. pageIndex is shared by refresh,
 * load-more and the search request, and is stepped back when a later page fails, so the next
 * load-more asks for the same page again.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.NoticeAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.DialoghintUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class NoticeActivity extends AbstractBaseActivity {

    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartlayout;
    @BindView(R.id.custoolbar)
    CustomToolBar custoolbar;

    private NoticeAdapter mAdapter;
    /**
     * One-based page number sent to Notice.Search. Refresh resets it to 1, load-more increments
     * it, and a failed request for a page above 1 decrements it.
     */
    private int pageIndex = 1;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (msg.what == 1) {//删除
                String contentId = data.getString("contentId");
                int position = data.getInt("position");
                // The row is taken out of the adapter and the list redrawn before the delete
                // request is sent, so the list changes without waiting for the server's answer.
                if (contentId != null) {
                    mAdapter.getDatas().remove(position);
                    mAdapter.notifyDataSetChanged();
                    requestNoticeDelete(contentId);
                }
            }

        }
    };

    @Override
    public void initView() {

        setImmBar();

        initRefreshLayout(smartlayout);
        // The first load passes false, the same flag load-more uses; only downOnRefresh passes
        // true.
        requestNoticeSearch(false);

    }

    @Override
    public void initData() {

        mAdapter = new NoticeAdapter(this);
        mListView.setAdapter(mAdapter);
        // ListView shows layout_empty in place of the list whenever the adapter has no rows.
        mListView.setEmptyView(findViewById(R.id.layout_empty));

    }

    @Override
    public void downOnRefresh() {
        pageIndex = 1;
        // Passing true lets the adapter treat page 1 as a refresh rather than as more data for the
        // current list.
        requestNoticeSearch(true);
    }

    @Override
    public void loadMore() {
        pageIndex++;
        requestNoticeSearch(false);
    }

    @Override
    protected void initListener() {
        custoolbar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onRight() {
                // The confirm button sends Notice.ReadAll; the cancel callback has no action of
                // its own.
                new DialoghintUtils().init( mContext)
                        .setTitle("提醒")
                        .setContent("此操作会将未读的通知提醒全部标记为已读").setClose("取消")
                        .setAff("全部标记为已读")
                        .setOnclick(new DialoghintUtils.ButtonOnClickListener() {
                            @Override
                            public void aff(AlertDialog dialog) {
                                requestNoticeReadAll();

                            }

                            @Override
                            public void close(AlertDialog dialog) {


                            }
                        }).show();


            }
        });

    }


    @Override

    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    private void requestNoticeSearch(final boolean isrefresh) {

        // Requests ten notices per page with the listed fields. For example, the first load-more
        // after a refresh sends pageIndex "2" and pageSize "10".
        NetUtils.getPostFormBuilder()
                .addParams("api", "Notice.Search")
                .addParams("fields", "Id,CreatedAt,Title,Content,Action,Data,IsRead")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), smartlayout) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {

                        ArrayList<TutorialBean.ResultBean> resultBeans = response.Result;
                        mAdapter.addData(resultBeans, isrefresh);
                        UiUtils.noMore(resultBeans, pageIndex, mListView);
                        // The handler is handed to the adapter again after every page, so rows
                        // added by any page can post delete messages.
                        mAdapter.addHandler(handler);


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Example: load-more raises pageIndex from 1 to 2; if that request fails
                        // it goes back to 1, and the next load-more asks for page 2 again. A
                        // failure on page 1 leaves it at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }


                });
    }

    private void requestNoticeReadAll() {

        NetUtils.getPostFormBuilder()
                .addParams("api", "Notice.ReadAll")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), smartlayout) {
                    @Override
                    public void onResponse(StateBean response, int id) {

                        // On a successful reply the adapter's setImageView(true) is applied and
                        // the whole list redrawn; a reply with Success false leaves the list
                        // unchanged.
                        if (response.Success) {
                            mAdapter.setImageView(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }


                });
    }

    private void requestNoticeDelete(String contentId) {

        NetUtils.getPostFormBuilder()
                .addParams("api", "Notice.Delete")
                .addParams("id", contentId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), smartlayout) {
                    @Override
                    public void onResponse(StateBean response, int id) {

                        if (response.Success) {
                            // Only a successful reply shows a toast; the row was already removed
                            // when the delete message was handled.
                            MyToast.show("已删除");
                        }

                    }


                });
    }
}
