/*
 * Drives the app's home screen: a collapsible header with a banner, a horizontal tag list,
 * shortcut entries and coin and message icons, above a two-page pager of follow and recommend
 * feeds, plus a comment dialog for trends. initView and initData create the views and presenters,
 * and initListener wires the listeners. The presenters answer through the View interface methods
 * implemented here: banner, tags, notice count, share points, comment list and comment insert.
 * EventBus events from other screens open the comment dialog, add @mentions, expand the header and
 * trigger coin feedback, so the fragment registers in initData and unregisters in onDestroy. The
 * comment dialog's views, the current trendId and commentPageIndex are shared state that later
 * presenter callbacks and the refresh handlers read.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.listener.AppBarStateChangeListener;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.eventbus.YPCollapsingAppbarEvent;
import com.cydaria.yaopai.model.eventbus.YPCommentAtEvent;
import com.cydaria.yaopai.model.eventbus.YPHomeTrendCommentEvent;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.BannerUtils;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.ShareGetPointsPresenter;
import com.cydaria.yaopai.mvp.presenter.YPGetNoticeNumPresenter;
import com.cydaria.yaopai.mvp.presenter.YPHomeRecommendPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentInsertPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentPresenter;
import com.cydaria.yaopai.mvp.presenter.threndpresent.CommentPresenter;
import com.cydaria.yaopai.mvp.views.ShareGetPointsView;
import com.cydaria.yaopai.mvp.views.YPGetNoticeNumView;
import com.cydaria.yaopai.mvp.views.YPHomeRecommendView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.adapter.YPHomeTypeAdapter;
import com.cydaria.yaopai.view.adapter.YPVlogCommentAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.Article_AtList;
import com.cydaria.yaopai.view.ui.activity.SearchActivity;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_BannerLinkActivity;
import com.cydaria.yaopai.view.ui.activity.YPArticleListActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPHomeCircleActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.cydaria.yaopai.view.ui.activity.YPMineYBActivity;
import com.cydaria.yaopai.view.ui.activity.YPPunchLocationActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPVlogActivity;
import com.cydaria.yaopai.view.ui.activity.YpMessageActivity;
import com.cydaria.yaopai.view.ypdialog.YPTrendCommentDialog;
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for five presenters at once. Its own generic presenter supplies banner data,
 * while the notice, share-points and two comment presenters are built by hand and kept in fields.
 */
public class YPHomeFragment extends AbstractBaseFragment<YPHomeRecommendPresenter, YPHomeRecommendView> implements ShareGetPointsView, YPGetNoticeNumView, YPHomeRecommendView, YPTrendCommentView,YPTrendCommentInsertView{
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.ll_vlog)
    LinearLayout llVlog;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.rl_tag_all)
    RelativeLayout rlTagAll;
    @BindView(R.id.banner)
    Banner mBanner;
    // Banner----------------------------
    private List<String> bannerStr = new ArrayList<>();
    private SpannableString ps;
    /**
     * Set from the most recently opened comment dialog in getComment and null until the first
     * YPHomeTrendCommentEvent, so setCommentAt and setCommentInsertData depend on a dialog having
     * been opened.
     */
    private ForbidEmojiEditText etComment;
    private SmartRefreshLayout srlViewComment;
    private ImageView ivCommentNodata;

    @BindView(R.id.rl_jinbi)
    RelativeLayout rlJinbi;
    @BindView(R.id.iv_zhalie)
    ImageView ivZhalie;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    /**
     * Sum of the three unread totals from the last setNoticeNum; it only decides whether the badge
     * shows.
     */
    private int noticeNum;

    private YPHomeTypeAdapter ypHomeTrendTagAdapter;
    /**
     * Backing list handed to the tag adapter in initView; setTrendTagData appends through the
     * adapter's addData rather than replacing it.
     */
    private List<TrendTagBean.ResultBean> trendtagList = new ArrayList<>();

    /**
     * Re-read from preferences in initData and on every onResume, so a login or logout done
     * elsewhere is seen when returning here; an empty value means not logged in.
     */
    private String token;

    private int pageTag = 1;
    private YPGetNoticeNumPresenter ypGetNoticeNumPresenter;
    private RecyclerView rvComment;
    private ImageView ivSend;
    private YPVlogCommentAdapter ypVlogCommentAdapter;
    /**
     * 1-based page of comments last requested. It is reset to 1 whenever a dialog opens, a comment
     * is inserted or the list is pulled down, raised by loadMore and stepped back by onError.
     */
    private int commentPageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * Shared with every comment adapter created in getComment; getTrendCommentList appends each
     * page here and then notifies the adapter.
     */
    private List<CommentListBean.ResultBean> comments = new ArrayList<>();
    private YPTrendCommentPresenter ypTrendCommentPresenter;
    private YPTrendCommentInsertPresenter ypTrendCommentInsertPresenter;
    /**
     * Trend whose comments the open dialog shows; every list and insert request after the dialog
     * opens reads this field rather than the event.
     */
    private String trendId;
    private TextView tvTotalComment;
    private CommentPresenter commentPresenter;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_notice)
    View tvNotice;
    private ShareGetPointsPresenter shareGetPointsPresenter;

    public static YPHomeFragment getInstance() {
        return new YPHomeFragment();
    }
    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_home;
    }


    @Override
    protected void initView(View view) {
        // Horizontal list for trend tags. The adapter shares trendtagList, so later additions
        // appear without building a new adapter.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvView.setLayoutManager(linearLayoutManager1);
        ypHomeTrendTagAdapter = new YPHomeTypeAdapter(getActivity(), trendtagList, R.layout.yp_recycle_trendtag_search);
        rvView.setAdapter(ypHomeTrendTagAdapter);
        // Used by getPoint for SharePoints events; its reply comes back in trendShareSuccess.
        shareGetPointsPresenter = new ShareGetPointsPresenter(this);
    }

    @Override
    @RequiresApi(api = 28)
    protected void initData() {
        // getPresenter builds a fresh presenter and asks it for banner data; the result comes back
        // through setBannerFromNet.
        getPresenter().getBannerData();


        // Sized for two tabs of 88 dp each, converted to pixels. Tab order must match the fragment
        // order below: index 0 is follow, index 1 is recommend.
        etlLayout.setTotal(2);
        etlLayout.setTotalwidth(UiUtils.dip2px(getContext(), 88));
        etlLayout.addTab("关注");
        etlLayout.addTab("推荐");

        token = SPUtils.getString("token");
        ypGetNoticeNumPresenter = new YPGetNoticeNumPresenter(this);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(YPHomeFollowFragment.getInstance());
        fragmentList.add(YPHomeRecommendFragment.getInstance());
        // The child fragment manager ties the two feed fragments to this fragment's lifecycle
        // rather than the activity's.
        MyFragmentAdapter lvpagerAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        vpView.setAdapter(lvpagerAdapter);
        // The page listener keeps the tab indicator in step with swipes, and setupWithViewPager
        // links tab taps back to the pager.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);

        // Registers for the @Subscribe handlers below; this is paired with the guarded unregister
        // in onDestroy. The pager then opens on page 1, the recommend feed.
        EventBus.getDefault().register(this);
        // 默认定位到推荐
        vpView.setCurrentItem(1);

        // Comment presenters for the trend dialog: list replies go to getTrendCommentList and
        // insert replies go to setCommentInsertData.
        ypTrendCommentPresenter = new YPTrendCommentPresenter(this);
        ypTrendCommentInsertPresenter = new YPTrendCommentInsertPresenter(this);

    }
    @Override
    protected void initListener() {
        super.initListener();
        // Persists under Constants.COLLAPSED whether the header is fully collapsed. The value is
        // true only in the collapsed state and false both when expanded and in between, so readers
        // see "collapsed" only when the header fully is.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    SPUtils.save(Constants.COLLAPSED,false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    SPUtils.save(Constants.COLLAPSED,true);

                } else {
                    //中间状态
                    SPUtils.save(Constants.COLLAPSED,false);
                }
            }
        });

        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected page under Constants.HOMETYPE: 0 for the follow feed and 1
                // for recommend, following the fragment order in initData.
                SPUtils.save(Constants.HOMETYPE,position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks registration first, so destroying an instance that never reached initData does
        // not try to unregister a subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Expands the header with animation when another screen asks for it; an event with isExpend
     * false changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAppBarExpend(YPCollapsingAppbarEvent event) {
        if (event.isExpend){
            int homeViewType = SPUtils.getInt(Constants.HOMETYPE);
            appBar.setExpanded(true,true);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCommentAt(YPCommentAtEvent event) {
        String nickname = "@" + event.getNickname() + " ";
        String userId = event.getUserId();
        SpannableString sp = new SpannableString(nickname);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue));
        sp.setSpan(span, 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etComment.append(sp);
    }
    /**
     * Handles three kinds of point events by their type string; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPoint(GetTrendLikePointsEvent event) {
        if (event.getType().equals("Trend.Like")) { //赚积分
            // Plays the coin animation on ivZhalie, showing it when the animation starts and
            // hiding it when it ends. The null check covers the field being cleared before the
            // animation finishes.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_home_jinbi);
            ivZhalie.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ivZhalie.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (ivZhalie != null) {
                        ivZhalie.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else if (event.getType().equals("addTrendPoints")) {
            // Only positive awards show a dialog. Exactly 10 points gets the first-publish
            // message, and any other positive amount gets the general one, so 5 shows "发布作品成功！".
            if(event.getPoints()>0){
                if(event.getPoints()==10){
                    showYPoints(event.getPoints(), "首次发布作品成功！");
                }else{
                    showYPoints(event.getPoints(), "发布作品成功！");
                }

            }
        }else if(event.getType().equals("SharePoints")){
            // Share events without a trend id are dropped; otherwise the share is reported, and
            // any points come back in trendShareSuccess.
            if(event.getTrendId()!=null){
                shareGetPointsPresenter.shareTrend(event.getTrendId());
            }
        }
    }

    /**
     * Builds a new presenter bound to this fragment each time it is called.
     */
    @Override
    public YPHomeRecommendPresenter getPresenter() {
        return new YPHomeRecommendPresenter(this);
    }

    /**
     * Shows the points dialog and dismisses it after 1500 ms. Handler() binds to the calling
     * thread's looper, so callers need a looper thread such as the main thread the event handlers
     * run on.
     */
    private void showYPoints(int points, String useage) {
        YaoBiDialog yaoBiDialog = new YaoBiDialog(getActivity(), points, useage);
        yaoBiDialog.show();
        new Handler().postDelayed(() -> {
            yaoBiDialog.dismiss();
        }, 1500);
    }

    @Override
    public void trendShareSuccess(BaseBean baseBean) {
        if(baseBean.isSuccess()){
            if (baseBean.getExtras().size()>1) {
                if(baseBean.getExtras().get(1).getType().equals("UserPoints")
                        && baseBean.getExtras().get(1).getPoints()>0){
                    showYPoints(baseBean.getExtras().get(1).getPoints(), "分享作品成功！");
                }
            }
        }
    }

    @OnClick({R.id.tv_search, R.id.rl_jinbi, R.id.rl_msg, R.id.ll_vlog,R.id.ll_article, R.id.ll_circle, R.id.ll_location, R.id.ll_order, R.id.ll_area})
    public void onViewClicked(View view) {
        // Dispatches header clicks by view id; an id without a case falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_jinbi:
                // The coin screen opens only for a saved user_id; with none, the click is silently
                // ignored.
                String user_id = SPUtils.getString("user_id");
                if (!TextUtils.isEmpty(user_id)) {

                    YPMineYBActivity.start(getActivity(), user_id);
                }
                break;
            case R.id.rl_msg:
                // Uses the token refreshed in onResume. Without one, the login selector opens
                // instead of the message screen.
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), YpMessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), YPLoginSeleterActivity.class));
                    break;
                }
                break;
            case R.id.tv_search: //search
                startActivity(new Intent(getActivity(),
                        SearchActivity.class));
                break;
            case R.id.ll_vlog: //vlog
                YPVlogActivity.start(mContext, 0);
                break;
            case R.id.ll_article: //穿搭文章列表
                YPArticleListActivity.start(getActivity());
                break;
            case R.id.ll_circle: //圈子
                Intent circleIntent = new Intent(mContext,
                        YPHomeCircleActivity.class);
                mContext.startActivity(circleIntent);
                break;
            case R.id.ll_location: //打卡
                // Punch-in needs a saved city name, and the city id is passed on as a string. With
                // no city chosen, it posts the same YPSpendYBViewMoreEvent(1) as the order entry.
                int cityId = SPUtils.getInt("locationId");
                String cityName = SPUtils.getString("cityName");
                if(!TextUtils.isEmpty(cityName)){
                    YPPunchLocationActivity.start(getActivity(),String.valueOf(cityId),cityName);
                }else{ //未选择定位
                    //selector = 1 : 空订单
                    EventBus.getDefault().post(new YPSpendYBViewMoreEvent(1));
                }
                break;
            case R.id.ll_order: //空订单
                 EventBus.getDefault().post(new YPSpendYBViewMoreEvent(1));
                break;
        }
    }

    /**
     * Refreshes the token on every return to the screen. When logged in it asks for unread counts,
     * which arrive in setNoticeNum; when logged out it hides the badge at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        token = SPUtils.getString("token");
        if (!TextUtils.isEmpty(token)) {
            ypGetNoticeNumPresenter.getUnReadMsgNum();
        } else {
            tvNotice.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void setNoticeNum(JsonElement jsonElement) {
        try {
            JSONObject jsonObject = new JSONObject(jsonElement.toString());
            TutorialBean tutorialBean = JSON.parseObject(jsonObject.getString("Notice.Search"), TutorialBean.class);//系统通知
            ArticleCommentBean commentBean = JSON.parseObject(jsonObject.getString("MessageComment.Search"), ArticleCommentBean.class);//评论通知
            ArticleCommentBean msgBean = JSON.parseObject(jsonObject.getString("MessageCall.Search"), ArticleCommentBean.class);//提醒通知
            noticeNum = tutorialBean.Total + commentBean.Total + msgBean.Total;
            if (noticeNum > 0) {
                tvNotice.setVisibility(View.VISIBLE);
            } else {
                tvNotice.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置banner
    @Override
    public void setBannerFromNet(BannerBean bannerBean) {


        // Sizes both the banner and its inner container to the full screen width and a third of
        // that in height, using integer division, so a 1080 px screen gives 1080 by 360. This
        // happens even when bannerBean is null.
        ViewGroup.LayoutParams bannerParams = mBanner.getLayoutParams();
        bannerParams.width = UiUtils.getScreenWidth();
        bannerParams.height=UiUtils.getScreenWidth() / 3;
        mBanner.setLayoutParams(bannerParams);

        RelativeLayout bannerContainer = mBanner.findViewById(R.id.bannerContainer);
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.width=UiUtils.getScreenWidth();
        layoutParams.height=UiUtils.getScreenWidth() / 3;
        bannerContainer.setLayoutParams(layoutParams);
        if (bannerBean != null) {
            // Rebuilds the image list from scratch so repeated responses don't pile up old URLs.
            // The list keeps the order of getItems, so a click position maps back to the same
            // item.
            bannerStr.clear();
            for (int i = 0; i < bannerBean.getItems().size(); i++) {
                String path = bannerBean.getItems().get(i).getImage();
                bannerStr.add(path);
            }
            BannerUtils.setBanner(mBanner, bannerStr, false);
            // Maps a clicked slide to a screen by its action string, and unknown actions do
            // nothing. For Link the URL is HTML_BASE_URL followed by the slide position, so
            // position 2 appends "2", and the item's fields travel as extras.
            mBanner.setOnBannerListener(pos -> {
                BannerBean.ItemsBean itemsBean = bannerBean.getItems().get(pos);
                switch (itemsBean.getAction()) {
                    case "Link":
                        Intent intent = new Intent(mContext, WoDe_BannerLinkActivity.class);
                        intent.putExtra("url",Constants.HTML_BASE_URL+pos);
                        intent.putExtra("title",itemsBean.getTitle());
                        intent.putExtra("data",itemsBean.getData());
                        intent.putExtra("action",itemsBean.getAction());
                        intent.putExtra("content",itemsBean.getContent());
                        mContext.startActivity(intent);
                        break;
                    case "TrendTag": //搭配主题
                        Intent tagDes = new Intent(mContext, TrendDescActivity.class);
                        tagDes.putExtra("id", itemsBean.getData());
                        mContext.startActivity(tagDes);
                        break;

                    case "Article": //文章详情
                        Intent articleIntent = new Intent(mContext, ArticleDetailActivity.class);
                        articleIntent.putExtra("articleId",itemsBean.getData());
                        mContext.startActivity(articleIntent);
                        break;
                    case "Tutorial": //图文教程
                        YPTutorialDetailActivity.start(mContext, itemsBean.getData());
                        break;
                    case "User": //个人主页
                        YPCarefullySelectedHomePageActivity.start(mContext, itemsBean.getData());
                        break;
                    case "Trend": //作品详情
                        YPTrendDetailActivity.start(mContext,String.valueOf(itemsBean.getData()));
                        break;
                }
            });
        }
    }

    @Override
    public void setTrendTagData(TrendTagBean trendTagBean) {
        List<TrendTagBean.ResultBean> result = trendTagBean.getResult();
        ypHomeTrendTagAdapter.addData(result);
    }

    //评论
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComment(YPHomeTrendCommentEvent event) {
        // Events without a trend id are ignored. Otherwise it gets a dialog and stores its views
        // in fields so later presenter callbacks update this dialog. It then wires the send,
        // @-list and editor handlers, shows the dialog and requests page 1 for the event's trend.
        if (event.getTrendId() != null) {
            YPTrendCommentDialog ypTrendCommentDialog = YPTrendCommentDialog.getInstance(getActivity(),event .fast);
            rvComment = ypTrendCommentDialog.findViewById(R.id.rv_comment);
            srlViewComment = ypTrendCommentDialog.findViewById(R.id.srl_view_comment);
            tvTotalComment = ypTrendCommentDialog.findViewById(R.id.tv_total_comment);
            ivCommentNodata = ypTrendCommentDialog.findViewById(R.id.iv_comment_nodata);
            ivSend = ypTrendCommentDialog.findViewById(R.id.iv_send);
            etComment = ypTrendCommentDialog.findViewById(R.id.et_comment);

            // Send reads the box, refuses empty input with a toast, posts the text for the current
            // trendId and clears the box; the list reload happens in setCommentInsertData on
            // success.
            ivSend.setOnClickListener(view -> {
                String atContent = Objects.requireNonNull(etComment.getText()).toString();
                if (!TextUtils.isEmpty(ps)) { //支持@
                    etComment.setText(ps + atContent);
                } else {
                    etComment.setText(atContent);
                }
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    MyToast.show("请输入评价内容");
                    return;
                }
                ypTrendCommentInsertPresenter.trendCommentInsert(trendId,etComment.getText().toString());
                etComment.setText("");
            });
            // The edit text's forbid-emoji callback opens Article_AtList with true.
            etComment.setForbidEmojiListener(() -> {
                Article_AtList.start(mContext, true);
            });
            etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == KeyEvent.KEYCODE_BACK) {
                        String atContent = etComment.getText().toString();
                        if (!TextUtils.isEmpty(ps)) { //支持@
                            etComment.setText(ps + atContent);
                        } else {
                            etComment.setText(atContent);
                        }
                        ypTrendCommentInsertPresenter.trendCommentInsert(trendId,etComment.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
            // 刷新加载
            initRefreshLayout(srlViewComment);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvComment.setLayoutManager(linearLayoutManager);
            // A new adapter is built for each dialog over the same comments list, so the list is
            // shared from one dialog to the next.
            ypVlogCommentAdapter = new YPVlogCommentAdapter(getActivity(), comments, R.layout.yp_recycle_vlog_comment);
            rvComment.setAdapter(ypVlogCommentAdapter);

            ypTrendCommentDialog.show();
            // trendId must be set before the first request, because paging, refresh and insert all
            // read the field. The page resets to 1 and the adapter is cleared so comments from a
            // previous trend don't remain.
            trendId = event.getTrendId();
            ypVlogCommentAdapter.clearData();
            commentPageIndex = 1;
            ypTrendCommentPresenter.getDataTrendComment(commentPageIndex,event.getTrendId());
        }
    }

    /**
     * Handles one page of comments. It clears loadingMore so a later error doesn't roll the page
     * back, and shows the total, such as "全部评论 12".
     */
    @Override
    public void getTrendCommentList(CommentListBean commentListBean) {
        loadingMore = false;
        int total = commentListBean.getTotal();
        tvTotalComment.setText("全部评论 "+total);
        List<CommentListBean.ResultBean> result = commentListBean.getResult();
        // A non-empty page hides the no-data image and is appended to the shared list. An empty
        // page shows the image only on page 1, and on any page tells the refresh layout there is
        // no more data, so load-more stops.
        if (result.size() > 0) {
            ivCommentNodata.setVisibility(View.GONE);
            comments.addAll(result);
            ypVlogCommentAdapter.notifyDataSetChanged();
        } else {
            if (commentPageIndex == 1) {
                ivCommentNodata.setVisibility(View.VISIBLE);
            }
            srlViewComment.setNoMoreData(true);
        }
    }

    @Override
    public void setCommentDeleteData(StateBean data) {

    }

    @Override
    public void setCommentInsertData(StateBean data) {
        // Success means a non-empty Id on the returned state. The box is then cleared, the
        // keyboard hidden and the list reloaded from page 1 so the new comment shows; any other
        // reply is ignored silently.
        if(!TextUtils.isEmpty(data.Id)){
            etComment.setText("");
            HideUtil.hideSoftKeyboard(etComment);
            MyToast.show("发表成功");
            commentPageIndex =1;
            ypVlogCommentAdapter.clearData();
            ypTrendCommentPresenter.getDataTrendComment(commentPageIndex,trendId);
        }
    }

    /**
     * Pull-down refresh for the comment dialog: after clearing the adapter, it restarts at page 1
     * for the current trendId.
     */
    @Override
    public void downOnRefresh() { //下拉刷新
        super.downOnRefresh();
        commentPageIndex = 1;
        ypVlogCommentAdapter.clearData();
        ypVlogCommentAdapter.notifyDataSetChanged();
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex,trendId);
    }

    @Override
    public void loadMore() { //上拉加载
        super.loadMore();
        // Advances the page before requesting and sets loadingMore so onError can undo the step if
        // this request fails.
        commentPageIndex++;
        loadingMore = true;
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex,trendId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only a failed load-more beyond page 1 is undone: if page 3 fails, the index returns to
        // 2, so the next loadMore asks for page 3 again. Errors while loadingMore is false leave
        // the index alone.
        if (loadingMore && commentPageIndex > 1) {
            loadingMore = false;
            commentPageIndex--;
        }
    }

    boolean loading = false;
}
