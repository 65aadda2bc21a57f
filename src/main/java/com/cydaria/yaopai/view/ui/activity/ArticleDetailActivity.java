/*
 * Shows one article and lets the reader like, favorite, follow its author, comment, tip and share
 * it. initData starts four requests whose callbacks fill different parts of the screen:
 * Article.Get fills bean and the author and flag fields, then starts User.Get and a
 * related-article search. Content blocks arrive page by page through ArticleContent.Search, driven
 * by the scroll listener and gated by pages. Adapters report taps back through two Handlers:
 * handler carries comment likes, and mHandler carries content likes, replies, the image viewer and
 * the Alipay result. Tips go from showPayDialog to requestAlipay and then to a balance, WeChat or
 * Alipay branch, and every branch ends by reloading the tip list and offering a share prompt.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.AppBarStateChangeListener;
import com.cydaria.yaopai.listener.EndlessRecyclerOnScrollListener;
import com.cydaria.yaopai.listener.OnTagSelectListener;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.InputHelper;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.ArticleCommentAdapter;
import com.cydaria.yaopai.view.adapter.ArticlePayChannelAdapter;
import com.cydaria.yaopai.view.adapter.ArticlePayTagsAdapter;
import com.cydaria.yaopai.view.adapter.ArticleRelativeAdapter;
import com.cydaria.yaopai.view.adapter.MyRecyclerViewAdapter;
import com.cydaria.yaopai.view.myview.AntiShake;
import com.cydaria.yaopai.view.myview.AtEditText;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.FlowTagLayout;
import com.cydaria.yaopai.view.myview.MyListView;
import com.cydaria.yaopai.view.myview.PileLayout;
import com.cydaria.yaopai.view.myview.window.DeleteCommentPopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.cydaria.yaopai.view.ypdialog.ArticlePayDialog;
import com.cydaria.yaopai.view.ypdialog.LoadingDialog;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnChangeBgListener so the delete-comment popup can call changeBackground, and
 * OnRightClickListener so the custom toolbar's right button shares the article.
 */
public class ArticleDetailActivity extends AbstractBaseActivity implements OnChangeBgListener, CustomToolBar.OnRightClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @BindView(R.id.pl)
    ImageView pl;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.articlebar)
    Toolbar articlebar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.ll_like)
    RelativeLayout llLike;
    @BindView(R.id.ll_pinglun)
    RelativeLayout llPinglun;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.iv_bottom_like)
    ImageView ivBottomLike;
    @BindView(R.id.iv_bottom_favorite)
    ImageView ivBottomFavorite;
    @BindView(R.id.ll_bottom_shoucang)
    RelativeLayout llBottomShoucang;
    @BindView(R.id.et_comment)
    AtEditText etComment;
    @BindView(R.id.tv_pinglunnum)
    TextView tvPinglunnum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.custom_bar)
    CustomToolBar mCustomBar;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private MyRecyclerViewAdapter mAdapter;
    /**
     * Page number sent by ArticleTip.Search. Nothing shown here advances it past 1.
     */
    private int pageIndex = 1;
    /**
     * Whether the current user likes the article. It starts from Article.Get and flips only after
     * a successful Article.Like or Article.Unlike call.
     */
    private boolean isLike;
    private String articleId;
    private String userId;
    private boolean isfavorited;
    /**
     * Id of the reader's own comment that was tapped last. changeBackground deletes it only when
     * this is non-empty.
     */
    private String commentId;
    /**
     * Tip order id from a WeChat or Alipay token response. ArticleTip.Refresh sends it back to ask
     * whether that order was paid.
     */
    private String tipId;
    private View mFooter;
    private ImageView iv_pay;
    private PileLayout pileLayout;
    private LinearLayout ll_pay, ll_nocomment, ll_comment, ll_comment_no;
    private ArticleBean bean;
    private ArticlePayDialog mDialog;
    private TextView tv_paidnum, tv_tags, tv_more_comment;

    private ImageView iv_guanzhu;
    private boolean isFollow;
    /**
     * PAYED_SHARE is the managed-dialog id for the share prompt after a tip. selectPosition is the
     * pay channel index (0 balance, 1 WeChat, 2 Alipay) and starts at WeChat.
     */
    private int PAYED_SHARE = 0x1001, selectPosition = 1;
    /**
     * True while the custom-amount box is active. The confirm button then reads the amount from
     * et_diy instead of the chosen tag.
     */
    private boolean isdiy;
    private LoadingDialog mLoadingDialog;
    /**
     * Tip amount as text. An empty string means no amount is chosen yet. Because it is a field, it
     * keeps the last value when the dialog is opened again.
     */
    private String amount = "";
    /**
     * Account balance from User.CurrentUser. It stays 0 until the channel list has been opened
     * once.
     */
    private double available;
    private String memo;
    private String resultStatus;
    private String description;
    private MyListView lv_comment, lv_relative;
    private ArticlePayChannelAdapter payChannelAdapter;
    private ArrayList<ArticleBean.ResultBean> rl_result;
    private ArrayList<ArticleBean.ResultBean> result;
    private ArrayList<ArticleCommentBean.ResultBean> comment_result;
    private String tagname;
    private ArticleRelativeAdapter mRelativeAdapter;
    private ArticleCommentAdapter mCommentAdapter;
    private View mCommentFooter;
    /**
     * Copied from Article.Get. It blocks the comment page and disables the input box.
     */
    private boolean CommentDisabled;
    private FlowTagLayout payTagLayout;
    private ArrayList<ArticleBean.TagsBean> articletags;
    private boolean TipDisabled;
    /**
     * Set from the launching intent and cleared after one automatic share, so the share panel
     * opens at most once per activity.
     */
    private boolean isShowShare;
    /**
     * True when the activity was opened through startForFirst. Leaving then opens MainActivity.
     */
    private boolean isSplash;
    /**
     * Nickname of the commenter being replied to. sendComment prefixes "@" plus this name, and a
     * successful insert clears it.
     */
    private String itemName;
    /**
     * Total content count reported by the last ArticleContent.Search. It is used to work out
     * pages.
     */
    private int Total;
    private String role;


    /**
     * 微信广播
     */
    public class UpDataInFoReceiver extends BroadcastReceiver {

        /**
         * Receives the broadcast that wxpayResponse registers for. On the matching action it asks
         * the server whether the tip was paid.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.yaopai.payreceiver")) {
                requestArticleTipRefresh();
            }
        }
    }

    /**
     * Null until a WeChat payment starts, so onDestroy unregisters it only when it was registered.
     */
    private UpDataInFoReceiver updataInfoReceiver;
    private LinearLayoutManager linearLayoutManager;
    private View mHeader;
    /**
     * Id of the content block the reader chose to comment on (mHandler case 4). It goes out with
     * the next comment insert and is then cleared.
     */
    private String articleContentId;
    private String nickname;
    @Override
    public int getLayoutId() {
        // The translucent status-bar flag is added here, before the layout id is used, and only
        // above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_article_detail_recycleview;
    }

    @Override
    public void initView() {
        // The header and footer are inflated without a parent and handed to the adapter, which
        // places them before and after the content items. initFooterView must run after mFooter
        // exists.
        setImmBar();
        mAdapter = new MyRecyclerViewAdapter(this);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mHeader = View.inflate(UiUtils.getContext(), R.layout.layout_article_detail_header, null);
        mAdapter.addHeaderView(mHeader);
        mFooter = View.inflate(UiUtils.getContext(), R.layout.layout_article_detail_footer, null);
        mAdapter.addFooterView(mFooter);

        initFooterView();

        //取消文章图片获取焦点
        ivCover.setFocusableInTouchMode(true);
        ivCover.requestFocus();

        //限制评价字数不能超过200个
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        etComment.setFilters(filters);

        // 点击右侧分享回调
        mCustomBar.setOnRightClickListener(this);
    }

    @Override
    public void initData() {
        // The callbacks of these requests can return in any order. Anything that reads bean, such
        // as sharing or the header, waits for Article.Get.
        articleId = getIntent().getStringExtra("articleId");
        //是否是启动页直接跳转到文章页面的
        isSplash = getIntent().getBooleanExtra("isSplash", false);
        // 是否需要立即分享
        isShowShare = getIntent().getBooleanExtra("isShowShare", false);

        requestArticleGet();
        requestArticleTipSearch();
        requestArticleCommentSearch();
        requestArticleView();
    }

    private void showImportDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    /**
     * Same as start, but it also sets isSplash so that back or the toolbar back button returns to
     * MainActivity instead of just closing.
     */
    public static void startForFirst(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("isSplash", true);
        context.startActivity(intent);
    }

    /**
     * Looks up the footer views that the request callbacks write to later. The comment and related
     * lists get their adapters here, before any data arrives.
     */
    private void initFooterView() {
        pileLayout = (PileLayout) mFooter.findViewById(R.id.pl_header);
        tv_paidnum = (TextView) mFooter.findViewById(R.id.tv_paidnum);
        ll_comment_no = (LinearLayout) mFooter.findViewById(R.id.ll_comment_no);
        tv_tags = (TextView) mFooter.findViewById(R.id.tv_tags);
        tv_more_comment = (TextView) mFooter.findViewById(R.id.tv_more_comment);
        lv_comment = (MyListView) mFooter.findViewById(R.id.lv_comment);
        lv_relative = (MyListView) mFooter.findViewById(R.id.lv_relative);
        ll_pay = (LinearLayout) mFooter.findViewById(R.id.ll_pay);
        ll_nocomment = (LinearLayout) mFooter.findViewById(R.id.ll_nocomment);
        ll_comment = (LinearLayout) mFooter.findViewById(R.id.ll_comment);
        iv_pay = (ImageView) mFooter.findViewById(R.id.iv_pay);
        mCommentAdapter = new ArticleCommentAdapter(this);
        lv_comment.setAdapter(mCommentAdapter);
        mRelativeAdapter = new ArticleRelativeAdapter(this);
        lv_relative.setAdapter(mRelativeAdapter);
    }

    @Override
    protected void initListener() {
        // The in-page toolbar is hidden only while the app bar is fully expanded. Collapsed and
        // in-between states both show it.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                if (state == State.EXPANDED) {
                    //隐藏toolbar
                    if (articlebar != null) {
                        articlebar.setVisibility(View.GONE);
                    }
                } else {
                    if (articlebar != null) {
                        articlebar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the reader's own comment (its user id matches the stored "user_id")
                // opens the delete popup. A tap on anyone else's comment switches the box into
                // reply mode by setting itemName and the hint.
                ArticleCommentBean.ResultBean item = (ArticleCommentBean.ResultBean) parent.getAdapter().getItem(position);
                    if(item.User.Id.equals(SPUtils.getString("user_id"))){
                commentId = item.Id;
                showPopu();
                }else {
                    itemName = item.User.Nickname;
                    etComment.setHint("回复：@"+item.User.Nickname);
                }
            }
        });

        tv_more_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArticleDetailActivity.this, Article_comment_activity.class);
                intent.putExtra("articleId", articleId);
                startActivity(intent);
            }
        });

        if (iv_pay != null) {
            iv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefsUtil.getValue(ArticleDetailActivity.this, "userId", "");
                    showPayDialog();
                }
            });
        }

        // A related article opens in a new instance of this same activity.
        lv_relative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleBean.ResultBean item = (ArticleBean.ResultBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                intent.putExtra("articleId", item.Id);
                startActivity(intent);
            }
        });
        //分页，增加滑动监听
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(final int currentPage) {
                loadMoreData(currentPage);
            }
        });
        // Typing "@" opens the mention picker. onActivityResult inserts the chosen user when the
        // picker returns result code 0x1010.
        etComment.setOnAtInputListener(new AtEditText.OnAtInputListener() {
            @Override
            public void OnAtCharacterInput() {
                Intent intent = new Intent(ArticleDetailActivity.this, Article_AtList.class);
                startActivityForResult(intent, 0x1009);
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length filter stops input at 200, so reaching exactly 200 is the moment to
                // warn.
                if(s.length()== 200){
                    MyToast.show("评价内容不能超过200字");
                }
                // Any text swaps the bottom action bar for the send button. Clearing the box
                // brings the bar back.
                if (s.length() > 0) {
                    tv_send.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    tv_send.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * pages is -1 until the first content page answers, so that first request always goes through.
     * After that, a page past the total is ignored. Example: Total 25 gives pages 3, so
     * currentPage 4 returns. The request is posted with a 100 ms delay on handler.
     */
    private void loadMoreData(final int currentPage) {
        // 判断是否还有下一页,如果没有下一页就return
        if (currentPage <= pages || pages < 0) {

        } else {
            return;
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                requestArticleContentSearch(false, currentPage);
            }
        }, 100);
    }


    /**
     * 显示popu
     */
    private void showPopu() {
        // The popup is anchored to the comment list and reports back through changeBackground,
        // which deletes the comment id stored by the list click.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        DeleteCommentPopu deletePopu = new DeleteCommentPopu(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopu.setOnChangeBgListener(this);
        deletePopu.show(lv_comment);
    }

    @OnClick({R.id.back, R.id.iv_guanzhu, R.id.iv_more, R.id.ll_pinglun, R.id.ll_like,
            R.id.ll_bottom_shoucang, R.id.tv_send})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                // finish comes first, then goToMainActivity opens MainActivity only when isSplash
                // is set.
                finish();
                goToMainActivity();
                break;
            case R.id.iv_more:
                shareArticle(articleId);
                break;
            case R.id.iv_guanzhu://关注
                // userId is the article author's id from Article.Get. isFollow starts from
                // User.Get.
                if (isFollow) {
                    requestIsUserUnfollow(userId, "User.Unfollow");
                } else {
                    requestIsUserUnfollow(userId, "User.Follow");
                }
                break;
            case R.id.ll_bottom_shoucang://收藏
                SharedPrefsUtil.getValue(this, "userId", "");
                // userId is set only by Article.Get, so favoriting does nothing until the article
                // has loaded.
                if (this.userId == null) {
                    return;
                }
                if (isfavorited) {
                    requestArticleIsfavorite(articleId, "Article.Unfavorite");
                } else {
                    requestArticleIsfavorite(articleId, "Article.Favorite");
                }
                break;
            case R.id.ll_like:
                SharedPrefsUtil.getValue(this, "userId", "");
                if (isLike) {
                    requestArticleIsfavorite(articleId, "Article.Unlike");
                } else {
                    requestArticleIsfavorite(articleId, "Article.Like");
                }

                break;
            case R.id.ll_pinglun:
                // When comments are disabled, the comment page is not opened, only a toast is
                // shown.
                if (CommentDisabled) {
                    MyToast.show("该文章未开启评论");
                    return;
                }else {
                    Intent intent = new Intent(this, Article_comment_activity.class);
                    intent.putExtra("articleId", articleId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    @Override
    public void changeBackground() {
        // Called by the delete popup. It does nothing unless a comment of the reader's own was
        // tapped first.
        if (!TextUtils.isEmpty(commentId)) {
            requestArticleCommentDel();
        }
    }

    private void requestArticleCommentDel() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleComment.Delete")
                .addParams("id", commentId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mRecyclerView) {
                    @Override
                    public void onResponse(StateBean stateBean, int id) {
                        // After a delete, the three-comment preview is loaded again from page 1,
                        // so the removed comment drops out.
                        if (stateBean.Success == true) {
                            MyToast.show("删除成功");
                            pageIndex = 1;
                            //再次加载
                            requestArticleCommentSearch();
                        }

                    }
                });
    }

    @Override
    public void onRight() {
        shareArticle(articleId);
    }

    /**
     * The pageIndex parameter hides the field of the same name. isrefresh is false from
     * loadMoreData, so each page is added after the earlier ones.
     */
    private void requestArticleContentSearch(final boolean isrefresh, int pageIndex) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleContent.Search")
                .addParams("fields", "Id,ArticleId,Liked,CommentsCount,Content,LikesCount,Type")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("articleId", articleId)
                .addParams("callFormat", "@{1}")
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(ArticleBean articleBean, int i) {
                        result = articleBean.Result;
                        Total = articleBean.Total;
                        // Rounds the page count up for a page size of 10. Example: Total 20 gives
                        // 2 and Total 21 gives 3. Total 0 gives 0, after which loadMoreData
                        // refuses every page.
                        if (Total % 10 == 0) {
                            pages = Total / 10;
                        } else {
                            pages = Total / 10 + 1;
                        }
                        mAdapter.addData(result, isrefresh);
                        // The adapter is given mHandler and the author id again with each page.
                        // Content taps reach mHandler cases 2 to 5.
                        mAdapter.addHandler(mHandler);
                        mAdapter.addUserId(userId);
                    }
                });
    }

    /**
     * Gets three random articles that share the given tag. They replace the related list instead
     * of being added to it.
     */
    private void requestArticleSearch(String te) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Search")
                .addParams("fields", "Id,Title,Cover,CreatedAt")
                .addParams("pageIndex", "1")
                .addParams("pageSize", "3")
                .addParams("tagNames", te)
                .addParams("orderByRandom", "true")//随机排序
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), mRecyclerView) {
                    @Override
                    public void onResponse(ArticleBean articleBean, int i) {
                        rl_result = articleBean.Result;
                        mRelativeAdapter.addData(rl_result, true);
                    }
                });
    }

    /**
     * Requests the article with its author and tag names. The callback is the only place that sets
     * bean, userId and the permission flags.
     */
    private void requestArticleGet() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Get")
                .addParams("id", articleId)
                .addParams("fields", "Id,Title,Liked,Cover,TipDisabled,User.Role,CommentDisabled,Favorited,ViewsCount,CommentsCount,FavoritesCount,LikesCount,UserId,CreatedAt,User.Id,User.Avatar,User.Nickname,User.PersonalStatus,Tags.Name")
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), mCustomBar) {

                    @Override
                    public void onResponse(ArticleBean articleBean, int id) {
                        // On a null response bean stays null, so sharing and the header remain
                        // inactive.
                        if (articleBean == null) return;
                        // 封面按屏幕宽度 16:9 显示
                        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) ivCover.getLayoutParams();
                        // Sizes the cover to the screen width at 16:9 using integer division.
                        // Example: 1080 wide gives 1080*9/16 = 607.
                        lp.width = UiUtils.getScreenWidth();
                        lp.height = UiUtils.getScreenWidth() * 9 / 16;
                        ivCover.setLayoutParams(lp);

                        // bean must be set before initHeaderView and before the share check,
                        // because both read it.
                        bean = articleBean;
                        PicassoUtils.loadImageView(ArticleDetailActivity.this, articleBean.Cover, ivCover);
                        // userId holds the author's id, not the reader's id. User.Get and the
                        // follow buttons use it.
                        userId = articleBean.UserId;
                        isfavorited = articleBean.Favorited;
                        TipDisabled = articleBean.TipDisabled;
                        role = articleBean.User.Role;
                        CommentDisabled = articleBean.CommentDisabled;
                        mAdapter.setCommentDisabled(CommentDisabled);
                        mAdapter.setNickName(articleBean.User.Nickname);
                        nickname = articleBean.User.Nickname;
                        isLike = articleBean.Liked;

                        PicassoUtils.CircleImage(ArticleDetailActivity.this, articleBean.User.Avatar, ivAvatar);
                        //使用原图
                        PicassoUtils.loadImageViewNoScale(ArticleDetailActivity.this, articleBean.Cover+"?imageView2/0/h/1024/q/100/format/jpg/interlace/1", ivCover);
                        tvNickname.setText(articleBean.User.Nickname);
                        // initHeaderView sets iv_guanzhu, which the User.Get callback started next
                        // writes its follow icon to.
                        initHeaderView(mHeader);
                        requestUserGet();
                        // The counts arrive as strings. The like handlers parse LikesCount with
                        // Integer.parseInt.
                        tvPinglunnum.setText(articleBean.CommentsCount);
                        tvLike.setText(articleBean.LikesCount);

                        if (TipDisabled) {
                            ll_pay.setVisibility(View.GONE);
                        } else {
                            ll_pay.setVisibility(View.VISIBLE);
                        }
                        // When comments are off, the input also becomes unclickable and
                        // unfocusable. The other branch leaves the input as the layout made it.
                        if (CommentDisabled) {
                            ll_nocomment.setVisibility(View.VISIBLE);
                            ll_comment.setVisibility(View.GONE);
                            etComment.setHint("暂未开启评论");
                            etComment.setClickable(false);
                            etComment.setFocusable(false);
                        }else {
                            ll_nocomment.setVisibility(View.GONE);
                            ll_comment.setVisibility(View.VISIBLE);
                        }

                        if (isfavorited) {
                            ivBottomFavorite.setImageResource(R.mipmap.article_details_label_collection_checked);
                        } else {
                            ivBottomFavorite.setImageResource(R.mipmap.article_details_label_collection);
                        }
                        if (isLike) {
                            ivBottomLike.setImageResource(R.mipmap.article_details_label_like_checked);
                        } else {
                            ivBottomLike.setImageResource(R.mipmap.article_details_label_like);
                        }
                        // Every "[" and "]" is removed from each tag name before it is shown.
                        // Example: "[Travel]" becomes "#Travel" followed by two tabs.
                        String tags = "";
                        articletags = articleBean.Tags;
                        for (int j = 0; j < articletags.size(); j++) {
                            String te = articleBean.Tags.get(j).Name;
                                if (te.contains("[")) {
                                    te = te.replace("[","");
                                    if (te.contains("]")) {
                                        te = te.replace("]","");
                                    }
                                }else {
                                    if (te.contains("]")) {
                                        te = te.replace("]","");
                                    }
                                }
                            tags = tags + "#" + te+"\t\t";
                        }
                        tv_tags.setText(tags);
                        // The related search uses the first tag's raw name, with any brackets left
                        // in.
                        if (articleBean.Tags.size()>0){
                            tagname = articleBean.Tags.get(0).Name;
                            requestArticleSearch(tagname);
                        }
                        // bean was just set, so this only checks the one-shot isShowShare flag
                        // from the intent.
                        if (bean != null && isShowShare) {
                            shareArticle(articleId);
                            isShowShare = false;
                        }
                    }
                });
    }

    /**
     * Fills the list header from bean, so it must run after Article.Get. The iv_guanzhu field
     * stays null until this runs.
     */
    private void initHeaderView(View mHeader) {
        ImageView iv_header_avatar = (ImageView) mHeader.findViewById(R.id.iv_header_avatar);
        TextView tv_header_nickname = (TextView) mHeader.findViewById(R.id.tv_header_nickname);
        ImageView iv_medal = (ImageView) mHeader.findViewById(R.id.iv_medal);
        TextView tv_phootographer = (TextView) mHeader.findViewById(R.id.tv_phootographer);
        TextView tv_personal_status = (TextView) mHeader.findViewById(R.id.tv_personal_status);
        TextView tv_title = (TextView) mHeader.findViewById(R.id.tv_title);
        iv_guanzhu = (ImageView) mHeader.findViewById(R.id.iv_guanzhu);
        TextView tv_viewnum = (TextView) mHeader.findViewById(R.id.tv_viewnum);

        PicassoUtils.CircleImage(this, bean.User.Avatar, iv_header_avatar);
        tv_header_nickname.setText(bean.User.Nickname);
        // Authors whose Role contains "Photographer" get the badge. Everyone else gets their
        // personal status text instead.
        if (bean.User.Role.contains("Photographer")) {
            tv_phootographer.setVisibility(View.VISIBLE);
            tv_personal_status.setVisibility(View.GONE);
        } else {
            tv_phootographer.setVisibility(View.GONE);
            tv_personal_status.setVisibility(View.VISIBLE);
            tv_personal_status.setText(bean.User.PersonalStatus);
        }
        tv_viewnum.setText("阅读  " + bean.ViewsCount);
        tv_title.setText(bean.Title);

        // The follow button is hidden when the author is the reader, compared with the stored
        // "user_id".
        if (bean.User.Id.equals(SPUtils.getString("user_id"))) {
                iv_guanzhu.setVisibility(View.GONE);
            } else {
                iv_guanzhu.setVisibility(View.VISIBLE);
            }
        iv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFollow) {
                    requestIsUserUnfollow(bean.UserId, "User.Unfollow");
                } else {
                    requestIsUserUnfollow(bean.UserId, "User.Follow");
                }
            }
        });

        // Opens the author's profile, passing the author id as "teacherId".
        iv_header_avatar.setOnClickListener(v -> {
            Intent intent = new Intent(this,YPCarefullySelectedHomePageActivity.class);
                intent.putExtra("teacherId",bean.UserId);
                startActivity(intent);
            });
    }

    /**
     * One call serves four api names. Local state and icons change only after Success, so a failed
     * request leaves the old state on screen. Like and unlike also change the count text. Example:
     * "12" becomes "13" after Article.Like.
     */
    private void requestArticleIsfavorite(String articleId, String api) {
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("articleId", articleId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(StateBean stateBean, int i) {
                        if (stateBean.Success) {
                            switch (api) {
                                case "Article.Favorite":
                                    isfavorited = true;
                                    MyToast.show("收藏成功");
                                    ivBottomFavorite.setImageResource(R.mipmap.article_details_label_collection_checked);
                                    break;
                                case "Article.Unfavorite":
                                    isfavorited = false;
                                    MyToast.show("取消收藏");
                                    ivBottomFavorite.setImageResource(R.mipmap.article_details_label_collection);
                                    break;
                                case "Article.Like":
                                    isLike = true;
                                    MyToast.show("已喜欢");
                                    ivBottomLike.setImageResource(R.mipmap.article_details_label_like_checked);
                                    bean.LikesCount = (Integer.parseInt(bean.LikesCount) + 1) + "";
                                    tvLike.setText(bean.LikesCount);
                                    break;
                                case "Article.Unlike":
                                    isLike = false;
                                    MyToast.show("取消喜欢");
                                    ivBottomLike.setImageResource(R.mipmap.article_details_label_like);
                                    bean.LikesCount = (Integer.parseInt(bean.LikesCount) - 1) + "";
                                    tvLike.setText(bean.LikesCount);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Follows or unfollows the given user. Both follow icons (toolbar and header) and isFollow
     * change together on success.
     */
    private void requestIsUserUnfollow(String userId, String api) {
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("userId", userId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(StateBean stateBean, int i) {
                        if (stateBean.Success) {
                            if (api.equals("User.Unfollow")) {
                                iv_guanzhu.setImageResource(R.mipmap.dr_guanzhu);
                                ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);
                                isFollow = false;
                            } else {
                                iv_guanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                                ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                                isFollow = true;
                            }
                        }
                    }
                });
    }

    /**
     * Uses the author id from Article.Get. Followed tells whether the reader already follows the
     * author, and both follow icons are set from it.
     */
    private void requestUserGet() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.Get")
                .addParams("id", userId)
                .addParams("fields", "Id,Avatar,Followed")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(UserBean userBean, int i) {
                        isFollow = userBean.Followed;
                        if (userBean.Followed) {
                            iv_guanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                            ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                        } else {
                            iv_guanzhu.setImageResource(R.mipmap.dr_guanzhu);
                            ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);
                        }
                    }
                });
    }

    /**
     * Loads only the first three comments as a preview. The full list is on
     * Article_comment_activity. The same call refreshes the preview after an insert or a delete.
     */
    private void requestArticleCommentSearch() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleComment.Search")
                .addParams("fields", "Id,Liked,ArticleId,Content,CreatedAt,LikesCount,UserId,ArticleContent.Content,ArticleContent.Type,User.Avatar,User.Id,User.Nickname")
                .addParams("pageIndex", "1")
                .addParams("pageSize", "3")
                .addParams("articleId", articleId)
                .addParams("callFormat", "@{1}")
                .build()
                .execute(new GenericsCallback<ArticleCommentBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(ArticleCommentBean articleCommentBean, int i) {
                        comment_result = articleCommentBean.Result;
                        // An empty first page shows the "no comments" view and hides the "more"
                        // link. The adapter is emptied in that case.
                        if (comment_result.size() == 0) {
                            ll_comment_no.setVisibility(View.VISIBLE);
                            tv_more_comment.setVisibility(View.GONE);
                            mCommentAdapter.addData(comment_result, true);
                        } else {
                            ll_comment_no.setVisibility(View.GONE);
                            tv_more_comment.setVisibility(View.VISIBLE);
                            mCommentAdapter.addData(comment_result, true);
                            // Gives the comment adapter the handler whose cases 1 and 2 send
                            // comment unlike and like.
                            mCommentAdapter.addHandler(handler);
                        }
                    }
                });

    }

    /**
     * Sends a comment like or unlike. The response is read but does not change anything here.
     */
    private void requestArticleCommentLike(String api, String commentId) {
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("commentId", commentId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(StateBean stateBean, int i) {
                        if (stateBean.Success == true) {
                        }
                    }
                });
    }

    /**
     * Loads up to six tippers for the avatar pile and the tip count line.
     */
    private void requestArticleTipSearch() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleTip.Search")
                .addParams("fields", "Id,Buyer.Avatar,Buyer.Id,Buyer.Nickname")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "6")
                .addParams("articleId", articleId)
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(ArticleBean articleBean, int i) {
                        ArrayList<ArticleBean.ResultBean> result = articleBean.Result;
                        ArrayList<String> url = new ArrayList<>();
                        String temp = "";
                        // Skips an avatar only when it repeats the one added just before it.
                        // Example: A, A, B, A gives A, B, A. Null avatars are skipped.
                        for (int j = 0; j < result.size(); j++) {
                            if (result.get(j).Buyer.Avatar != null) {
                                if (!result.get(j).Buyer.Avatar.equals(temp)) {
                                    url.add(result.get(j).Buyer.Avatar);
                                    temp = result.get(j).Buyer.Avatar;
                                }
                            }
                        }
                        // With Total 0 the text says nobody has tipped. Otherwise the count is the
                        // number of collected avatars, not Total.
                        if (articleBean.Total == 0) {
                            tv_paidnum.setText("暂无人赞赏");
                        } else {
                            tv_paidnum.setText(url.size() + "人赞赏");
                        }
                        LayoutInflater inflater = LayoutInflater.from(ArticleDetailActivity.this);
                        // At most 8 avatars are added to the pile.
                        for (int i1 = 0; i1 < url.size(); i1++) {
                            if (i1 < 8) {
                                CircleImageView praise = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
                                PicassoUtils.loadImageView(ArticleDetailActivity.this, url.get(i1).toString(), praise);
                                pileLayout.addView(praise);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new tip dialog each time. It starts on the amount card, and the channel list is
     * filled only after the change link is tapped.
     */
    private void showPayDialog() {
        mDialog = new ArticlePayDialog(this);
        CardView pay_cardview = (CardView) mDialog.findViewById(R.id.payment);
        CardView pay_channel = (CardView) mDialog.findViewById(R.id.pay_channel);
        EditText tv_message = (EditText) mDialog.findViewById(R.id.tv_message);
        TextView tv_channel = (TextView) mDialog.findViewById(R.id.tv_channel);
        TextView tv_change = (TextView) mDialog.findViewById(R.id.tv_change);
        TextView tv_cancle = (TextView) mDialog.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        ListView lv_view = (ListView) mDialog.findViewById(R.id.lv_view);
        TextView tv_tag = (TextView) mDialog.findViewById(R.id.tv_tag);
        RelativeLayout rl_diy = (RelativeLayout) mDialog.findViewById(R.id.rl_diy);
        EditText et_diy = (EditText) mDialog.findViewById(R.id.et_diy);
        payTagLayout = (FlowTagLayout) mDialog.findViewById(R.id.tag_pay_layout);
        // Mode 1 is passed to setTagCheckedMode. The select listener copies each selected index
        // into amount, so the last one wins.
        payTagLayout.setTagCheckedMode(1);
        //金额
        ArrayList<String> stringList = new ArrayList<String>();
        stringList.add("1");
        stringList.add("3");
        stringList.add("5");
        stringList.add("10");
        stringList.add("20");

        // Rows exist only after tv_change has set payChannelAdapter, so this listener can safely
        // read it. Positions match the paylist order: 0 balance, 1 WeChat, 2 Alipay.
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                payChannelAdapter.setSelectIndex(selectPosition);
                payChannelAdapter.notifyDataSetChanged();
                pay_channel.setVisibility(View.GONE);
                pay_cardview.setVisibility(View.VISIBLE);
                if (selectPosition == 0) {
                    tv_channel.setText("使用余额支付");
                } else if (selectPosition == 1) {
                    tv_channel.setText("使用微信支付");
                } else {
                    tv_channel.setText("使用支付宝支付");
                }
            }
        });

        ArticlePayTagsAdapter adapter = new ArticlePayTagsAdapter(this);
        payTagLayout.setAdapter(adapter);
        adapter.addData(stringList, true);

        // Picking a preset amount leaves custom mode and clears and hides the custom box.
        payTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                isdiy = false;
                for (int i : selectedList) {
                    amount = parent.getAdapter().getItem(i).toString();
                    et_diy.setVisibility(View.GONE);
                    tv_tag.setVisibility(View.VISIBLE);
                    et_diy.setText("");
                    rl_diy.setBackgroundResource(R.drawable.article_dark_tag_bg);
                }
            }
        });

        // The adapter is created before the balance request, but its rows are added only in the
        // User.CurrentUser callback. So available is already set when balance can be picked.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_channel.setVisibility(View.VISIBLE);
                pay_cardview.setVisibility(View.INVISIBLE);
                paylist = new ArrayList<>();
                paylist.add("余额");
                paylist.add("微信支付");
                paylist.add("支付宝支付");
                payChannelAdapter = new ArticlePayChannelAdapter(ArticleDetailActivity.this);
                payChannelAdapter.setSelectIndex(selectPosition);
                lv_view.setAdapter(payChannelAdapter);
                requestUserCurrentUser();
            }
        });
        // Custom mode clears any preset selection. The confirm button then reads et_diy.
        rl_diy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isdiy = true;
                payTagLayout.clearAllOption();
                et_diy.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.GONE);
                et_diy.setFocusable(true);
                et_diy.setFocusableInTouchMode(true);
                et_diy.requestFocus();
                rl_diy.setBackgroundResource(R.drawable.article_pay_tag_bg);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        et_diy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // setText runs this watcher again with the new text, which then passes both checks.
            // Examples: "0" or "05" become "1", and "12345" becomes "9999".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith("0")) {
                    et_diy.setText("1");
                    Editable etable = et_diy.getText();
                    Selection.setSelection(etable, etable.length());
                    MyToast.show("最小金额为1");
                }
                if (s.toString().length() > 0) {
                    if (Integer.valueOf(s.toString()) > 9999) {
                        et_diy.setText("9999");
                        Editable etable = et_diy.getText();
                        Selection.setSelection(etable, etable.length());
                        MyToast.show("最大金额不能超过9999");
                    }
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message text is stored in description, which requestAlipay sends along with
                // the amount.
                description = tv_message.getText().toString();
                if (isdiy) {
                    amount = et_diy.getText().toString();
                }
                if (amount.equals("")) {
                    MyToast.show("请先选择金额");
                    return;
                } else {
                    if (selectPosition == 0) {
                        // Balance payments are refused when the amount is more than available.
                        // Example: amount "10" with a balance of 5.0 stops here.
                        if (Double.parseDouble(amount) > available) {
                            MyToast.show("可用资金不足");
                            return;
                        }
                        requestAlipay("ArticleTip.AssetBalancePay");
                    } else if (selectPosition == 1) {
                        requestAlipay("ArticleTip.WeChatAppPaymentToken");
                    } else if (selectPosition == 2) {
                        requestAlipay("ArticleTip.AlipayAppPaymentToken");
                    }
                }
            }
        });

        mDialog.show();
    }

    private ArrayList<String> paylist;

    /**
     * Reads the reader's available balance, then fills the channel list so the adapter can show it
     * next to the balance row.
     */
    private void requestUserCurrentUser() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Asset.Available")
                .build()
                .execute(new GenericsCallback<AccountBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(AccountBean accountBean, int i) {
                        available = accountBean.Asset.Available;
                        payChannelAdapter.addData(paylist, true);
                        payChannelAdapter.setAvailable(available);
                    }
                });
    }

    /**
     * Despite the name, this serves all three channels. The api value chooses the server call and
     * which response handler runs.
     */
    private void requestAlipay(String type) {
        NetUtils.getPostFormBuilder()
                .addParams("api", type)
                .addParams("articleId", articleId)
                .addParams("amount", amount)
                .addParams("description", description)
                .build()
                .execute(new GenericsCallback<AccountBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(AccountBean accountBean, int i) {
                        if (type.equals("ArticleTip.AlipayAppPaymentToken")) {
                            alipayResponse(accountBean);
                        } else if (type.equals("ArticleTip.WeChatAppPaymentToken")) {
                            wxpayResponse(accountBean);
                        } else if (type.equals("ArticleTip.AssetBalancePay")) {
                            assetBalancePay(accountBean);
                        }
                    }
                });
    }

    /**
     * A non-null Id counts as a successful balance payment. The dialog closes, the tip pile
     * reloads and the share prompt opens.
     */
    private void assetBalancePay(AccountBean accountBean) {
        if (accountBean.Id != null) {
            MyToast.show("支付成功");
            MobclickAgent.onEvent(this, "reward");//赞赏
            mDialog.dismiss();
            requestArticleTipSearch();
            showDialog(PAYED_SHARE);
        }
    }

    /**
     * The receiver is registered before WeChat is launched so its completion broadcast can start
     * ArticleTip.Refresh. The PayReq fields are copied one for one from the server's token
     * response, with the server-supplied app id also used to register.
     */
    private void wxpayResponse(AccountBean accountBean) {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.yaopai.payreceiver");
        updataInfoReceiver = new UpDataInFoReceiver();
        registerReceiver(updataInfoReceiver, myIntentFilter);
        // 保存打赏单号，支付回调后用于刷新
        tipId = accountBean.TipId;
        String appid = accountBean.AppId;
        String noncestr = accountBean.NonceString;
        String pkg = accountBean.Package;
        String timestamp = accountBean.TimeStamp;
        String partnerid = accountBean.PartnerId;
        String prepayid = accountBean.PrepayId;
        String sign = accountBean.Sign;
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(appid);

        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = pkg;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * payV2 waits for the payment screen to finish, so it runs on a new thread. Its result map
     * goes to mHandler with what set to SDK_PAY_FLAG.
     */
    private void alipayResponse(AccountBean accountBean) {
        final String orderInfo = accountBean.Token;   // 订单信息
        // 保存打赏单号，支付回调后用于刷新
        tipId = accountBean.TipId;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ArticleDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Must stay equal to the Alipay case (1) in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives the comment adapter's messages: what 1 sends an unlike and what 2 sends a like, for
     * the "commentId" in the data bundle. getData returns an empty bundle when none was set, so a
     * missing id is just null.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();
            String commentId = bundle.getString("commentId");
            switch (msg.what) {
                case 1: {
                    if (commentId != null) {
                        requestArticleCommentLike("ArticleComment.Unlike", commentId);
                    }
                }
                break;
                case 2: {
                    if (commentId != null) {
                        requestArticleCommentLike("ArticleComment.Like", commentId);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Gets the Alipay result from the payment thread and content taps from the content adapter.
     * Case 1 expects a result map in obj, so it is reserved for the Alipay flow.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 支付宝支付结果
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
                    String resultStatus = (String) result.get("resultStatus");
                    String memo = (String) result.get("memo");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyToast.show("支付成功");
                        requestArticleTipRefresh();
                    } else {
                        MyToast.show(memo);
                    }
                }
                break;
                // Case 3 likes and case 2 unlikes the content block named by "contentId".
                case 3: {
                    String contentId = msg.getData().getString("contentId");
                    if (contentId != null) {
                        requestArticleContentLike("ArticleContent.Like", contentId);
                    }
                }
                break;
                case 2: {
                    String contentId = msg.getData().getString("contentId");
                    if (contentId != null) {
                        requestArticleContentLike("ArticleContent.UnLike", contentId);
                    }
                }
                break;
                // Remembers the tapped content block for the next comment insert and opens the
                // keyboard on the comment box.
                case 4://点击了子文章
                    Bundle data = msg.getData();
                    articleContentId = data.getString("contentId");
                    if (articleContentId != null) {
                        etComment.setFocusable(true);
                        etComment.setFocusableInTouchMode(true);
                        etComment.requestFocus();
                        InputHelper.getInstance(ArticleDetailActivity.this).showKeyboard(etComment);
                    }
                    break;
                case 5:
                    //点击了图片
                    int position = msg.getData().getInt("position");
                    // Collects the Content of every "Image" item and maps the tapped adapter
                    // position to its place in that list. Example: types Text, Image, Text, Image
                    // and position 3 give two images and index 1. If the position is not an image,
                    // index keeps its earlier value.
                    largerList.clear();
                    ArrayList<ArticleBean.ResultBean> datas = mAdapter.getDatas();
                    for (int i = 0; i <datas.size() ; i++) {
                        if (datas.get(i).Type.equals("Image")) {
                            largerList.add(datas.get(i).Content);
                            if (position == i) {index = largerList.size()-1;}
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ArticleDetailActivity.this, ArticleLargerActivity.class);
                            intent.putExtra("imageList",largerList);
                            intent.putExtra("position",index);
                            intent.putExtra("nickname",nickname);
                            startActivity(intent);
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * index and largerList are reused by each image tap. pages is -1 until the first content page
     * reports its total.
     */
    int index =0;
    private ArrayList<String> largerList = new ArrayList<>();
    int pages = -1;

    /**
     * Asks the server about the tip order in tipId. It is reached from the WeChat broadcast and
     * from an Alipay 9000 result, and Paid leads to the same steps as a balance payment.
     */
    private void requestArticleTipRefresh() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleTip.Refresh")
                .addParams("id", tipId)
                .build()
                .execute(new GenericsCallback<AccountBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(AccountBean accountBean, int i) {
                        if (accountBean.Paid == true) {
                            MyToast.show("支付成功");
                            MobclickAgent.onEvent(ArticleDetailActivity.this, "reward");//赞赏
                            requestArticleTipSearch();
                            showDialog(PAYED_SHARE);
                        }
                    }
                });
    }

    /**
     * Used through showDialog(PAYED_SHARE). The activity creates the dialog on first use and shows
     * the same instance afterwards. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        if (id == PAYED_SHARE) {
           return  new AlertDialog.Builder(this).setMessage("赞赏支持成功，将好文章分享出去吧！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shareArticle(articleId);
                            dialog.dismiss();
                        }
                    })

                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }

        return null;
    }

    /**
     * The parameter name is "ContentId" with a capital C, unlike the other calls. The response
     * does not change anything here.
     */
    private void requestArticleContentLike(String api, String contentId) {
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("ContentId", contentId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(StateBean stateBean, int i) {
                        if (stateBean.Success == true) {
                        }
                    }
                });
    }

    /**
     * Records one view of the article. Unlike the other calls it builds its own request, with the
     * User-Agent header and Constants.DEV_BASE_URL, instead of using NetUtils.
     */
    private void requestArticleView() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .addHeader("User-Agent", UiUtils.getUserAgent())
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Article.View")
                .addParams("articleId", articleId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mRecyclerView) {

                    @Override
                    public void onResponse(StateBean stateBean, int i) {
                        if (stateBean.Success == true) {
                        }
                    }
                });
    }

    private void requestArticleCommentInsert(String content) {
        PostFormBuilder builder = NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleComment.Insert")
                .addParams("articleId", articleId)
                .addParams("content", content);
        // When a content block was chosen, its id is sent so the comment is attached to that
        // block.
        if (articleContentId != null) {
            builder.addParams("articleContentId", articleContentId);
        }
        builder.build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mRecyclerView) {

            @Override
            public void onResponse(StateBean stateBean, int i) {
                // A non-null Id means the insert worked. The preview reloads and the reply state,
                // the content target and the keyboard are all reset.
                if (stateBean.Id != null) {
                    MyToast.show("添加文章评论成功");
                    requestArticleCommentSearch();
                    etComment.setHint("");
                    itemName = null;
                    articleContentId = null;
                    InputHelper.getInstance(ArticleDetailActivity.this).hideKeyboard(etComment);
                }
            }
        });

    }

    /**
     * 分享 第三方sdk
     */
    private void shareArticle(String articleId) {
        // Nothing is shared until bean has loaded. Cover, Title and the author's Nickname all come
        // from Article.Get.
        if (bean == null) {
            return;
        }
        // The shared link is SHARE_ARTICLE_URL plus the article id, with the cover as thumbnail
        // and the author's nickname in the description. Results go to UiUtils.shareListener.
        UMImage image = new UMImage(this, bean.Cover);
        UMWeb web = new UMWeb(Constants.SHARE_ARTICLE_URL + articleId);
        web.setTitle(bean.Title);
        web.setThumb(image);
        web.setDescription(bean.User.Nickname + " 在 " + "邀拍发布了一篇新文章，快来看看吧。");

        new ShareAction(this)
                .withMedia(web)
                .withText("邀拍")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(UiUtils.shareListener).open();
    }

    private void sendComment() {
        // The text is trimmed before checking. Example: " a " is rejected as too short, while " ab
        // " becomes "ab" and is sent.
        String content = etComment.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            MyToast.show("请输入评论内容");
            return;
        } else if (content.length() < 2) {
            MyToast.show("请至少输入两个字");
            return;
        }
        // The final text is written into the box and read back, so the 200-character filter also
        // limits the "@name " prefix. Clearing the box afterwards brings the bottom bar back
        // through the text watcher.
        if (!TextUtils.isEmpty(itemName)){
            // 回复某人的评论
            etComment.setText("@"+itemName+" "+content);
        }else {
            etComment.setText(content);
        }
        requestArticleCommentInsert(etComment.getText().toString().trim());
        etComment.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. The picked name gets a trailing
        // space before it is added as a mention.
        if (resultCode == 0x1010) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            String s = name + " ";
            etComment.addAtContent(id, s);
        }

    }

    /**
     * Treats the gap between the screen height and the visible frame's bottom as the keyboard, and
     * counts it as open when it is more than a fifth of the screen. Example: a 1920 screen has a
     * threshold of 384, and a visible bottom of 1100 gives 820, so the bar moves up 820. Heights
     * under 750 get an extra 123.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            int screenHeight = UiUtils.getScreenHeight();
            int keyboardHeight = screenHeight - rect.bottom; // 输入法的高度
            boolean preShowing = Math.abs(keyboardHeight) > screenHeight / 5;

            if (preShowing) {
                if (keyboardHeight<750){
                    bottomView.animate().translationY(-(keyboardHeight+123)).setDuration(0).start();
                }else {
                    bottomView.animate().translationY(-(keyboardHeight)).setDuration(0).start();
                }
                ll_bottom.setVisibility(View.GONE);
                tv_send.setVisibility(View.VISIBLE);
            } else {
                bottomView.animate().translationY(0).start();
                tv_send.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a WeChat payment was started, so it is unregistered only
        // then.
        if (updataInfoReceiver != null) {
            unregisterReceiver(updataInfoReceiver);
        }
    }

    /**
     * Only a launch marked isSplash returns to MainActivity. Other launches just close.
     */
    private void goToMainActivity() {
        if (isSplash) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity if needed and finishes. The method returns false for every key,
        // so this handler never reports a key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToMainActivity();
            finish();
        }
        return false;
    }

    /**
     * Plain entry point: no splash flag, so leaving does not open MainActivity.
     */
    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }
}
