/*
 * Shows one vlog trend: a full-width looping video, its author, tag, location, series, like and
 * favorite state, plus a slide-up comment panel. initData reads the trend id from the intent,
 * builds the comment, like and insert presenters and asks the detail presenter for the trend,
 * which arrives in the setDataFromNet callback. Comment pages are fetched by page index into the
 * datas list that the adapter displays. Opening the panel, posting and deleting all reset or
 * update that list and the totalComment counter. Like and favorite taps change the views first and
 * then send the matching request.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.YPTrendCommentDeleteEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.ScreenUtil;
import com.cydaria.yaopai.model.utils.YPAnimOpenAndCloseUtils;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentInsertPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentLikePresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendDetailPresenter;
import com.cydaria.yaopai.mvp.views.MorePopuWindowView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.view.adapter.YPVlogCommentAdapter;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.cydaria.yaopai.view.myview.window.DeleteCommentPopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//Vlog详情
public class YPVlogDetailActivity extends AbstractBaseActivity<YPTrendDetailPresenter, YPTrendDetailView>
        implements YPTrendDetailView, YPTrendCommentView, YPTrendCommentLikeView, YPTrendCommentInsertView,
        OnChangeBgListener, MorePopuWindowView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.player)
    StandardGSYVideoPlayer mPlayer;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_total_comment)
    TextView tvTotalComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_tag_name)
    TextView tvTagName;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.et_comment)
    ForbidEmojiEditText etComment;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.iv_comment_close)
    ImageView ivCommentClose;
    @BindView(R.id.iv_series)
    ImageView ivSeries;
    @BindView(R.id.tv_series_name)
    TextView tvSeriesName;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * The same list instance is given to the adapter in initView, so appending here and then
     * notifying the adapter is what shows a new page.
     */
    private List<CommentListBean.ResultBean> datas = new ArrayList<>();
    private String trendId;
    private YPTrendCommentPresenter ypTrendCommentPresenter;
    private YPTrendCommentLikePresenter ypTrendCommentLikePresenter;
    private YPVlogCommentAdapter ypVlogCommentAdapter;
    /**
     * One-based page number of the comment list. It is reset to 1 whenever the panel opens or a
     * comment is posted, raised by loadMore and rolled back by onError.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    private YPTrendCommentInsertPresenter ypTrendCommentInsertPresenter;
    /**
     * Total taken from the latest comment page response, then lowered locally after each
     * successful delete, never below zero.
     */
    private int totalComment;
    private SpannableString ps;
    /**
     * Id of the comment waiting for delete confirmation; set by the delete event and read in
     * changeBackground.
     */
    private String commentId;
    private MorePopuWindowPresent morePopuWindowPresent;
    /**
     * Last trend loaded; stays null until setDataFromNet runs, which is why the share click checks
     * it before building share data.
     */
    private TrendBaen mTrendBaen;
    /**
     * Adapter position removed once the server confirms the delete.
     */
    private int commentPosition;
    private long circleId; //标签的id
    /**
     * Author id of the trend, used to open the author's home page when the avatar is tapped.
     */
    private String userId;
    /**
     * Hint captured at startup so it can be restored after a reply hint replaced it.
     */
    private CharSequence defaultHint;


    @Override
    protected int getLayoutId() {
        // Layout whose view ids are bound by the @BindView fields above.
        return R.layout.activity_yp_vlog_detail;
    }

    @Override
    protected void initView() {
        // Only load-more is used: pull-to-refresh is disabled, and the list is reset by the click
        // and post handlers instead.
        initRefreshLayout(srlView);
        srlView.setEnableRefresh(false);
        // Registration here is paired with the isRegistered check in onDestroy; it lets
        // deleteComment and onMessageEvent receive events.
        EventBus.getDefault().register(this);
        ViewGroup.LayoutParams layoutParams = mPlayer.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        // Height is width times 16 / 9, a portrait frame; for a 1080 px wide screen this gives
        // 1920 px. Multiplying before dividing keeps integer precision.
        layoutParams.height = layoutParams.width * 16 / 9;
        mPlayer.setLayoutParams(layoutParams);
        setImmBarWhiteFont(true);
        // Read before any reply hint can overwrite it.
        defaultHint = etComment.getHint();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvView.setLayoutManager(linearLayoutManager);
        // Each row uses the yp_recycle_vlog_comment layout and reads from datas.
        ypVlogCommentAdapter = new YPVlogCommentAdapter(this, datas, R.layout.yp_recycle_vlog_comment);
        rvView.setAdapter(ypVlogCommentAdapter);
    }

    @Override
    protected void initData() {
        // Key matches the extra written by start; the value is reused for every comment, like and
        // favorite request.
        trendId = getIntent().getStringExtra("trendId");
        ypTrendCommentPresenter = new YPTrendCommentPresenter(this);
        ypTrendCommentLikePresenter = new YPTrendCommentLikePresenter(this);
        ypTrendCommentInsertPresenter = new YPTrendCommentInsertPresenter(this);
        morePopuWindowPresent = new MorePopuWindowPresent(this);
        //请求网络数据
        getPresenter().getDataFromNet(trendId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // When the emoji-forbidding field fires its listener, the mention picker is opened with
        // request code 4105, which onActivityResult matches.
        etComment.setForbidEmojiListener(
                () -> startActivityForResult(new Intent(mContext, Article_AtList.class), 4105));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context, String trendId) {
        Intent intent = new Intent(context, YPVlogDetailActivity.class);
        intent.putExtra("trendId", trendId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public YPTrendDetailPresenter getPresenter() {
        // Builds a new presenter bound to this view on each call.
        return new YPTrendDetailPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent is ignored, whatever the result code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 4105:
                // For a picked name "Lee" this gives "@Lee " of length 5, and the color span
                // covers 0 to 5. SPAN_INCLUSIVE_EXCLUSIVE means text typed after the trailing
                // space is not colored.
                String nickName = "@" + data.getStringExtra("name") + " ";
                SpannableString ss = new SpannableString(nickName);
                ss.setSpan(
                        new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)),
                        0, nickName.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Appending keeps what was already typed and adds the mention at the end.
                etComment.append(ss);
                break;
        }
    }

    /**
     * Set by setDataFromNet and read by the rl_location and rl_series clicks; they stay 0 if the
     * trend has no location or series.
     */
    private int locationId;
    private int seriesId;

    /**
     * Fills the screen from the loaded trend. The content field is a JSON array of
     * ReleaseResultBean, and the URL of its first entry is the video played.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setDataFromNet(TrendBaen mTrendBaen) {
        this.mTrendBaen = mTrendBaen;
        String content = mTrendBaen.getContent();
        //解析json数据，获取视频地址
        ArrayList<ReleaseResultBean> releaseResultBeans = (ArrayList<ReleaseResultBean>) JSON.parseArray(content,
                ReleaseResultBean.class);
        String videoUrl = releaseResultBeans.get(0).getURL();
        mPlayer.setVisibility(View.VISIBLE);
        //设置视频地址
        mPlayer.setUp(videoUrl, true, null);
        // The title bar is hidden, and touch gestures and looping are set before playback starts.
        mPlayer.getTitleTextView().setVisibility(View.GONE);
        mPlayer.setIsTouchWiget(false);
        //设置循环播放
        mPlayer.setLooping(true);
        //开始视频
        mPlayer.startPlayLogic();

        //头像
        GlideUtils.showHeadQiniu(this, ivAvatar, mTrendBaen.getUser()
                .getAvatar());
        // Kept for the avatar click.
        userId = mTrendBaen.getUser().getId();
        // With no location, both the location and the series rows are hidden here; the series
        // block further down then decides the series row's final visibility.
        if (mTrendBaen.getLocation() != null) {
            tvLocationName.setText(mTrendBaen.getLocation().getName());
            locationId = mTrendBaen.getLocation().getId();
        } else {
            rlLocation.setVisibility(View.GONE);
            rlSeries.setVisibility(View.GONE);
        }

        // Only the first tag is shown; its id is kept in circleId for the tag row click, and its
        // banner image is loaded only when present.
        if (mTrendBaen.getTags().size() > 0) {
            tvTagName.setText(mTrendBaen.getTags().get(0).getName());
            circleId = mTrendBaen.getTags().get(0).getId();
            if (mTrendBaen.getTags().get(0).getBanner() != null) {
                PicassoUtils.RoundView(this, mTrendBaen.getTags().get(0).getBanner(), ivTag, 2);
            }
        } else {
            rlTag.setVisibility(View.GONE);
        }

        if (mTrendBaen.getDescription() != null) {
            tvDescription.setText(mTrendBaen.getDescription());
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        //用户名
        String role = mTrendBaen.getUser().getRole();
        // "SelectedPhotographer" also contains "Photographer", so both roles pass the outer test.
        // The inner test gives selected photographers the medal and other photographers the other
        // icon. Any other role clears the drawable.
        if (role.contains("Photographer")) {
            if (role.contains("SelectedPhotographer")) {
                Drawable offical = getResources().getDrawable(R.mipmap.medal);
                tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, offical, null);
            } else {
                Drawable selected = getResources().getDrawable(R.mipmap.yp_icon_carefully_selected);
                tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, selected, null);
            }
        } else {
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tvNickname.setText(mTrendBaen.getUser().getNickname());

        //右侧按钮点赞数量
        tvLike.setText(String.valueOf(mTrendBaen.getLikeCount()));
        //标注评论数量
        tvAllComment.setText(String.valueOf(mTrendBaen.getCommentCount()));

        //用户是否点赞
        if (mTrendBaen.isLiked()) {
            tvLike.setSelected(true);
            tvLike.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_new_like);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            tvLike.setSelected(false);
            tvLike.setTextColor(mContext.getResources().getColor(R.color.white));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_vlog_like);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        //用户是否收藏
        if (mTrendBaen.isFavorited()) {
            tvCollect.setSelected(true);
            tvCollect.setText("已收藏");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_collection);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            tvCollect.setSelected(false);
            tvCollect.setText("收藏");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_uncollection);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        // This block has the final say on the series row, even after the no-location branch hid
        // it.
        if (mTrendBaen.getSeries() != null) {
            rlSeries.setVisibility(View.VISIBLE);
            seriesId = mTrendBaen.getSeries().getId();
            PicassoUtils.RoundView(this, mTrendBaen.getSeries().getCover(), ivSeries, 4);
            tvSeriesName.setText(mTrendBaen.getSeries().getName());
        } else {
            rlSeries.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onVideoPause();
            mPlayer.setVideoAllCallBack(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onVideoResume();
            mPlayer.setVideoAllCallBack(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer.setVideoAllCallBack(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteComment(YPTrendCommentDeleteEvent ypTrendCommentDeleteEvent) {
        commentId = ypTrendCommentDeleteEvent.getCommentId();
        commentPosition = ypTrendCommentDeleteEvent.getCommentPosition();
        showPopu();
    }

    @OnClick({R.id.iv_close, R.id.iv_share, R.id.tv_comment, R.id.tv_all_comment, R.id.tv_collect, R.id.tv_like,
            R.id.iv_send, R.id.iv_comment_close, R.id.rl_location, R.id.rl_tag, R.id.iv_avatar, R.id.rl_series})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //头像
            case R.id.iv_avatar:
                YPCarefullySelectedHomePageActivity.start(this, userId);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
                //点击了分享按钮
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
                MorePopuWindow popuWindow = new MorePopuWindow(mContext, contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popuWindow.setBackgroundAlpha(0.7f);
                // Returns before the share popup is shown if the trend or its user has not loaded
                // yet.
                if (mTrendBaen == null) return;
                if (mTrendBaen.getUser() == null) return;
                String string = mTrendBaen.getUser().getId();
                int showDelete;
                // The delete entry in the share popup is shown only when the stored login user id
                // equals the trend author's id.
                String currentUserId = SPUtils.getString("user_id");

                //如果当前登录用户和item条目用户是同一个人，就显示删除按钮
                if (currentUserId.equals(string)) {
                    showDelete = View.VISIBLE;
                } else {
                    showDelete = View.GONE;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setThrendId(String.valueOf(mTrendBaen.getId()));
                // The share title adds a photographer wording when the author's role contains
                // "Photographer"; otherwise it uses only the nickname.
                if (mTrendBaen.getUser().getRole().contains("Photographer")) {
                    shareBean.setTitle("Vlog《" + mTrendBaen.getDescription() + "》——来自邀拍摄影师"
                            + mTrendBaen.getUser().getNickname());
                } else {
                    shareBean.setTitle("Vlog《" + mTrendBaen.getDescription() + "》——来自" +
                            mTrendBaen.getUser().getNickname());
                }
                shareBean.setDesc(mTrendBaen.getContent());
                shareBean.setImage(mTrendBaen.getCover());
                String shareTrendId = String.valueOf(mTrendBaen.getId());
                // The share link is BaseContents.TrendShareLink formatted with the trend id.
                shareBean.setShareUrl(String.format(BaseContents.TrendShareLink, shareTrendId));
                //分享数据，type类型，删除按钮是否显示
                popuWindow.setThrendId(shareBean, morePopuWindowPresent, mTrendBaen.getContentType(), showDelete,
                        0, mTrendBaen.isFavorited());
                //按钮显示位置
                popuWindow.showAtLocation(tvComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Opening the panel starts over: page 1, no-more-data flag cleared, adapter emptied,
            // then the first page is requested so rows are not duplicated.
            case R.id.tv_all_comment:
                rlComment.setVisibility(View.VISIBLE);
                YPAnimOpenAndCloseUtils.newInstance(this, rlComment, 500).openAnim();
                pageIndex = 1;
                srlView.setNoMoreData(false);
                ypVlogCommentAdapter.clearData();
                ypTrendCommentPresenter.getDataTrendComment(pageIndex, trendId);
                break;
            // Same reset and first-page fetch as tv_all_comment, plus focusing the input.
            case R.id.tv_comment:
                rlComment.setVisibility(View.VISIBLE);
                YPAnimOpenAndCloseUtils.newInstance(this, rlComment, 500).openAnim();
                pageIndex = 1;
                srlView.setNoMoreData(false);
                ypVlogCommentAdapter.clearData();
                ypTrendCommentPresenter.getDataTrendComment(pageIndex, trendId);
                //延迟弹出软键盘
                etComment.postDelayed(() -> {
                    etComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etComment, 0);
                    }
                }, 200);
                break;

            case R.id.tv_like:
                // The count is changed on screen before the request: with "12" shown, unlike shows
                // 11 and like shows 13. The number is parsed from the TextView's own text, so it
                // must hold only digits.
                if (tvLike.isSelected()) {
                    //取消喜欢
                    tvLike.setSelected(false);
                    Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.yp_icon_vlog_like);
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    String s = tvLike.getText().toString();
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    tvLike.setText(String.valueOf(Integer.valueOf(s) - 1));
                    // The action name picks the server operation. The same presenter and arguments
                    // serve like, unlike, favorite and unfavorite.
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.UnLike", trendId, 2);
                } else {
                    //喜欢
                    tvLike.setSelected(true);
                    Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.yp_icon_new_like);
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                    String s = tvLike.getText().toString();
                    tvLike.setText(String.valueOf(Integer.valueOf(s) + 1));
                    tvLike.setTextColor(
                            mContext.getResources().getColor(R.color.yp_like_text_color));
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.Like", trendId, 2);
                }
                break;
            case R.id.tv_collect:
                //点击collection
                if (tvCollect.isSelected()) {
                    //取消收藏
                    tvCollect.setSelected(false);
                    tvCollect.setText("收藏");
                    Drawable drawable3 = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_uncollection);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.UnFavorite", trendId, 2);
                } else {
                    //收藏
                    tvCollect.setSelected(true);
                    tvCollect.setText("已收藏");
                    Drawable drawable4 = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_collection);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.Favorite", trendId, 2);
                }
                break;
            case R.id.iv_send:
                // With a reply prefix "@Ann " and typed text "hi", the posted text is "@Ann hi".
                // The concatenation yields a plain String, so the prefix color is not kept.
                String text = Objects.requireNonNull(etComment.getText()).toString();
                if (!TextUtils.isEmpty(ps)) {
                    etComment.setText(ps + text);
                } else {
                    etComment.setText(text);
                }
                //发布评论
                ypTrendCommentInsertPresenter.trendCommentInsert(trendId, etComment.getText().toString());
                // The field, the reply prefix and the hint are reset right after the request is
                // sent, without waiting for setCommentInsertData.
                etComment.setText("");
                ps = null;
                etComment.setHint(defaultHint);
                break;
            case R.id.iv_comment_close:
                // Closing only animates the panel out; the list is kept until the next open clears
                // it.
                YPAnimOpenAndCloseUtils.newInstance(this, rlComment, 500).closeAnim();
                break;
            //相关标签
            case R.id.rl_tag:
                Intent intent = new Intent(mContext, TrendDescActivity.class);
                // The first tag's id is passed as a String extra under "id".
                intent.putExtra("id", String.valueOf(circleId));
                mContext.startActivity(intent);
                break;
            //相关地点
            case R.id.rl_location:
                YPLocationDetailActivity.start(this, String.valueOf(locationId));
                break;
            case R.id.rl_series:
                YPSeriesDetailActivity.start(this, String.valueOf(seriesId));
                break;
        }
    }

    //评论列表接口返回的数据
    @Override
    public void getTrendCommentList(CommentListBean commentListBean) {
        loadingMore = false;
        totalComment = commentListBean.getTotal();
        tvTotalComment.setText("全部评论 " + totalComment);
        List<CommentListBean.ResultBean> result = commentListBean.getResult();
        if (result.size() > 0) {
            datas.addAll(result);
            ypVlogCommentAdapter.notifyDataSetChanged();
        } else {
            srlView.setNoMoreData(true);
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        loadingMore = true;
        ypTrendCommentPresenter.getDataTrendComment(pageIndex, trendId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // The page > 1 guard keeps a failed first load from moving the index to 0, and only
        // load-more failures change it.
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public void setCommentData(StateBean stateBean) {

    }

    @Override
    public void setCommentInsertData(StateBean stateBean) {
        if (!TextUtils.isEmpty(stateBean.Id)) {
            etComment.setText("");
            HideUtil.hideSoftKeyboard(etComment);
            MyToast.show("发表成功");
            pageIndex = 1;
            srlView.setNoMoreData(false);
            ypVlogCommentAdapter.clearData();
            ypTrendCommentPresenter.getDataTrendComment(pageIndex, trendId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClick commentClick) {
        String currentActivity = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        if (currentActivity.equals("YpCommentActivity")) return;
        String commentText = Objects.requireNonNull(etComment.getText()).toString().trim();
        if (commentText.contains(commentClick.getNickname())) return;
        String nickName = "@" + commentClick.getNickname() + " ";
        ps = new SpannableString(nickName);
        ps.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.at_blue)),
                0, nickName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etComment.setHint("回复" + nickName);
    }

    //创建删除按钮
    private void showPopu() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        DeleteCommentPopu deleteCommentPopu = new DeleteCommentPopu(mContext, contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteCommentPopu.setOnChangeBgListener(this);
        deleteCommentPopu.show(rlComment);

    }

    //删除按钮的监听
    @Override
    public void changeBackground() {
        if (!TextUtils.isEmpty(commentId)) {
            ypTrendCommentInsertPresenter.trendCommentDelete(commentId);
        }
    }


    //删除评论
    @Override
    public void setCommentDeleteData(StateBean stateBean) {
        if (stateBean.Success) {
            //删除之后更新数据
            ypVlogCommentAdapter.remove(commentPosition);
            if (totalComment > 0) {
                totalComment--;
                tvTotalComment.setText("全部评论 " + totalComment);
            }
        }
    }

    @Override
    public void collectResult(boolean isSuccess, int position) {

    }

    @Override
    public void uncollectResult(boolean isSuccess, int position) {

    }

    @Override
    public void deleteResult(boolean isSuccess, int position) {

    }
}
