/*
 * Shows a photographer's profile page. The header is filled from user data fetched over the
 * network, and a tab strip sits over a ViewPager of fragments, with follow and share actions and a
 * comment dialog driven by EventBus events. initData registers for events, builds the comment
 * presenters, reads the teacherId extra and requests the profile. setDataFromNet fills the header
 * on every response but builds the tabs and fragments only on the first, guarded by isCreate.
 * Comment paging state (commentPageIndex, loadingMore, comments) is shared by the initial load,
 * pull-to-refresh, load-more, insert and error callbacks, which all read trendId from the last
 * comment event.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.YPCommentAtEvent;
import com.cydaria.yaopai.model.eventbus.YPUserPageTrendCommentEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPPersonalHomepagePresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentInsertPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.YPPersonalHomepageView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.adapter.YPVlogCommentAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.ui.fragment.YPCarefullySelectedSeriesFragment;
import com.cydaria.yaopai.view.ui.fragment.YPCarefullySelectedTrendFragment;
import com.cydaria.yaopai.view.ui.fragment.YPCarefullySelectedWorksFragment;
import com.cydaria.yaopai.view.ypdialog.YPTrendCommentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters: the profile presenter comes from getPresenter, and the
 * follow, comment-list and comment-insert presenters are created by hand in initView and initData.
 */
public class YPCarefullySelectedHomePageActivity extends AbstractBaseActivity<YPPersonalHomepagePresenter, YPPersonalHomepageView> implements YPPersonalHomepageView, YPUserFollowView, YPTrendCommentView,YPTrendCommentInsertView {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;

    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.rl_bar_back)
    RelativeLayout rlBarBack;
    @BindView(R.id.rl_bar_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;


    /**
     * Cached from the latest profile response so shareHomePage can build the share title and
     * thumbnail.
     */
    private String avatar;
    private String nickname;
    private String role;
    /**
     * Mirrors the Followed flag of the last profile and decides whether a follow-button click
     * follows or unfollows.
     */
    private boolean isFollow;
    /**
     * Filled only from the profile response's Id, so it stays null until the first setDataFromNet
     * call; follow, fans and share clicks before then send null.
     */
    private String teacherId;

    private YPUserFollowPresenter ypUserFollowPresenter;
    /**
     * Remembers which follow action was last sent so userFollow can pick the matching toast and
     * new isFollow value.
     */
    String api="";

    /**
     * Filled once by setDataFromNet; running that block a second time would append duplicate
     * pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isSplash;
    /**
     * True from initData until the first profile response builds the tabs; later responses leave
     * the tab strip and pager untouched.
     */
    private boolean isCreate;

     @BindView(R.id.iv_bar_share)
     ImageView ivBarShare;



    @Override
    protected void initView() {
        // The follow presenter only exists after initView, so follow clicks depend on it having
        // run.
        ypUserFollowPresenter = new YPUserFollowPresenter(this);

    }

    @Override
    protected void initData() {
        // Set before the profile request so that the first response builds the tabs.
        isCreate = true;
        /*用于监听评论操作的eventbus*/
        EventBus.getDefault().register(this);
        ypTrendCommentPresenter = new YPTrendCommentPresenter(this);
        ypTrendCommentInsertPresenter = new YPTrendCommentInsertPresenter(this);

        isSplash = getIntent().getBooleanExtra("isSplash", false);
        // Pager swipes move the tab selection, and setupWithViewPager makes tab taps move the
        // pager.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);

        // This local is used only for the self check and the first request; the field of the same
        // name is filled later from the response.
        String teacherId = getIntent().getStringExtra("teacherId");
        // The extra must be present (start and startForFirst always set it), because equals is
        // called on it; the follow button is hidden when the page belongs to the stored user id.
        if (teacherId.equals(SPUtils.getString("userId"))){
            ivFollow.setVisibility(View.GONE);
        }
        getPresenter().getDataFromNet(teacherId);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Only launches opened through startForFirst go on to MainActivity; both the toolbar back
     * button and the system back key call this.
     */
    private void goToMainActivity() {
        if (isSplash) {
            startActivity(new Intent(this, MainActivity.class));

        }
    }

    public static void start(Context context, String teacherId) {
        Intent intent = new Intent(context, YPCarefullySelectedHomePageActivity.class);
        intent.putExtra("teacherId", teacherId);
        context.startActivity(intent);
    }

    /**
     * Same as start but also sets isSplash, so leaving this page opens MainActivity.
     */
    public static void startForFirst(Context context, String teacherId) {
        Intent intent = new Intent(context, YPCarefullySelectedHomePageActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("isSplash", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_carefully_selected_home_page;
    }

    @Override
    public YPPersonalHomepagePresenter getPresenter() {
        // Each call builds a new presenter, so the requests in initData and userFollow each go
        // through a fresh instance.
        return new YPPersonalHomepagePresenter(this);
    }

    @Override
    @RequiresApi(api = 28)
    public void setDataFromNet(UserBean personalHomePageBean) {

        avatar = personalHomePageBean.Avatar;
        nickname = personalHomePageBean.Nickname;
        role = personalHomePageBean.Role;

        GlideUtils.showHead(this, ivAvatar, avatar);
        tvDesc.setText(personalHomePageBean.PersonalStatus);
        tvName.setText(nickname);
        // The counts are numbers, converted with String.valueOf before display.
        tvFollow.setText(String.valueOf(personalHomePageBean.Statistic.FollowingsCount));
        tvFans.setText(String.valueOf(personalHomePageBean.Statistic.FollowersCount));

        if (personalHomePageBean.Followed) {
            ivFollow.setImageResource(R.mipmap.yp_icon_new_followed);
        } else {
            ivFollow.setImageResource(R.mipmap.yp_icon_new_follow);
        }
        // Only the exact string "Male" gets the male icon; every other Gender value gets the
        // female icon.
        if (personalHomePageBean.Gender.equals("Male")) {
            Drawable male = getResources().getDrawable(R.mipmap.yp_icon_male);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,male,null);
        } else {
            Drawable female = getResources().getDrawable(R.mipmap.yp_icon_female);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,female,null);
        }

        isFollow = personalHomePageBean.Followed;
        boolean photographerSelected = personalHomePageBean.Account.PhotographerSelected;
        boolean photographerVerified = personalHomePageBean.Account.PhotographerVerified;
        /* 精选摄影师*/
        if(role.contains("Photographer")){
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.mipmap.medal);
            if (role.contains("SelectedPhotographer")){
                ivIcon.setImageResource(R.mipmap.yp_icon_carefully_selected);
            }
        }
        /* 官方认证*/
        if (photographerVerified) {
            if (isCreate) {
                etlLayout.setTotal(3);
                etlLayout.addTabAndNum("套系", personalHomePageBean.Statistic.SeriesListsCount);
                etlLayout.addTabAndNum("作品", personalHomePageBean.Statistic.TrendCount);
                // The third count is the sum of tutorials and articles, e.g. 4 tutorials and 6
                // articles show 10.
                etlLayout.addTabAndNum("干货", String.valueOf(personalHomePageBean.Statistic.TutorialListsCount + personalHomePageBean.Statistic.ArticleListsCount));
                // Cleared so the profile refresh after a follow change only updates the header.
                isCreate = false;
                fragments.add(new YPCarefullySelectedSeriesFragment());
                fragments.add(new YPCarefullySelectedTrendFragment());
                fragments.add(new YPCarefullySelectedWorksFragment());
                MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
                vpView.setAdapter(adapter);
            }
        } else {
            if (isCreate) {
                etlLayout.setTotal(2);
                etlLayout.addTabAndNum("作品", personalHomePageBean.Statistic.TrendCount);
                etlLayout.addTabAndNum("干货", String.valueOf(personalHomePageBean.Statistic.TutorialListsCount + personalHomePageBean.Statistic.ArticleListsCount));
                isCreate = false;
                fragments.add(new YPCarefullySelectedTrendFragment());
                fragments.add(new YPCarefullySelectedWorksFragment());
                MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
                vpView.setAdapter(adapter);
            }
        }
        // From here on, follow, fans and share actions use the id from the response rather than
        // the intent extra.
        teacherId = personalHomePageBean.Id;
    }





    @OnClick({R.id.rl_bar_back, R.id.rl_bar_right, R.id.rl_follow, R.id.rl_fans, R.id.iv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_follow:
                // The action name is stored in api before the request so userFollow can tell which
                // one succeeded.
                if (!isFollow) {
                    api = "User.Follow";
                    ypUserFollowPresenter.getUserFollow(api, teacherId);
                } else {
                    api = "User.Unfollow";
                    ypUserFollowPresenter.getUserFollow(api,teacherId);
                }
                break;
            case R.id.rl_bar_back:
                // MainActivity is started before finishing, so a splash launch does not leave the
                // app with nothing behind it.
                goToMainActivity();
                this.finish();
                break;
            case R.id.rl_bar_right:
                shareHomePage("Photographer");
                break;
            case R.id.rl_follow:
                YPFansActivity.start(this, teacherId, "guanzhu");
                break;
            case R.id.rl_fans:
                YPFansActivity.start(this, teacherId, "fans");
                break;
        }
    }

    /**
     * Shares a web link made of the homepage URL plus teacherId; when role contains the given code
     * the title gets the photographer prefix, and a null role falls through to the plain title.
     */
    private void shareHomePage(String photographerCode) {
        UMImage umImage = new UMImage(this, avatar);
        UMWeb umWeb = new UMWeb(Constants.SHARE_HOMEPAGE_URL+teacherId);
        if (role != null && role.contains(photographerCode)) {
            umWeb.setTitle(String.format("摄影师%s分享了 TA 在邀拍的摄影故事，点击查看更多", nickname));
        } else {
            umWeb.setTitle(String.format("%s分享了 TA 在邀拍的摄影故事，点击查看更多", nickname));
        }
            // Uses the cached avatar as the thumbnail, so sharing before the profile loads has no
            // image.
            umWeb.setThumb(umImage);
            umWeb.setDescription("喜欢加个关注呀");
            new ShareAction(this).withMedia(umWeb)
                    .withText("邀拍")
                    .setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.WEIXIN_FAVORITE)
                    .setCallback(UiUtils.shareListener)
                    .open();
    }

    @Override
    public void userFollow(StateBean userFollowBean) {
        // On failure nothing changes; on success the profile is fetched again to refresh the
        // follow icon and counts, and isFollow is flipped to match the action in api.
        if (userFollowBean.Success) {
            getPresenter().getDataFromNet(teacherId);
            if (api.equals("User.Follow")) {
                isFollow = true;
                MyToast.show("关注成功");
            }else {
                MyToast.show("取消关注成功");
                isFollow = false;

            }
        }
    }




    @Override
    public void onBackPressed() {
        // The activity finishes first, then MainActivity is opened only for splash launches.
        super.onBackPressed();
        goToMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreate = false;
        // Unregisters only when registered, undoing the registration made in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 用于接收发布评论操作的方法，
     * 评论弹窗在Activity里弹起，评论相关的数据通过event bus传到这里
     * 这里接收到之后，判定trendId不为空，弹起弹窗，同时加载评论列表
     */



        private YPTrendCommentPresenter ypTrendCommentPresenter;
        /**
         * These dialog views are looked up again on every comment event and stay null until the
         * first one, so setCommentAt, refresh and paging assume the dialog has been opened.
         */
        private RecyclerView rvComment;
        private SmartRefreshLayout srlViewComment;
        private TextView tvTotalComment;
        private YPVlogCommentAdapter ypVlogCommentAdapter;
        private String trendId;
        /**
         * Starts at 1; every page-1 request clears the adapter first so results are not appended
         * to stale rows.
         */
        private int commentPageIndex = 1;
        /**
         * True while a load-more page request is out, so onError knows to roll the page back.
         */
        private boolean loadingMore;
        /**
         * The same list is handed to the comment adapter, so appending here and notifying shows
         * the new rows.
         */
        private List<CommentListBean.ResultBean> comments = new ArrayList<>();

        private ForbidEmojiEditText etComment;
        private YPTrendCommentInsertPresenter ypTrendCommentInsertPresenter;
        private ImageView ivCommentNodata;
        private ImageView ivSend;
        private SpannableString ps;

        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressLint("SetTextI18n")
        public void getComment(YPUserPageTrendCommentEvent event) {
            // Events without a trend id are ignored and open no dialog.
            if (event.getTrendId()!=null){
                YPTrendCommentDialog dialog = YPTrendCommentDialog.getInstance(this,event.fast);
                rvComment = dialog.findViewById(R.id.rv_comment);
                srlViewComment = dialog.findViewById(R.id.srl_view_comment);
                tvTotalComment = dialog.findViewById(R.id.tv_total_comment);
                ivCommentNodata = dialog.findViewById(R.id.iv_comment_nodata);
                ivSend = dialog.findViewById(R.id.iv_send);
                etComment = dialog.findViewById(R.id.et_comment);
                // The send button rejects empty input with a toast, otherwise inserts the comment
                // for the current trendId and clears the field at once.
                ivSend.setOnClickListener(view -> {
                    String temp = Objects.requireNonNull(etComment.getText()).toString();
                    if (!TextUtils.isEmpty(ps)) {
                        etComment.setText(ps+temp);
                    } else {
                        etComment.setText(temp);
                    }
                    if (TextUtils.isEmpty(etComment.getText().toString())) {
                        MyToast.show("请输入评价内容");
                        return;
                    }
                    ypTrendCommentInsertPresenter.trendCommentInsert(trendId, etComment.getText().toString());
                    etComment.setText("");
                });

                etComment.setForbidEmojiListener(new ForbidEmojiEditText.ForbidEmojiListener() {
                    @Override
                    public void forbidEmojiListener() {
                        // Starts Article_AtList with this activity's context when the edit text
                        // fires its listener.
                        Article_AtList.start(mContext,true);
                    }
                });
                etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        // Unlike the send button, this path has no empty check and does not clear
                        // the field here; setCommentInsertData clears it on success.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            String content = etComment.getText().toString();
                            if (!TextUtils.isEmpty(ps)) {
                                etComment.setText(ps + content);
                            } else {
                                etComment.setText(content);
                            }
                            ypTrendCommentInsertPresenter.trendCommentInsert(trendId, etComment.getText().toString());
                            return true;
                        }
                        return false;
                    }
                });

                // Pull-to-refresh and load-more on the dialog's layout come back through
                // downOnRefresh and loadMore below.
                initRefreshLayout(srlViewComment);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);

                //1、新建LinearLayoutManager对象
                //2、设置RecyclerView的布局管理器
                rvComment.setLayoutManager(layoutManager);

                //3、设置RecyclerView的adapter
                ypVlogCommentAdapter = new YPVlogCommentAdapter(this, comments, R.layout.yp_recycle_vlog_comment);
                // The adapter is built over the shared comments list.
                rvComment.setAdapter(ypVlogCommentAdapter);

                //4、显示
                dialog.show();

                // Stored before the first request because refresh, load-more and comment insertion
                // all read trendId from this field.
                trendId = event.getTrendId();

                // A new trend restarts paging at page 1 with an empty list.
                ypVlogCommentAdapter.clearData();
                commentPageIndex = 1;
                ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, event.getTrendId());
            }
        }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCommentAt(YPCommentAtEvent event) {
        /*评论的@*/
        String name = "@" + event.getNickname() + " ";
        String userId = event.getUserId();
        SpannableString atName = new SpannableString(name);
        // The colour span covers the whole "@name " text, e.g. 0 to 5 for "@abc "; being
        // inclusive-exclusive, text typed after it keeps the normal colour.
        atName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, (name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etComment.append(atName);

    }
/*评论信息的回调*/
    @Override
    public void getTrendCommentList(CommentListBean ypTrendCommentBean) {
        // Any response ends a load-more, so a later error for another request does not roll the
        // page back.
        loadingMore = false;
        int total = ypTrendCommentBean.getTotal();
        tvTotalComment.setText("全部评论 "+total);

        List<CommentListBean.ResultBean> result = ypTrendCommentBean.getResult();
        // Non-empty pages are appended. An empty page shows the no-data image only when it is page
        // 1, and any empty page tells the refresh layout there is no more data.
        if (result.size() > 0) {
            ivCommentNodata.setVisibility(View.GONE);
            comments.addAll(result);
            ypVlogCommentAdapter.notifyDataSetChanged();
        } else {
            if (commentPageIndex == 1) {
                /*进入无数据界面*/
                ivCommentNodata.setVisibility(View.VISIBLE);
            }
            srlViewComment.setNoMoreData(true);
        }
    }
/*评论结果的回调*/
    @Override
    public void setCommentInsertData(StateBean ypTrendCommentInsertBean) {
        /*评论插入数据,*/
        if (!TextUtils.isEmpty(ypTrendCommentInsertBean.Id)) {
            etComment.setText("");
            HideUtil.hideSoftKeyboard(etComment);
            MyToast.show("发表成功");
            commentPageIndex = 1;
            ypVlogCommentAdapter.clearData();
            ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
        }
    }

    @Override
    public void setCommentDeleteData(StateBean ypTrendCommentDeleteBean) {

    }
/*下拉刷新*/
    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // Resets to page 1 and empties the list before asking for the first page again.
        commentPageIndex = 1;
        ypVlogCommentAdapter.clearData();
        ypVlogCommentAdapter.notifyDataSetChanged();
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
    }
/*上拉加载更多*/
    @Override
    public void loadMore() {
        super.loadMore();
        // The page number is advanced before the request and is rolled back in onError if the
        // request fails, so the next load asks for that page again.
        commentPageIndex++;
        loadingMore = true;
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only a failed load-more past page 1 is undone, e.g. a failed request for page 3 returns
        // the index to 2, so the next load-more asks for page 3 again.
        if (loadingMore && commentPageIndex > 1) {
            loadingMore = false;
            commentPageIndex--;
        }
    }
}
