/*
 * Lists articles published by the user whose id is stored under "user_id", ten per page, and opens
 * ArticleDetailActivity on tap. Row actions reach the fragment as Handler messages: what 1 and 2
 * send Article.Unlike and Article.Like, and what 3 opens a RateDialog offering delete and share.
 * Delete asks for confirmation, calls Article.Delete, and on success starts a refresh of the
 * layout. cover, title and nickname are copied from the row when the dialog opens and are read
 * later by shareArticle. mDialog is the dialog that the delete, favorite and share paths dismiss.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.WoArticleAdapter;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 我的文章
 * */
public class WoDeArticleFragment extends Fragment {
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private WoArticleAdapter mAdapter;
    /**
     * Page number for Article.Search, starting at 1. loadMore increments it and onError steps it
     * back.
     */
    private int pageIndex = 1;
    /**
     * Read once in initData, and every page request filters on this id as userId.
     */
    private String teacherId;
    private RateDialog mDialog;
    /**
     * These three fields are set from the tapped row in handler case 3 and read by shareArticle,
     * so they describe the article whose dialog is open.
     */
    private String cover;
    private String title;
    private String nickname;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wode_article, container, false);
        ButterKnife.bind(this, inflate);
        initData(inflate);
        // Listeners are attached after initData, once the adapter and empty view are in place.
        initListener();
        return inflate;
    }

    private void initData(View view) {
        teacherId = SPUtils.getString("user_id");
        requestArticleSearch(true);
        mAdapter = new WoArticleAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // The empty view is looked up in this fragment's layout, and ListView shows it whenever
        // the adapter is empty.
        mListView.setEmptyView(view.findViewById(R.id.rl_nodata));
        tvNodata.setText("您还没发过文章，快来发布第一篇文章吧");
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // Incremented before the request. A failure rolls it back, so the next load-more
                // asks for the same page again.
                pageIndex++;
                requestArticleSearch(false);
            }

            @Override
            public void reFresh() {
                // Refresh restarts from page 1 and passes true, so the adapter receives the first
                // page as a refresh.
                pageIndex = 1;
                requestArticleSearch(true);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ArticleBean.ResultBean item = (ArticleBean.ResultBean)adapterView.getAdapter().getItem(i);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                // ArticleDetailActivity receives only the article id, under the "articleId" extra.
                intent.putExtra("articleId",item.Id);
                startActivity(intent);
            }
        });
    }

    /**
     * isrefresh is handed to the adapter with the page. It is true for page 1 reloads and false
     * for appended pages.
     */
    private void requestArticleSearch(final boolean isrefresh) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Search")
                .addParams("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Id")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("userId", teacherId)
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(ArticleBean response, int id) {
                        ArrayList<ArticleBean.ResultBean> result = response.Result;

                        mAdapter.addData(result, isrefresh);
                        UiUtils.noMore(result, pageIndex, mListView);
                        // The handler is passed to the adapter after each page load, which is how
                        // row actions post messages back to this fragment.
                        mAdapter.addHandler(handler);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    /**
     * Handles messages sent through the handler given to the adapter. The article id or the whole
     * row travels in the message's data Bundle.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                // Cases 1 and 2 differ only in the API name they send. A message without
                // "articleId" does nothing.
                case 1://取消点赞
                    String articleId = data.getString("articleId");
                    if (articleId != null) {
                        requestArticleLike("Article.Unlike", articleId);
                    }

                    break;
                case 2:// 文章点赞
                    String articleId2 = data.getString("articleId");
                    if (articleId2 != null) {
                        requestArticleLike("Article.Like", articleId2);
                    }
                    break;
                case 3://弹出对话框
                    // The row arrives as a Serializable under "bean". Its User must be non-null,
                    // since the nickname is read from it.
                    ArticleBean.ResultBean bean = (ArticleBean.ResultBean) data.getSerializable("bean");
                    if (bean != null) {
                        cover = bean.Cover;
                        title = bean.Title;
                        nickname = bean.User.Nickname;
                        String id = bean.Id;
                        showDialog(id);
                    }
                    break;
            }

        }
    };

    private void showDialog(final String articleid) {
        // A new dialog is built on each call, and mDialog points at the latest one, which the
        // delete, favorite and share paths dismiss.
        mDialog = new RateDialog(getContext());
        RelativeLayout rl_common = (RelativeLayout) mDialog.findViewById(R.id.rl_common);
        LinearLayout ll_article = (LinearLayout) mDialog.findViewById(R.id.ll_article);
        RelativeLayout rl_artical_del = (RelativeLayout) ll_article.findViewById(R.id.rl_artical_del);
        RelativeLayout rl_share = (RelativeLayout) ll_article.findViewById(R.id.rl_share);
        RelativeLayout rl_shoucang = (RelativeLayout) ll_article.findViewById(R.id.rl_shoucang);
        // Hides the common section and the favorite row, leaving delete and share visible in the
        // article section.
        rl_common.setVisibility(View.GONE);
        ll_article.setVisibility(View.VISIBLE);
        rl_shoucang.setVisibility(View.GONE);
        rl_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestArticleFavorite(articleid);

            }
        });
        //删除文章
        rl_artical_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelDialog(articleid);
            }
        });
        //分享文章
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareArticle(articleid);
            }
        });

        mDialog.show();
    }

    /**
     * 删除对话框
     */
    private void showDelDialog(final String articleid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认要删除此文章吗?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming does not close the action dialog at once. requestArticleDelete
                // dismisses it only when the server reports success.
                requestArticleDelete(articleid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Cancel closes both the confirmation and the action dialog underneath it.
                dialog.dismiss();
                mDialog.dismiss();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * 分享文章
     */
    private void shareArticle(String articleid) {
        UMImage image = new UMImage(getActivity(), cover);
        // The link is SHARE_ARTICLE_URL with the article id appended directly, with no separator
        // added.
        UMWeb web = new UMWeb(Constants.SHARE_ARTICLE_URL + articleid);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(nickname + "在 邀拍发布了一篇新文章，快来看看吧。");
        // Opens a share panel with six targets. The action dialog is dismissed right after,
        // without waiting for the share result.
        new ShareAction(getActivity())
                .withMedia(web)
                .withText("邀拍")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(UiUtils.shareListener)
                .open();
        mDialog.dismiss();

    }

    /**
     * 文章收藏
     */
    private void requestArticleFavorite(String id) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Favorite")
                .addParams("articleId", id)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Only a successful response shows the toast and closes the dialog. A
                        // false Success leaves the dialog open with no message.
                        if (response.Success) {
                            MyToast.show("收藏成功");
                            mDialog.dismiss();
                        }
                    }
                });
    }
    /**
     * 文章删除，
     */
    private void requestArticleDelete(String id) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Delete")
                .addParams("id", id)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),refresh){
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {
                            MyToast.show("删除成功");
                            mDialog.dismiss();
                            // Starts the layout's refresh after a successful deletion, so the list
                            // can be loaded again.
                            refresh.startRefresh();
                        }
                    }
                });
    }

    /**
     * url carries the API method name, "Article.Like" or "Article.Unlike", chosen by the handler
     * case.
     */
    private void requestArticleLike(String url, String id) {
        NetUtils.getPostFormBuilder()
                .addParams("api", url)
                .addParams("articleId", id)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),refresh){
                    @Override
                    public void onResponse(StateBean response, int id) {
                        boolean suuc = response.Success;
                    }
                });
    }
}
