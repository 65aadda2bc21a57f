/*
 * Shows one trend post in detail and lets the user act on it. initData reads the trend id from the
 * launching intent and asks the detail presenter for the post. The presenter delivers the post to
 * setDataFromNet, which binds the author header, the picture grid or video cover, tags, counts,
 * like, follow and rating state, and the series rows, and stores the post in mData for the click
 * handlers. Taps go through onViewClicked, which updates the UI first and then calls the follow,
 * like or rating presenters. The comment dialog built in getComment shares the page index, the
 * loadingMore flag and the comments list with the list callback, the refresh and load-more
 * overrides and onError.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentInsertPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendRatingPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendUnLikePresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.mvp.views.YPTrendRatingView;
import com.cydaria.yaopai.mvp.views.YPTrendUnLikeView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.YPTrendTagAdapter;
import com.cydaria.yaopai.view.adapter.YPVlogCommentAdapter;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.ypdialog.YPTrendCommentDialog;
import com.cydaria.yaopai.view.ypdialog.YPTrendRatingDialog;
import com.cydaria.yaopai.view.ypdialog.YPUnFollowDialog;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the view for the detail, follow, rating, like, comment list and comment insert
 * presenters, and as the listener for the rating and unfollow dialogs, so every result comes back
 * to this one instance.
 */
public class YPTrendCardActivity extends AbstractBaseActivity<YPTrendDetailPresenter, YPTrendDetailView> implements YPTrendDetailView, YPUserFollowView, YPTrendRatingView, YPTrendRatingDialog.OnTrendRating, YPUnFollowDialog.OnUnFollow, YPTrendUnLikeView, YPTrendCommentView, YPTrendCommentInsertView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(2131363009)
    TextView tvDesc;
    @BindView(2131363097)
    TextView tvNickname;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.iv_series)
    ImageView ivSeries;
    @BindView(R.id.tv_series_name)
    TextView tvSeriesName;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.like_view)
    LottieAnimationView likeView;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;
    @BindView(R.id.rl_series_two)
    RelativeLayout rlSeriesTwo;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_fast)
    TextView tvCommentFast;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_piclist)
    LinearLayout llPiclist;

    /**
     * Left empty and given to the tag adapter when a post has a location but no tags, so the grid
     * shows only the location tag.
     */
    private List<TrendBaen.TagsBean> tags = new ArrayList<>();
    /**
     * Last post bound by setDataFromNet; click handlers and setUnFollow read it, so they assume a
     * detail response has already arrived.
     */
    private TrendBaen mData;
    private YPUserFollowPresenter ypUserFollowPresenter;
    private YPTrendRatingPresenter trendRatingPresenter;
    private YPTrendRatingDialog ypTrendRatingDialog;
    private YPUnFollowDialog dialog;
    private YPTrendUnLikePresenter ypTrendUnLikePresenter;
    private YPTrendCommentPresenter ypTrendCommentPresenter;
    /**
     * 1-based page of comments last requested. Opening the dialog, pull-to-refresh and a
     * successful insert reset it to 1. loadMore increments it, and onError steps it back after a
     * failed load-more.
     */
    private int commentPageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * Backing list for the comment adapter; getTrendCommentList appends each received page to it.
     */
    private List<CommentListBean.ResultBean> comments = new ArrayList<>();
    private YPVlogCommentAdapter ypVlogCommentAdapter;
    /**
     * This and the other dialog views below are looked up again each time getComment runs, so the
     * list callbacks write into the dialog opened most recently.
     */
    private RecyclerView rvComment;
    private SmartRefreshLayout srlViewComment;
    private ImageView ivCommentNodata;
    private YPTrendCommentInsertPresenter ypTrendCommentInsertPresenter;
    /**
     * When non-empty, it is put in front of the typed text before a comment is sent.
     */
    private SpannableString ps;
    private ImageView ivSend;
    private ForbidEmojiEditText etComment;
    private TextView tvTotalComment;
    /**
     * Id from the launching intent. Rating and comment reloads use it, while getComment is called
     * with mData's id.
     */
    private String trendId;
    /**
     * Checked at the end of every successful bind, including the re-fetch after a rating, so the
     * comment dialog opens each time the detail is bound.
     */
    private boolean openComment;

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_trend_card_detial;
    }

    @Override
    protected void initView() {
        ypUserFollowPresenter = new YPUserFollowPresenter(this);
        trendRatingPresenter = new YPTrendRatingPresenter(this);
        ypTrendUnLikePresenter = new YPTrendUnLikePresenter(this);
        ypTrendCommentPresenter = new YPTrendCommentPresenter(this);
        ypTrendCommentInsertPresenter = new YPTrendCommentInsertPresenter(this);
    }

    @Override
    protected void initData() {
        trendId = getIntent().getStringExtra("trendId");
        openComment = getIntent().getBooleanExtra("openComment", false);
        getPresenter().getDataFromNet(trendId);
    }

    @Override
    public YPTrendDetailPresenter getPresenter() {
        return new YPTrendDetailPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDataFromNet(TrendBaen bean) {
        this.mData = bean;
        int screenWidth = UiUtils.getScreenWidth();
        int dip2px = UiUtils.dip2px(mContext, 3);
        try {

            // Content holds a JSON array of picture entries; only the Photo branch below reads it.
            List<ReleaseResultBean> arr = JSON.parseArray(bean.getContent(), ReleaseResultBean.class);

            PicassoUtils.CircleImage(mContext, bean.getUser().getAvatar(), ivAvatar);
            // The role checks use contains and the first match wins, so a role string holding both
            // names gets the first label and icon. A role that matches neither hides the label.
            if (bean.getUser().getRole().contains("SelectedPhotographer")) {
                tvRole.setText("严选摄影师");
                Drawable right = mContext.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected);
                tvRole.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
            } else if (bean.getUser().getRole().contains("LivePhotographer")) {
                tvRole.setText("云摄影摄影师");
            } else {
                tvRole.setVisibility(View.GONE);
            }
            tvNickname.setText(bean.getUser().getNickname());

            // Any content type other than "Photo" is treated as video.
            if (bean.getContentType().equals("Photo")) {
                rlVideo.setVisibility(View.GONE);
                llPiclist.setVisibility(View.VISIBLE);
                // Picks one of nine grid layouts by picture count. A count of 0 or more than 9
                // matches no case, so llPiclist keeps whatever it already holds. Each case calls
                // removeAllViews first so that a rebind replaces the old grid instead of stacking
                // a second one.
                switch (arr.size()) {
                    case 1:
                        llPiclist.removeAllViews();
                        ImageView img1 = new ImageView(mContext);
                        img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        llPiclist.addView(img1);
                        // The image is added to the LinearLayout before its layout params are
                        // read, because addView gives it default params to resize. With a 1080 px
                        // wide screen the image becomes 1080 by 810, a 4:3 box.
                        ViewGroup.LayoutParams params = img1.getLayoutParams();
                        params.width = screenWidth;
                        params.height = (screenWidth) * 3 / 4;
                        img1.setLayoutParams(params);
                        GlideUtils.showQiniu(mContext, img1, arr.get(0).getURL());
                        img1.setOnClickListener(v -> YPTrendLargePicActivity.start(mContext, String.valueOf(mData.getId()), 0));
                        break;
                    case 2:
                        llPiclist.removeAllViews();
                        View view2 = View.inflate(mContext, R.layout.yp_trend_type_two, null);
                        ImageView img2one = view2.findViewById(R.id.iv_img_two_one);
                        ImageView img2two = view2.findViewById(R.id.iv_img_two_two);
                        // Both pictures go through setImg2 at full screen width, so each is a
                        // banner half as tall as it is wide, for example 1080 by 540.
                        setImg2(screenWidth, arr.get(0).getURL(), img2one, bean.getId(), 0);
                        setImg2(screenWidth, arr.get(1).getURL(), img2two, bean.getId(), 1);
                        llPiclist.addView(view2);

                        break;
                    case 3:
                        llPiclist.removeAllViews();
                        View view3 = View.inflate(mContext, R.layout.yp_trend_type_three, null);
                        ImageView img3one = view3.findViewById(R.id.iv_img_three_one);
                        ImageView img3two = view3.findViewById(R.id.iv_img_three_two);
                        ImageView img3three = view3.findViewById(R.id.iv_img_three_three);
                        setImg2(screenWidth, arr.get(0).getURL(), img3one, bean.getId(), 0);
                        // Two squares share one row with one 3dp gap between them. At 1080 px and
                        // a 9 px gap, each square is (1080 - 9) / 2 = 535.
                        int imgL3 = (screenWidth - dip2px) / 2;
                        setImg(imgL3, arr.get(1).getURL(), img3two, bean.getId(), 1);
                        setImg(imgL3, arr.get(2).getURL(), img3three, bean.getId(), 2);
                        llPiclist.addView(view3);
                        break;
                    case 4:
                        llPiclist.removeAllViews();
                        View view4 = View.inflate(mContext, R.layout.yp_trend_type_four, null);
                        ImageView img4one = view4.findViewById(R.id.iv_img_four_one);
                        ImageView img4two = view4.findViewById(R.id.iv_img_four_two);
                        ImageView img4three = view4.findViewById(R.id.iv_img_four_three);
                        ImageView img4four = view4.findViewById(R.id.iv_img_four_four);
                        int imgL4 = (screenWidth - dip2px) / 2;
                        setImg(imgL4, arr.get(0).getURL(), img4one, bean.getId(), 0);
                        setImg(imgL4, arr.get(1).getURL(), img4two, bean.getId(), 1);
                        setImg(imgL4, arr.get(2).getURL(), img4three, bean.getId(), 2);
                        setImg(imgL4, arr.get(3).getURL(), img4four, bean.getId(), 3);
                        llPiclist.addView(view4);
                        break;
                    case 5:
                        llPiclist.removeAllViews();
                        View view5 = View.inflate(mContext, R.layout.yp_trend_type_five, null);
                        ImageView img5one = view5.findViewById(R.id.iv_img_five_one);
                        ImageView img5two = view5.findViewById(R.id.iv_img_five_two);
                        ImageView img5three = view5.findViewById(R.id.iv_img_five_three);
                        ImageView img5four = view5.findViewById(R.id.iv_img_five_four);
                        ImageView img5five = view5.findViewById(R.id.iv_img_five_five);
                        // One gap is removed, then the row is split into 2/3 and 1/3 parts. At
                        // 1080 px and a 9 px gap, imgF5 is 1071, the first image is 714 wide and
                        // 723 tall (setImg5 adds 3dp), the next two are 357 squares, and the last
                        // two are 535 squares.
                        int imgF5 = screenWidth - dip2px;
                        setImg5(imgF5 * 2 / 3, arr.get(0).getURL(), img5one, bean.getId(), 0);
                        setImg(imgF5 / 3, arr.get(1).getURL(), img5two, bean.getId(), 1);
                        setImg(imgF5 / 3, arr.get(2).getURL(), img5three, bean.getId(), 2);
                        setImg(imgF5 / 2, arr.get(3).getURL(), img5four, bean.getId(), 3);
                        setImg(imgF5 / 2, arr.get(4).getURL(), img5five, bean.getId(), 4);
                        llPiclist.addView(view5);
                        break;
                    case 6:
                        llPiclist.removeAllViews();
                        View view6 = View.inflate(mContext, R.layout.yp_trend_type_six, null);
                        ImageView img6one = view6.findViewById(R.id.iv_img_six_one);
                        ImageView img6two = view6.findViewById(R.id.iv_img_six_two);
                        ImageView img6three = view6.findViewById(R.id.iv_img_six_three);
                        ImageView img6four = view6.findViewById(R.id.iv_img_six_four);
                        ImageView img6five = view6.findViewById(R.id.iv_img_six_five);
                        ImageView img6six = view6.findViewById(R.id.iv_img_six_six);
                        // The large square spans two columns plus the gap between them. At 1080 px
                        // and a 9 px gap it is (2160 - 36) / 3 + 9 = 717, which equals two 354 px
                        // cells plus one gap.
                        setImg((screenWidth * 2 - dip2px * 4) / 3 + dip2px, arr.get(0).getURL(), img6one, bean.getId(), 0);
                        int imgF6L = (screenWidth - dip2px * 2) / 3;
                        setImg(imgF6L, arr.get(1).getURL(), img6two, bean.getId(), 1);
                        setImg(imgF6L, arr.get(2).getURL(), img6three, bean.getId(), 2);
                        setImg(imgF6L, arr.get(3).getURL(), img6four, bean.getId(), 3);
                        setImg(imgF6L, arr.get(4).getURL(), img6five, bean.getId(), 4);
                        setImg(imgF6L, arr.get(5).getURL(), img6six, bean.getId(), 5);
                        llPiclist.addView(view6);
                        break;
                    case 7:
                        llPiclist.removeAllViews();
                        View view7 = View.inflate(mContext, R.layout.yp_trend_type_seven, null);
                        ImageView img7one = view7.findViewById(R.id.iv_img_seven_one);
                        ImageView img7two = view7.findViewById(R.id.iv_img_seven_two);
                        ImageView img7three = view7.findViewById(R.id.iv_img_seven_three);
                        ImageView img7four = view7.findViewById(R.id.iv_img_seven_four);
                        ImageView img7five = view7.findViewById(R.id.iv_img_seven_five);
                        ImageView img7six = view7.findViewById(R.id.iv_img_seven_six);
                        ImageView img7seven = view7.findViewById(R.id.iv_img_seven_seven);
                        // A half-height banner on top, then six squares at a third of the width
                        // minus two gaps.
                        setImg2(screenWidth, arr.get(0).getURL(), img7one, bean.getId(), 0);
                        int imgF7L = (screenWidth - dip2px * 2) / 3;
                        setImg(imgF7L, arr.get(1).getURL(), img7two, bean.getId(), 1);
                        setImg(imgF7L, arr.get(2).getURL(), img7three, bean.getId(), 2);
                        setImg(imgF7L, arr.get(3).getURL(), img7four, bean.getId(), 3);
                        setImg(imgF7L, arr.get(4).getURL(), img7five, bean.getId(), 4);
                        setImg(imgF7L, arr.get(5).getURL(), img7six, bean.getId(), 5);
                        setImg(imgF7L, arr.get(6).getURL(), img7seven, bean.getId(), 6);
                        llPiclist.addView(view7);
                        break;
                    case 8:
                        llPiclist.removeAllViews();
                        View view8 = View.inflate(mContext, R.layout.yp_trend_type_eight, null);
                        ImageView img8one = view8.findViewById(R.id.iv_img_eight_one);
                        ImageView img8two = view8.findViewById(R.id.iv_img_eight_two);
                        ImageView img8three = view8.findViewById(R.id.iv_img_eight_three);
                        ImageView img8four = view8.findViewById(R.id.iv_img_eight_four);
                        ImageView img8five = view8.findViewById(R.id.iv_img_eight_five);
                        ImageView img8six = view8.findViewById(R.id.iv_img_eight_six);
                        ImageView img8seven = view8.findViewById(R.id.iv_img_eight_seven);
                        ImageView img8eight = view8.findViewById(R.id.iv_img_eight_eight);
                        // The first two pictures take half-width squares; the remaining six take
                        // third-width squares.
                        int imgF8L = (screenWidth - dip2px) / 2;
                        setImg(imgF8L, arr.get(0).getURL(), img8one, bean.getId(), 0);
                        setImg(imgF8L, arr.get(1).getURL(), img8two, bean.getId(), 1);
                        int imgT8L = (screenWidth - dip2px * 2) / 3;
                        setImg(imgT8L, arr.get(2).getURL(), img8three, bean.getId(), 2);
                        setImg(imgT8L, arr.get(3).getURL(), img8four, bean.getId(), 3);
                        setImg(imgT8L, arr.get(4).getURL(), img8five, bean.getId(), 4);
                        setImg(imgT8L, arr.get(5).getURL(), img8six, bean.getId(), 5);
                        setImg(imgT8L, arr.get(6).getURL(), img8seven, bean.getId(), 6);
                        setImg(imgT8L, arr.get(7).getURL(), img8eight, bean.getId(), 7);
                        llPiclist.addView(view8);
                        break;
                    case 9:
                        llPiclist.removeAllViews();
                        View view9 = View.inflate(mContext, R.layout.yp_trend_type_nine, null);
                        ImageView img9one = view9.findViewById(R.id.iv_img_nine_one);
                        ImageView img9two = view9.findViewById(R.id.iv_img_nine_two);
                        ImageView img9three = view9.findViewById(R.id.iv_img_nine_three);
                        ImageView img9four = view9.findViewById(R.id.iv_img_nine_four);
                        ImageView img9five = view9.findViewById(R.id.iv_img_nine_five);
                        ImageView img9six = view9.findViewById(R.id.iv_img_nine_six);
                        ImageView img9seven = view9.findViewById(R.id.iv_img_nine_seven);
                        ImageView img9eight = view9.findViewById(R.id.iv_img_nine_eight);
                        ImageView img9nine = view9.findViewById(R.id.iv_img_nine_nine);
                        // A 3 by 3 grid in which every cell is (width - 2 gaps) / 3; at 1080 px
                        // and a 9 px gap that is 354.
                        int imgF9L = (screenWidth - dip2px * 2) / 3;
                        setImg(imgF9L, arr.get(0).getURL(), img9one, bean.getId(), 0);
                        setImg(imgF9L, arr.get(1).getURL(), img9two, bean.getId(), 1);
                        setImg(imgF9L, arr.get(2).getURL(), img9three, bean.getId(), 2);
                        setImg(imgF9L, arr.get(3).getURL(), img9four, bean.getId(), 3);
                        setImg(imgF9L, arr.get(4).getURL(), img9five, bean.getId(), 4);
                        setImg(imgF9L, arr.get(5).getURL(), img9six, bean.getId(), 5);
                        setImg(imgF9L, arr.get(6).getURL(), img9seven, bean.getId(), 6);
                        setImg(imgF9L, arr.get(7).getURL(), img9eight, bean.getId(), 7);
                        setImg(imgF9L, arr.get(8).getURL(), img9nine, bean.getId(), 8);
                        llPiclist.addView(view9);
                        break;
                }
            } else {
                // The video branch shows only the cover at screen width in a 4:3 box; tapping
                // rl_video opens the vlog detail screen.
                rlVideo.setVisibility(View.VISIBLE);
                llPiclist.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = ivVideo.getLayoutParams();
                layoutParams.width = UiUtils.getScreenWidth();
                layoutParams.height = layoutParams.width * 3 / 4;
                ivVideo.setLayoutParams(layoutParams);
                GlideUtils.show(mContext, ivVideo, bean.getCover());

            }

            // The tag grid has three columns. The adapter's boolean flag is true only when a
            // location exists, and setLocationTag plus notifyDataSetChanged then add the location
            // to the list being shown.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            rvTag.setLayoutManager(manager);
            // With neither a location nor tags, the whole tag row is hidden.
            if (bean.getLocation() == null && bean.getTags() == null) {
                rlTag.setVisibility(View.GONE);
            } else if (bean.getLocation() != null && bean.getTags() == null) {
                rlTag.setVisibility(View.VISIBLE);
                YPTrendTagAdapter adapter = new YPTrendTagAdapter(mContext, tags, R.layout.yp_recycle_trend_tag_layout, true);
                rvTag.setAdapter(adapter);
                adapter.setLocationTag(bean.getLocation());
                adapter.notifyDataSetChanged();
            } else {
                rlTag.setVisibility(View.VISIBLE);
                if (bean.getLocation() != null) {
                    YPTrendTagAdapter adapter = new YPTrendTagAdapter(mContext, bean.getTags(), R.layout.yp_recycle_trend_tag_layout, true);
                    rvTag.setAdapter(adapter);
                    adapter.setLocationTag(bean.getLocation());
                    adapter.notifyDataSetChanged();
                } else {
                    YPTrendTagAdapter adapter = new YPTrendTagAdapter(mContext, bean.getTags(), R.layout.yp_recycle_trend_tag_layout, false);
                    rvTag.setAdapter(adapter);
                }
            }

            // Counts are shown as plain integers; the like handler later parses tvLike's text to
            // add or subtract one.
            tvBrowseNum.setText(String.valueOf(bean.getViewCount()));
            tvLike.setText(String.valueOf(bean.getLikeCount()));

            // The selected state of ivLike mirrors the server's liked flag, and onViewClicked
            // reads it to decide between like and unlike.
            if (bean.isLiked()) {
                ivLike.setSelected(true);
                tvLike.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                ivLike.setImageResource(R.mipmap.yp_icon_new_like);
            } else {
                ivLike.setSelected(false);
                tvLike.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                ivLike.setImageResource(R.mipmap.yp_icon_trend_unlike);
            }

            // The selected state of ivFollow decides in onViewClicked whether a tap follows the
            // author or opens the unfollow confirmation.
            if (bean.getUser().isFollowed()) {
                ivFollow.setSelected(true);
                ivFollow.setImageResource(R.mipmap.yp_icon_trend_more);
            } else {
                ivFollow.setSelected(false);
                ivFollow.setImageResource(R.mipmap.yp_icon_new_follow);
            }

            if (!TextUtils.isEmpty(bean.getDescription())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(bean.getDescription());
            } else {
                tvDesc.setVisibility(View.GONE);
            }
            // Both series rows show the same "[category]name" text and open the same series
            // screen; without a series both are hidden.
            if (bean.getSeries() != null) {
                rlSeries.setVisibility(View.VISIBLE);
                rlSeriesTwo.setVisibility(View.VISIBLE);
                tvSeriesName.setText("[" + bean.getSeries().getPhotographyCategory() + "]" + bean.getSeries().getName());
                tvSeries.setText("[" + bean.getSeries().getPhotographyCategory() + "]" + bean.getSeries().getName());
                PicassoUtils.RoundView(mContext, bean.getSeries().getCover(), ivSeries, 4);
            } else {
                rlSeries.setVisibility(View.GONE);
                rlSeriesTwo.setVisibility(View.GONE);
            }
            tvPoints.setText(bean.getAverageRating() + " · ");
            tvPeople.setText(bean.getReviewsCount() + "人打分");
            // Once the user has rated, their score is shown only if trendReview is present, the
            // button takes the plain style, and onViewClicked ignores taps on it.
            if (bean.isReviewed()) {
                if (bean.getTrendReview() != null) {
                    tvRating.setText("我的打分 " + bean.getTrendReview().getRating());
                }
                tvRating.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvRating.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvRating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_city_unselect_tag));
            } else {
                tvRating.setText("打分 ");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_rating);
                tvRating.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvRating.setTextColor(mContext.getResources().getColor(R.color.white));
                tvRating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_trend_tag_rating_bg));
            }
            // Runs after everything else is bound, so the dialog opens on top of a filled screen;
            // the id comes from the bound post.
            if (openComment) {
                getComment(String.valueOf(mData.getId()), false);
            }
        } catch (Exception e) {
            Logutils.I(e.toString());
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers outside an Activity start the screen; openComment is not
     * set, so it reads as false.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, YPTrendCardActivity.class);
        intent.putExtra("trendId", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Makes the view a width by width square, loads the URL, and on tap opens the large-picture
     * screen for trend id at this index, so index must match the picture's place in the content
     * array.
     */
    private void setImg(int width, String url, ImageView imageView, long id, int index) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        imageView.setLayoutParams(layoutParams);
        GlideUtils.showQiniu(mContext, imageView, url);
        imageView.setOnClickListener(v -> {
            YPTrendLargePicActivity.start(mContext, String.valueOf(id), index);
        });
    }

    /**
     * Same as setImg, but the height is the width plus 3dp so the tall first image of the
     * five-picture layout lines up with the two 1/3 squares and the gap beside it.
     */
    private void setImg5(int width, String url, ImageView imageView, long id, int index) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width + UiUtils.dip2px(mContext, 3);
        imageView.setLayoutParams(layoutParams);
        GlideUtils.showQiniu(mContext, imageView, url);
        imageView.setOnClickListener(v -> {
            YPTrendLargePicActivity.start(mContext, String.valueOf(id), index);
        });
    }

    /**
     * Full-width banner at half the width in height, for example 1080 by 540; otherwise it behaves
     * like setImg.
     */
    private void setImg2(int width, String url, ImageView imageView, long id, int index) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width / 2;
        imageView.setLayoutParams(layoutParams);
        GlideUtils.showQiniu(mContext, imageView, url);
        imageView.setOnClickListener(v -> {
            YPTrendLargePicActivity.start(mContext, String.valueOf(id), index);
        });
    }

    @Override
    public void userFollow(StateBean bean) {

    }

    @Override
    public void setRatingSuccess(boolean bean) {
        if (bean) {
            if (ypTrendRatingDialog != null) {
                if (ypTrendRatingDialog.isShowing()) {
                    ypTrendRatingDialog.dismiss();
                }
            }
            getPresenter().getDataFromNet(String.valueOf(trendId));
        }
    }

    @Override
    public void setRating(int rating) {
        trendRatingPresenter.postTrendRating(String.valueOf(trendId), rating);
    }

    @Override
    public void setUnFollow(boolean b) {
        if (b) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ivFollow.setSelected(false);
            ivFollow.setImageResource(R.mipmap.yp_icon_new_follow);
            ypUserFollowPresenter.getUserFollow("User.Unfollow", mData.getUser().getId());
            mData.getUser().setFollowed(false);
        }
    }

    @Override
    public void setTrendUnLike(String bean, StateBean bean1) {

    }

    @OnClick({R.id.iv_avatar, R.id.iv_follow, R.id.iv_like, R.id.tv_comment, R.id.tv_comment_fast,
            R.id.tv_rating, R.id.rl_series, R.id.rl_series_two, R.id.rl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                YPCarefullySelectedHomePageActivity.start(mContext, mData.getUser().getId());
                break;
            case R.id.iv_follow:
                // An already-followed author needs confirmation; the unfollow itself happens in
                // setUnFollow when the dialog reports back.
                if (ivFollow.isSelected()) {
                    dialog = YPUnFollowDialog.getInstance(mContext);
                    dialog.setOnUnFollow(YPTrendCardActivity.this);
                    dialog.show();
                    return;
                }
                ivFollow.setSelected(true);
                ivFollow.setImageResource(R.mipmap.yp_icon_trend_more);
                ypUserFollowPresenter.getUserFollow("User.Follow", String.valueOf(mData.getUser().getId()));
                break;
            case R.id.iv_like:
                // Unlike happens locally first: the icon, flag and colour are reset, and the shown
                // count is lowered by one, so "12" becomes "11". Then the request is sent and the
                // handler returns so the like path below does not run.
                if (ivLike.isSelected()) {
                    ivLike.setImageResource(R.mipmap.yp_icon_trend_unlike);
                    ivLike.setSelected(false);
                    mData.setLiked(false);
                    String s = tvLike.getText().toString();
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    tvLike.setText(String.valueOf(Integer.parseInt(s) - 1));
                    ypTrendUnLikePresenter.getTrendLike("Trend.UnLike", String.valueOf(mData.getId()));
                    return;
                }
                // The static icon is hidden while the Lottie animation plays. The listener below
                // brings the icon back and hides the animation on end, cancel or repeat.
                ivLike.setSelected(true);
                likeView.setVisibility(View.VISIBLE);
                ivLike.setVisibility(View.GONE);
                likeView.playAnimation();
                mData.setLiked(true);
                ivLike.setImageResource(R.mipmap.yp_icon_new_like);
                ypTrendUnLikePresenter.getTrendLike("Trend.Like", String.valueOf(mData.getId()));
                likeView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ivLike.setVisibility(View.VISIBLE);
                        likeView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        ivLike.setVisibility(View.VISIBLE);
                        likeView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        ivLike.setVisibility(View.VISIBLE);
                        likeView.setVisibility(View.GONE);

                    }
                });
                // The shown count is raised by one before any reply arrives, so "11" becomes "12".
                String s = tvLike.getText().toString();
                tvLike.setText(String.valueOf(Integer.parseInt(s) + 1));
                tvLike.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                break;
            case R.id.tv_comment:
                // The second argument tells the dialog whether to open ready for typing; the
                // "fast" button passes true.
                getComment(String.valueOf(mData.getId()), false);
                break;
            case R.id.tv_comment_fast:
                getComment(String.valueOf(mData.getId()), true);
                break;
            case R.id.tv_rating:
                // Taps are ignored once the user has rated, matching the plain style set in
                // setDataFromNet.
                if (!mData.isReviewed()) {
                    ypTrendRatingDialog = new YPTrendRatingDialog(mContext, mData.getCover());
                    ypTrendRatingDialog.setOnTrendRating(YPTrendCardActivity.this);
                    ypTrendRatingDialog.show();
                }
                break;

            case R.id.rl_series:
            case R.id.rl_series_two:
                // Both series rows lead to the same series detail, using the id of the bound
                // series.
                YPSeriesDetailActivity.start(mContext, String.valueOf(mData.getSeries().getId()));
                break;
            case R.id.rl_video:
                YPVlogDetailActivity.start(this, String.valueOf(mData.getId()));
                break;
        }
    }

    /**
     * Does nothing for a null id. Otherwise it takes the comment dialog, binds its views to the
     * fields above, wires sending, puts an adapter over the shared comments list, shows the
     * dialog, then clears the list and requests page 1. Each opening therefore starts from the
     * first page.
     */
    public void getComment(String id, boolean input) {
        if (id != null) {
            YPTrendCommentDialog commentDialog = YPTrendCommentDialog.getInstance(this, input);
            rvComment = commentDialog.findViewById(R.id.rv_comment);
            srlViewComment = commentDialog.findViewById(R.id.srl_view_comment);
            tvTotalComment = commentDialog.findViewById(R.id.tv_total_comment);
            ivCommentNodata = commentDialog.findViewById(R.id.iv_comment_nodata);
            ivSend = commentDialog.findViewById(R.id.iv_send);
            etComment = commentDialog.findViewById(R.id.et_comment);
            // On send, ps is put in front of the typed text before the emptiness check. Empty text
            // shows a prompt and sends nothing. Otherwise the insert request goes out and the
            // field is cleared; the reply arrives in setCommentInsertData.
            ivSend.setOnClickListener(v -> {
                String toString = Objects.requireNonNull(etComment.getText()).toString();
                if (!TextUtils.isEmpty(ps)) {
                    etComment.setText(ps + toString);
                } else {
                    etComment.setText(toString);
                }
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    MyToast.show("请输入评价内容");
                    return;
                }
                ypTrendCommentInsertPresenter.trendCommentInsert(id, etComment.getText().toString());
                etComment.setText("");
            });
            // When the edit text's listener fires, Article_AtList is started for a result.
            etComment.setForbidEmojiListener(() -> startActivityForResult(new Intent(mContext, Article_AtList.class), 4105));
            initRefreshLayout(srlViewComment);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvComment.setLayoutManager(linearLayoutManager);
            ypVlogCommentAdapter = new YPVlogCommentAdapter(this, comments, R.layout.yp_recycle_vlog_comment);
            rvComment.setAdapter(ypVlogCommentAdapter);
            commentDialog.show();
            // The adapter is cleared and the page reset after show, so a reopened dialog never
            // adds to comments from an earlier opening.
            ypVlogCommentAdapter.clearData();
            commentPageIndex = 1;
            ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, id);
        }
    }

    @Override
    public void getTrendCommentList(CommentListBean bean) {
        loadingMore = false;
        int total = bean.getTotal();
        tvTotalComment.setText("全部评论 " + total);
        List<CommentListBean.ResultBean> result = bean.getResult();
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
    public void setCommentInsertData(StateBean bean) {
        if (!TextUtils.isEmpty(bean.Id)) {
            etComment.setText("");
            HideUtil.hideSoftKeyboard(this);
            MyToast.show("发表成功");
            commentPageIndex = 1;
            srlViewComment.setNoMoreData(false);
            ypVlogCommentAdapter.clearData();
            ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
        }
    }

    @Override
    public void setCommentDeleteData(StateBean bean) {

    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        commentPageIndex = 1;
        srlViewComment.setNoMoreData(false);
        ypVlogCommentAdapter.clearData();
        ypVlogCommentAdapter.notifyDataSetChanged();
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        commentPageIndex++;
        loadingMore = true;
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        if (loadingMore && commentPageIndex > 1) {
            loadingMore = false;
            commentPageIndex--;
        }
    }

    /**
     * Unlike start, it sets no FLAG_ACTIVITY_NEW_TASK, so the screen joins the caller's task. A
     * true openComment makes setDataFromNet open the comment dialog once the detail arrives.
     */
    public static void startWithNotice(Context context, String trendId, boolean openComment) {
        Intent intent = new Intent(context, YPTrendCardActivity.class);
        intent.putExtra("trendId", trendId);
        intent.putExtra("openComment", openComment);
        context.startActivity(intent);
    }
}
