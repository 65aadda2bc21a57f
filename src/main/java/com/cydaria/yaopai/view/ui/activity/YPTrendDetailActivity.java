/*
 * Shows one trend (a post) and lets the user react to it. The trend id comes from the launching
 * intent, and the detail presenter returns a TrendBaen to setDataFromNet. That method fills the
 * media pager, series card, author row, tags and the like, favorite and follow states. Comments,
 * likes, follows, favorites, share points and browse records each go through their own presenter,
 * which reports back through the view interfaces this class implements. EventBus events posted
 * elsewhere trigger comment delete, comment like, reply and share-point requests. Counts live only
 * as numbers in TextViews and are adjusted in place after each action.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.YPDeleteTrendRefreshWorksEvent;
import com.cydaria.yaopai.model.eventbus.YPGetPointsForShareEvent;
import com.cydaria.yaopai.model.eventbus.YPRefreshTrendCommentEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendCommentDeleteEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendCommentLikeEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.presenter.ShareGetPointsPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendBrowsePresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentInsertPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentLikePresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.MorePopuWindowView;
import com.cydaria.yaopai.mvp.views.ShareGetPointsView;
import com.cydaria.yaopai.mvp.views.YPTrendBrowseView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.adapter.YPTrendTagAdapter;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5Interface;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5ViewPager;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.cydaria.yaopai.view.myview.window.DeleteCommentPopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.cydaria.yaopai.view.ui.fragment.YPTrendCommentFragment;
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements every view callback its presenters need, so each presenter passes its results
 * straight back to this activity.
 */
public class YPTrendDetailActivity extends AbstractBaseActivity<YPTrendDetailPresenter, YPTrendDetailView>
        implements YPTrendDetailView, Mu5Interface, YPTrendCommentLikeView, YPUserFollowView,
        MorePopuWindowView, YPTrendCommentInsertView, OnChangeBgListener, AppBarLayout.OnOffsetChangedListener, ShareGetPointsView,YPTrendBrowseView {

    /**
     * Bound through an id from the picture library's R class; onOffsetChanged shows or hides this
     * toolbar as the app bar scrolls.
     */
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Media pager; it receives this activity as its Mu5Interface in setDataFromNet and calls back
     * onIndexChange and onLoadImage.
     */
    @BindView(R.id.vp_view)
    Mu5ViewPager vpView;
    @BindView(R.id.tv_photos)
    TextView tvPhotos;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;
    @BindView(R.id.iv_series)
    ImageView ivSeries;
    @BindView(R.id.tv_series_name)
    TextView tvSeriesName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_role)
    TextView tvRole;
    /**
     * Its text must stay a plain integer, because comment insert and delete parse it with
     * Integer.valueOf to compute the new count.
     */
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Holds the like count as plain digits, which the like click parses; its selected state
     * mirrors whether the trend is liked.
     */
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_bar_name)
    TextView tvBarName;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Selected means the author is followed; the follow click toggles from this state, not from
     * the server data.
     */
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_total_comment)
    TextView tvTotalComment;
    /**
     * Hosts the comment fragment and also serves as the anchor for the more popup.
     */
    @BindView(R.id.vp_view_comment)
    ViewPager vpViewComment;
    /**
     * Shown while the input is blank and swapped with btnSend by the text watcher.
     */
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.et_content)
    ForbidEmojiEditText etContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Anchor view for the delete-comment popup.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_name_bar)
    RelativeLayout rlNameBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private YPTrendCommentLikePresenter ypTrendCommentLikePresenter;
    private YPUserFollowPresenter ypUserFollowPresenter;
    private MorePopuWindowPresent morePopuWindowPresent;
    private YPTrendCommentInsertPresenter ypTrendCommentInsertPresenter;
    private ShareGetPointsPresenter shareGetPointsPresenter;

    /**
     * Read from the "trendId" extra; used for browse, load, like, favorite and comment calls.
     */
    private String trendId;
    /**
     * Null until setDataFromNet runs; the click handler reads it for the author page, series,
     * follow, share and comment screens.
     */
    private TrendBaen mTrendBaen;
    /**
     * Parsed from the trend content JSON in the same order as covers, so pager position i maps to
     * element i here.
     */
    private ArrayList<ReleaseResultBean> releaseResultBeans;
    /**
     * Cover URLs fed to the pager; its size is the denominator of the "n/total" counter.
     */
    ArrayList<String> covers = new ArrayList<>();
    private YPTrendTagAdapter ypTrendTagAdapter;
    private String currentUserId;
    /**
     * Shared with the tag adapter by reference; tags are appended after the adapter exists and
     * then notified.
     */
    private List<TrendBaen.TagsBean> trendTags = new ArrayList<>();
    private SpannableString ps;
    /**
     * The last player handed to onLoadImage; lifecycle methods pause, resume and release only this
     * one.
     */
    private StandardGSYVideoPlayer videoPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_trend_detail;
    }

    /**
     * Creates the side presenters and the comment pager before any data arrives; the presenter
     * fields must exist before events or clicks use them.
     */
    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for as long as the activity lives.
        EventBus.getDefault().register(this);
        ypTrendCommentLikePresenter = new YPTrendCommentLikePresenter(this);
        ypUserFollowPresenter = new YPUserFollowPresenter(this);
        morePopuWindowPresent = new MorePopuWindowPresent(this);
        ypTrendCommentInsertPresenter = new YPTrendCommentInsertPresenter(this);
        shareGetPointsPresenter = new ShareGetPointsPresenter(this);

        // A single YPTrendCommentFragment is placed in the pager to show the comment list.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new YPTrendCommentFragment());
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        vpViewComment.setAdapter(fragmentAdapter);

        // Tags are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvTag.setLayoutManager(gridLayoutManager);

    }

    /**
     * Records a browse, caches the current user id and starts loading the trend.
     */
    @Override
    protected void initData() {
        trendId = getIntent().getStringExtra("trendId");
        // The browse is recorded only when a stored token is non-empty.
        if (!TextUtils.isEmpty(SPUtils.getString("token"))){
            YPTrendBrowsePresenter ypTrendBrowsePresenter=new YPTrendBrowsePresenter(this);
            ypTrendBrowsePresenter.getAddTrendBrowse(trendId);
        }

        // Read before the load is requested because setDataFromNet compares it with the author id
        // to decide whether the follow button shows.
        currentUserId = SPUtils.getString("user_id");
        // getPresenter builds a new presenter, so this load runs on a fresh instance.
        getPresenter().getDataFromNet(trendId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        appBar.addOnOffsetChangedListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Whitespace-only input counts as empty: typing "  " keeps llOther visible and the
            // send button hidden.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    llOther.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                } else {
                    llOther.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                }
            }
        });

        // This listener opens Article_AtList with request code 4105; onActivityResult appends the
        // chosen name.
        etContent.setForbidEmojiListener(() -> {
            Intent intent = new Intent(mContext, Article_AtList.class);
            startActivityForResult(intent, 4105);
        });
    }

    @Override
    public YPTrendDetailPresenter getPresenter() {
        // Returns a new presenter on every call rather than a stored one.
        return new YPTrendDetailPresenter(this);
    }

    /**
     * Fills every part of the screen from one loaded trend and stores it in mTrendBaen for the
     * click handlers.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void setDataFromNet(TrendBaen trendBaen) {
        mTrendBaen = trendBaen;

        // Content is a JSON array of media items; each item's cover URL is appended to covers in
        // order, and the counter starts at "1/total", e.g. "1/4" for four items.
        releaseResultBeans = (ArrayList<ReleaseResultBean>) JSON.parseArray(trendBaen.getContent(), ReleaseResultBean.class);
        for (int i = 0; i < releaseResultBeans.size(); i++) {
            covers.add(releaseResultBeans.get(i).getURL_Cover());
        }
        vpView.setData(covers, this);
        tvPhotos.setText("1/" + covers.size());

        if (trendBaen.getSeries() != null) {
            rlSeries.setVisibility(View.VISIBLE);
            tvSeriesName.setText(trendBaen.getSeries().getName());
            String price = trendBaen.getSeries().getPrice();
            // A price of "199.00" contains ".00", so its last three characters are dropped and it
            // shows "￥199"; "199.50" shows unchanged.
            if (price.contains(".00")) {
                tvPrice.setText("￥" + price.substring(0, price.length() - 3));
            } else {
                tvPrice.setText("￥" + price);
            }
            // Loads the series cover with a corner radius of 4.
            PicassoUtils.RoundView(this, trendBaen.getSeries().getCover(), ivSeries, 4);
        } else {
            rlSeries.setVisibility(View.GONE);
        }
        String role = trendBaen.getUser().getRole();

        // "SelectedPhotographer" also contains "Photographer", so the selected check sits inside
        // the outer check: "SelectedPhotographer" gets the selected label and icon, and any other
        // photographer role gets the certified label and medal.
        if (role.contains("Photographer")) {
            tvRole.setVisibility(View.VISIBLE);
            if (role.contains("SelectedPhotographer")) {
                tvRole.setText("严选摄影师");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected);
                tvRole.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                tvRole.setText("认证摄影师");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.medal);
                tvRole.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else {
            tvRole.setVisibility(View.GONE);
        }


        tvMoreComment.setText(String.valueOf(trendBaen.getCommentCount()));
        tvLike.setText(String.valueOf(trendBaen.getLikeCount()));
        tvBarName.setText(trendBaen.getUser().getNickname());
        tvDesc.setText(trendBaen.getDescription());

        tvName.setText(trendBaen.getUser().getNickname());
        // Total label reads "共N条评论"; setCommentInsertData and setCommentDeleteData rewrite it from
        // the tvMoreComment number.
        tvTotalComment.setText("共" + trendBaen.getCommentCount() + "条评论");
        GlideUtils.showHead(mContext, ivAvatar, trendBaen.getUser().getAvatar());

        List<TrendBaen.TagsBean> tags = trendBaen.getTags();
        TrendBaen.LocationBean location = trendBaen.getLocation();
        // With a location, the adapter is built with its flag set to true and given the location
        // tag; without one, the flag is false and no location is set.
        if (location != null) {
            ypTrendTagAdapter = new YPTrendTagAdapter(this, trendTags, R.layout.yp_recycle_trend_tag_layout, true);
            rvTag.setAdapter(ypTrendTagAdapter);
            ypTrendTagAdapter.setLocationTag(location);
        } else {
            ypTrendTagAdapter = new YPTrendTagAdapter(this, trendTags, R.layout.yp_recycle_trend_tag_layout, false);
        }
        rvTag.setAdapter(ypTrendTagAdapter);
        // Tags are appended to the shared list, which is not cleared first, and the adapter is
        // then refreshed.
        trendTags.addAll(tags);
        ypTrendTagAdapter.notifyDataSetChanged();

        // The follow button is hidden on the current user's own trend.
        if (currentUserId.equals(trendBaen.getUser().getId())) {
            ivFollow.setVisibility(View.GONE);
        } else {
            ivFollow.setVisibility(View.VISIBLE);
        }
        ivFollow.setSelected(trendBaen.getUser().isFollowed());

        if (trendBaen.getUser().isFollowed()) {
            ivFollow.setImageResource(R.mipmap.yp_icon_new_followed);

        } else {
            ivFollow.setImageResource(R.mipmap.yp_icon_new_follow);
        }

        // The like and favorite icons and selected states are set from the server flags, and the
        // click handler toggles them later.
        if (mTrendBaen.isLiked()) {
            tvLike.setSelected(true);
            Drawable drawableLike = getResources().getDrawable(R.mipmap.yp_icon_trend_like);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
        } else {
            tvLike.setSelected(false);
            Drawable drawableLike = getResources().getDrawable(R.mipmap.yp_icon_trend_unlike);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
        }

        if (mTrendBaen.isFavorited()) {
            tvCollect.setSelected(true);
            Drawable drawableCollect = getResources().getDrawable(R.mipmap.yp_icon_trend_collection);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableCollect, null, null, null);
        } else {
            tvCollect.setSelected(false);
            Drawable drawableCollect = getResources().getDrawable(R.mipmap.yp_icon_trend_uncollection);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableCollect, null, null, null);
        }

    }

    @Override
    public void setCommentData(StateBean bean) {

    }

    /**
     * A non-null Id marks a successful insert; the count is parsed from tvMoreComment and raised
     * by one, e.g. "12" becomes 13 in both labels, then a YPRefreshTrendCommentEvent(true) is
     * posted.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setCommentInsertData(StateBean bean) {
        if (bean.Id != null) {
            String commentCount = tvMoreComment.getText().toString();
            tvMoreComment.setText(String.valueOf(Integer.valueOf(commentCount) + 1));
            tvTotalComment.setText("共" + (Integer.valueOf(commentCount) + 1) + "条评论");
            EventBus.getDefault().post(new YPRefreshTrendCommentEvent(true));
        }

    }

    /**
     * Success is checked with the Success flag; the count drops by one, and the posted event
     * carries the position saved by deleteComment.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setCommentDeleteData(StateBean bean) {
        if (bean.Success) {
            String commentCount = tvMoreComment.getText().toString();
            tvMoreComment.setText(String.valueOf(Integer.valueOf(commentCount) - 1));
            tvTotalComment.setText("共" + (Integer.valueOf(commentCount) - 1) + "条评论");
            EventBus.getDefault().post(new YPRefreshTrendCommentEvent(true,deleteCommentPosition));
        }

    }

    /**
     * Saved by deleteComment and read later by changeBackground and setCommentDeleteData; only the
     * latest request is held.
     */
    private String deleteCommentId;
    private int deleteCommentPosition;

    /**
     * Events with an empty comment id are ignored; otherwise the id and position are stored before
     * the confirmation popup appears, because the delete is sent later from changeBackground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteComment(YPTrendCommentDeleteEvent event) {
        if (TextUtils.isEmpty(event.getCommentId())) return;
        deleteCommentId = event.getCommentId();
        deleteCommentPosition = event.getCommentPosition();
        showPopu();
    }

    /**
     * 删除评论
     */
    private void showPopu() {
        // The popup reports back through OnChangeBgListener, which this activity implements.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        final DeleteCommentPopu popuWindow = new DeleteCommentPopu(mContext, contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOnChangeBgListener(this);
        popuWindow.show(llBottom);
    }

    /**
     * Runs as the OnChangeBgListener callback of the popup from showPopu and sends the delete for
     * the stored comment id.
     */
    @Override
    public void changeBackground() {
        ypTrendCommentInsertPresenter.trendCommentDelete(deleteCommentId);

    }

    /**
     * The index is zero-based: index 2 of 5 covers shows "3/5".
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onIndexChange(int index) {
        tvPhotos.setText(index + 1 + "/" + covers.size());
    }

    /**
     * Keeps the player from the most recent call and binds the media item at the same position in
     * releaseResultBeans.
     */
    @Override
    public void onLoadImage(ImageView imageView, StandardGSYVideoPlayer playerView, String url, int position) {
        videoPlayer = playerView;
        vpView.bindData(releaseResultBeans.get(position), mTrendBaen, position, url, imageView, playerView);
    }

    /**
     * An offset of 0 means the app bar is fully expanded, so the toolbar is hidden; any other
     * offset shows it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //折叠
        if (verticalOffset == 0) {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.GONE);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mToolBar.setVisibility(View.VISIBLE);
        } else {
            if (mToolBar != null) {
                int totalOff = appBarLayout.getTotalScrollRange();
                int verticalOff = Math.abs(verticalOffset);
                mToolBar.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void collectResult(boolean result, int position) {

    }

    @Override
    public void uncollectResult(boolean result, int position) {

    }

    /**
     * On success, posts the trend position so that subscribers can drop the trend, then closes the
     * screen.
     */
    @Override
    public void deleteResult(boolean result, int position) {
        if (result) {
            EventBus.getDefault().post(new YPDeleteTrendRefreshWorksEvent(position));
            finish();
        }
    }

    /**
     * Forwards the API name and comment id from the event with type 1, whereas the trend-level
     * like and favorite calls pass 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentLikeEvent(YPTrendCommentLikeEvent event) {
        if (event == null) return;
        ypTrendCommentLikePresenter.getCommentLikeData(event.getApi(), event.getCommentId(), 1);

    }

    @Override
    public void userFollow(StateBean bean) {

    }

    /**
     * Follow, like and favorite update the UI at once and then fire the request; userFollow is
     * empty, so the request result does not change the UI.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.tv_go, R.id.iv_follow, R.id.iv_more,
            R.id.btn_send, R.id.tv_collect, R.id.tv_like, R.id.tv_more_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                // Opens the author's home page with the trend's user id.
                YPCarefullySelectedHomePageActivity.start(this, String.valueOf(mTrendBaen.getUserId()));
                break;
            case R.id.tv_go:
                YPSeriesDetailActivity.start(this, String.valueOf(mTrendBaen.getSeries().getId()));
                break;
            //关注用戶
            case R.id.iv_follow:
                // The action follows the current selected state: selected sends "User.Unfollow",
                // unselected sends "User.Follow".
                if (ivFollow.isSelected()) {
                    ivFollow.setImageResource(R.mipmap.yp_icon_new_follow);
                    ivFollow.setSelected(false);
                    ypUserFollowPresenter.getUserFollow("User.Unfollow", String.valueOf(mTrendBaen.getUserId()));
                } else {
                    ivFollow.setImageResource(R.mipmap.yp_icon_new_followed);
                    ivFollow.setSelected(true);
                    ypUserFollowPresenter.getUserFollow("User.Follow", String.valueOf(mTrendBaen.getUserId()));
                }
                break;
            //更多
            case R.id.iv_more:
                // The popup is built before the null checks; if the trend or its user is missing,
                // the method returns without showing it.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
                MorePopuWindow morePopuWindow = new MorePopuWindow(mContext, contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                morePopuWindow.setBackgroundAlpha(0.7f);


                if(mTrendBaen==null){
                    return;
                }
                if(mTrendBaen.getUser()==null){
                    return;
                }
                String userId=mTrendBaen.getUser().getId();
                // The delete option is visible only when the stored user id equals the trend
                // author's id.
                int isDelete =SPUtils.getString("user_id").equals(userId)? View.VISIBLE : View.GONE;

                ShareBean shareBean = new ShareBean();
                shareBean.setThrendId(String.valueOf(mTrendBaen.getId()));
                // Photographers get "摄影师" in front of the nickname in the share title.
                if (mTrendBaen.getUser().getRole().contains("Photographer")) {
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", "摄影师" + mTrendBaen.getUser().getNickname()));
                } else {
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", mTrendBaen.getUser().getNickname()));
                }
                shareBean.setDesc(mTrendBaen.getContent());
                shareBean.setImage(mTrendBaen.getCover());
                // The share link is built by putting the trend id into
                // BaseContents.TrendShareLink.
                shareBean.setShareUrl(String.format(BaseContents.TrendShareLink, String.valueOf(mTrendBaen.getId())));


                morePopuWindow.setThrendId(shareBean, morePopuWindowPresent, mTrendBaen.getContentType(), isDelete, 0, mTrendBaen.isFavorited());
                morePopuWindow.showAtLocation(vpViewComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            //点赞作品
            case R.id.tv_like:
                // The count is changed locally by one, e.g. "10" becomes "11" on like, before
                // "Trend.Like" or "Trend.UnLike" is sent.
                if (tvLike.isSelected()) {
                    tvLike.setSelected(false);
                    Drawable drawableLike = getResources().getDrawable(R.mipmap.yp_icon_trend_unlike);
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
                    String like = tvLike.getText().toString();
                    tvLike.setText(String.valueOf(Integer.valueOf(like) - 1));
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.UnLike", trendId, 2);
                } else {
                    tvLike.setSelected(true);
                    Drawable drawableLike = getResources().getDrawable(R.mipmap.yp_icon_trend_like);
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
                    String like = tvLike.getText().toString();
                    tvLike.setText(String.valueOf(Integer.valueOf(like) + 1));
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.Like", trendId, 2);
                }
                break;
            //收藏作品
            case R.id.tv_collect:
                // Favoriting only toggles the icon and selected state; no count is shown for it.
                if (tvCollect.isSelected()) {
                    tvCollect.setSelected(false);
                    Drawable drawableCollect = getResources().getDrawable(R.mipmap.yp_icon_trend_uncollection);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableCollect, null, null, null);
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.UnFavorite", trendId, 2);

                } else {
                    tvCollect.setSelected(true);
                    Drawable drawableCollect = getResources().getDrawable(R.mipmap.yp_icon_trend_collection);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableCollect, null, null, null);
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.Favorite", trendId, 2);

                }
                break;
            //更多评论
            case R.id.tv_more_comment:
                // Passes the trend id, the comment count and the whole trend under "data" to the
                // comment screen.
                Intent intent = new Intent(mContext, YpCommentActivity.class);
                intent.putExtra("trendId", mTrendBaen.getId());
                intent.putExtra("commCont", mTrendBaen.getCommentCount());
                intent.putExtra("data", mTrendBaen);
                startActivity(intent);
                break;
            //发布评论
            case R.id.btn_send:
                // A pending "@name " reply prefix from onMessageEvent is placed in front of the
                // typed text before sending. The field is then cleared and ps is reset, so
                // later comments carry no prefix.
                String contentStr = Objects.requireNonNull(etContent.getText()).toString();
                if (!TextUtils.isEmpty(ps)) {
                    etContent.setText(ps + contentStr);
                } else {
                    etContent.setText(contentStr);
                }
                // The text is read back from the field, so the request carries the prefixed
                // version.
                ypTrendCommentInsertPresenter.trendCommentInsert(trendId, etContent.getText().toString());
                // The cast assumes mContext is this activity.
                HideUtil.hideSoftKeyboard((Activity) mContext);
                etContent.setText("");
                ps = null;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data and is ignored.
        if (data == null) {
            return;
        }

        if (requestCode == 4105) {
            // The picked name becomes "@name " with a trailing space; INCLUSIVE_EXCLUSIVE keeps
            // text typed after the mention from taking its blue color.
            String name = "@" + data.getStringExtra("name") + " ";
            SpannableString ss = new SpannableString(name);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)),
                    0, name.length()
                    , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            etContent.append(ss);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClick event) {
        // Ignored while YpCommentActivity is the current activity in AppManager.
        if (AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals("YpCommentActivity")) {
            return;
        }

        String content = Objects.requireNonNull(etContent.getText()).toString().trim();
        // Skipped if the input already contains that nickname, so the same name is not added
        // twice.
        if (content.contains(event.getNickname())) {
            return;
        }
        String name = "@" + event.getNickname() + " ";
        ps = new SpannableString(name);
        ps.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.at_blue)),
                0, name.length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etContent.setHint("回复" + name);
    }

    public static void start(Context context, String trendId) {
        Intent intent = new Intent(context, YPTrendDetailActivity.class);
        intent.putExtra("trendId", trendId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the player from the latest onLoadImage is paused; each lifecycle step also clears
        // its callbacks.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            videoPlayer.setVideoAllCallBack(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
            videoPlayer.setVideoAllCallBack(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer.setVideoAllCallBack(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPoint(YPGetPointsForShareEvent event) {
        // Only "SharePoints" events with a trend id trigger the share request.
        if (!event.getType().equals("SharePoints")) return;
        if (event.getTrendId() == null) return;
        shareGetPointsPresenter.shareTrend(event.getTrendId());
    }

    /**
     * Shows the earned points and closes the dialog after 1500 ms through a Handler on the current
     * thread's looper.
     */
    private void showYPoints(int points) {
        YaoBiDialog dialog = new YaoBiDialog(this, points, "分享作品成功！");
        dialog.show();
        Handler handler = new Handler();
        handler.postDelayed(dialog::dismiss, 1500);
    }


    @Override
    public void trendShareSuccess(BaseBean baseBean) {
        if (baseBean.isSuccess()) {
            List<BaseBean.ExtrasBean> extras = baseBean.getExtras();
            // Points come only from the second extras entry, and only when its type is
            // "UserPoints" and its points are positive; extras of size 1 show no dialog.
            if (extras.size() > 1 && extras.get(1).getType().equals("UserPoints") && extras.get(1).getPoints() > 0) {
                showYPoints(extras.get(1).getPoints());
            }
        }
    }

    @Override
    public void setAddTrendBrowse(StateBean stateBean) {

    }

}
