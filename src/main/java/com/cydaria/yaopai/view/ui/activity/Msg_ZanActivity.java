/*
 * Shows like notifications in a paged ListView with pull-to-refresh and load-more, using
 * MessageLike.Search. Refresh resets pageIndex to 1, load-more increments it, and a failed request
 * takes the increment back. Tapping a row routes by like type: article and article-comment likes
 * open the article detail, trend and trend-comment likes open the trend card, and tutorial likes
 * open the tutorial detail, each using the row's data as the id.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.LikeMessBean;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.MsgZanAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class Msg_ZanActivity extends AbstractBaseActivity<BasePresenter, IView> implements IView {
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartlayout;
    private MsgZanAdapter mAdapter;
    /**
     * Page for the next search; shared by refresh, load-more and the rollback in onError.
     */
    int pageIndex = 1;

    @Override
    public void initView() {
        setImmBar();
        initRefreshLayout(smartlayout);
    }

    @Override
    public void initData() {
        mAdapter = new MsgZanAdapter(this);
        mListView.setAdapter(mAdapter);
        // The no-data view is looked up directly rather than through a bound field, and it is
        // shown whenever the adapter is empty.
        mListView.setEmptyView(findViewById(R.id.rl_nodata));
        requestArticleLikedSearch(true);
    }

    @Override
    public void downOnRefresh() {
        pageIndex = 1;
        requestArticleLikedSearch(true);
    }

    @Override
    public void loadMore() {
        // For example, on page 2 a load-more asks for page 3; if that fails, onError sets
        // pageIndex back to 2.
        pageIndex++;
        requestArticleLikedSearch(false);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LikeMessBean.ResultBean item = (LikeMessBean.ResultBean) adapterView.getAdapter().getItem(i);
                // Paired case labels fall through to one branch; any unlisted like type does
                // nothing.
                switch (item.getLikeType()) {
                    case "ArticleLike":
                    case "ArticleCommentLike":
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        // The data value goes in as a string extra under articleId; the trend
                        // branch converts the same value with String.valueOf.
                        intent.putExtra("articleId", item.getData().toString());
                        startActivity(intent);
                        break;
                    case "TrendCommentLike":
                    case "TrendLike":
                        YPTrendCardActivity.start(mContext, String.valueOf(item.getData()));
                        break;

                    case "TutorialLike":
                        Intent intent1 = new Intent(mContext, YPTutorialDetailActivity.class);
                        // Tutorial likes carry the tutorial id in the same data value, sent under
                        // tutorialId.
                        intent1.putExtra("tutorialId", item.getData().toString());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    private void requestArticleLikedSearch(boolean isrefresh) {
        SharedPrefsUtil.getValue(this, "userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("api", "MessageLike.Search");
        map.put("fields", "Id,CreatedAt,Picture,LikeType,Content,FromUserId,Data,FromUser.Avatar,FromUser.Id,FromUser.Nickname");
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "10");
        Model.getObservable(Model.getServer().getLikeNotiface(map), new CustomObserver<LikeMessBean>(getMvpView()) {
            @Override
            public void onNext(LikeMessBean likeMessBean) {
                // isrefresh comes from the caller: true for the first load and refresh, false for
                // load-more.
                mAdapter.addData(likeMessBean.getResult(), isrefresh);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The lower bound keeps pageIndex at 1 when the first page fails.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        // Same layout as Msg_PingLunActivity, including the lv_view, smartlayout and rl_nodata ids
        // this screen uses.
        return R.layout.activity_msg_zan;
    }


}
