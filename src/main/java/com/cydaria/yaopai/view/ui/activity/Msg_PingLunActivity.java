/*
 * Shows comment notifications in a paged ListView with pull-to-refresh and load-more. initData
 * fetches page 1 of MessageComment.Search and marks all comment messages as read; when the server
 * reports success, a NotifaceUp event is posted on EventBus. Refresh and load-more share
 * pageIndex: refresh resets it to 1, load-more increments it, and a failed request rolls the
 * increment back. Tapping a row opens the article or the trend card, depending on the comment
 * type.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.ConnentMessBean;
import com.cydaria.yaopai.model.bean.NotifaceUp;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.MsgPingLunAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Msg_PingLunActivity extends AbstractBaseActivity<BasePresenter, IView> implements IView {
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartlayout;
    @BindView(R.id.custom_ToolBar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private MsgPingLunAdapter mAdapter;
    /**
     * Page for the next search request; it starts at 1 and is changed by downOnRefresh, loadMore
     * and the error rollback.
     */
    int pageIndex = 1;


    @Override
    public void initView() {
        mCustomToolBar.setTitle("评论");
        setImmBar();
        initRefreshLayout(smartlayout);
    }

    @Override
    public void initData() {
        mAdapter = new MsgPingLunAdapter(this);
        mListView.setAdapter(mAdapter);
        // rlNodata is shown in place of the list whenever the adapter has no rows.
        mListView.setEmptyView(rlNodata);
        requestArticleCommentSearch(true);
        // Runs alongside the search; both calls are asynchronous, so the read-all may complete
        // before the list arrives.
        requestArticleCommentReadAll();
    }

    @Override
    public void downOnRefresh() {
        pageIndex = 1;
        requestArticleCommentSearch(true);
    }

    @Override
    public void loadMore() {
        // Incremented before the request so the search asks for the next page; for example, if
        // page 3 fails, onError brings pageIndex back to 2 for the next try.
        pageIndex++;
        requestArticleCommentSearch(false);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ConnentMessBean.ResultBean item = (ConnentMessBean.ResultBean) adapterView.getAdapter().getItem(i);
                // Matches the server's type strings exactly; any other type falls through the
                // switch and the tap does nothing.
                switch (item.getCommentType()) {
                    case "ArticleComment":
                        Intent intent = new Intent(Msg_PingLunActivity.this, ArticleDetailActivity.class);
                        // With no sender the article screen is not opened at all; the article id
                        // comes from the extension, as for @-mentions in comments.
                        if (item.getFromUser() != null) {
                            intent.putExtra("articleId",""+item.getExtension());
                            startActivity(intent);
                        }
                        break;
                    case "TrendComment":
                        // The row's data value is handed to the trend screen unchanged.
                        YPTrendCardActivity.startWithNotice(mContext, item.getData(), true);
                        break;
                }
            }
        });
    }

    private void requestArticleCommentSearch(boolean isrefresh) {
        SharedPrefsUtil.getValue(this, "userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("api", "MessageComment.Search");
        map.put("fields", "Id,CreatedAt,Picture,CommentType,FromUserId,FromUser.Avatar,FromUser.Id,FromUser.Nickname,Data,Content,Extension");
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "10");
        Model.getObservable(Model.getServer().getCommentMess(map), new CustomObserver<ConnentMessBean>(getMvpView()) {
            @Override
            public void onNext(ConnentMessBean connentMessBean) {
                // isrefresh is passed on from the caller: true for the first load and refresh,
                // false for load-more.
                mAdapter.addData(connentMessBean.getResult(), isrefresh);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The rollback applies only above page 1, so a failed first page leaves pageIndex
                // at 1 rather than 0.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    private void requestArticleCommentReadAll() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "MessageComment.ReadAll")
                .build()
                .execute(new GenericsCallback<StateBean>
                        (new JsonGenericsSerializator(), smartlayout) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Only a successful read-all posts NotifaceUp; a failed one posts nothing.
                        if (response.Success) {
                            EventBus.getDefault().post(new NotifaceUp());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with Msg_ZanActivity, which binds the same lv_view, smartlayout and
        // rl_nodata ids.
        return R.layout.activity_msg_zan;
    }
}
