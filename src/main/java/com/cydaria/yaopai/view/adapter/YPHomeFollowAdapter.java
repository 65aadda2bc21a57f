/*
 * Renders the home following feed as a RecyclerView list of trend posts plus one extra row. That
 * row is a horizontal strip of recommended users at adapter position 2, or after the last post
 * when there are fewer than three posts. When there are no posts at all it is an empty-state list
 * of recommended photographers instead. Because of that extra row, adapter positions above 2 map
 * to dataList index position − 1, and every handler that writes back into the data repeats this
 * mapping. The adapter is also the view for four presenters: rating, follow/unfollow, trend-detail
 * and photographer results come back through its callback methods, which read the trend id and
 * position saved in fields at tap time. Like, follow and unfollow change the row and the model at
 * once, without waiting for the server reply.
 */
package com.cydaria.yaopai.view.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.YPRecommendPhotographerBean;
import com.cydaria.yaopai.model.eventbus.YPHomeTrendCommentEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.model.utils.YpShareUtilsWindow;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.YPRecommendPhotographerPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendRatingPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.YPRecommendPhotographerView;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.mvp.views.YPTrendRatingView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPMorePhotographerActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendLargePicActivity;
import com.cydaria.yaopai.view.ui.activity.YPVlogDetailActivity;
import com.cydaria.yaopai.view.ypdialog.YPTrendRatingDialog;
import com.cydaria.yaopai.view.ypdialog.YPUnFollowDialog;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter view interfaces and the two dialog callbacks itself, so the presenters
 * below are built with this and deliver their results straight into this adapter.
 */
public class YPHomeFollowAdapter extends BaseRecyclerAdapter<TrendBaen, YPUserFollowPresenter, YPUserFollowView> implements YPUserFollowView, YPTrendRatingDialog.OnTrendRating, YPTrendRatingView, YPTrendDetailView, YPUnFollowDialog.OnUnFollow, YPRecommendPhotographerView {
    /**
     * Empty list given to the tag adapter when a trend has a location but no tags, so that only
     * the location chip shows; every such row shares this one list.
     */
    private List<TrendBaen.TagsBean> tags = new ArrayList<>();
    /**
     * Source for the recommended-user strip; while it is empty, that row binds no adapter and no
     * "more" click.
     */
    private List<UserBean> userBeans = new ArrayList<>();
    /**
     * Backing list of the empty-state photographer adapter; setPhotographer appends fetched
     * results into this same list and then notifies that adapter.
     */
    private List<YPRecommendPhotographerBean.ResultBean> photographerBeans = new ArrayList<>();
    /**
     * Each presenter is constructed with this adapter as its view, so its answers arrive through
     * the matching override further down.
     */
    private final YPUserFollowPresenter ypUserFollowPresenter = new YPUserFollowPresenter(this);
    private final YPTrendRatingPresenter trendRatingPresenter = new YPTrendRatingPresenter(this);
    private final YPTrendDetailPresenter ypTrendDetailPresenter = new YPTrendDetailPresenter(this);
    private final YPRecommendPhotographerPresenter photographerPresenter = new YPRecommendPhotographerPresenter(this);
    /**
     * Kept so setRatingSuccess can dismiss the dialog opened by the most recent rating tap.
     */
    private YPTrendRatingDialog ypTrendRatingDialog;
    /**
     * Id of the trend whose rating dialog was last opened; setRating posts the chosen score for
     * it, and setRatingSuccess reloads it. A second tap overwrites it, so only one rating is
     * tracked at a time.
     */
    private long trendId;
    /**
     * Adapter position of the rated row, not its dataList index; setDataFromNet maps it back
     * through the position-2 offset before writing into the data.
     */
    private int ratingIndex;
    /**
     * Reassigned to the follow icon of each trend row as it binds, so it ends up pointing at
     * whichever row was bound last; the follow click handler works on the clicked view instead.
     */
    private ImageView ivFollow;
    private String userId;
    private OnRefreshFollowTrendListener onRefreshFollowTrendListener;
    /**
     * Holds an adapter position, so values above 2 are shifted down by one before indexing
     * getData(); setUnFollow reads it only after the confirmation dialog answers.
     */
    private int mPosition;//关注/取消关注的位置
    /**
     * Unfollow confirmation from the latest tap on a followed author; setUnFollow dismisses it
     * once confirmed.
     */
    private YPUnFollowDialog dialog;
    /**
     * Created anew on every bind of the empty-state row; setPhotographer refreshes whichever
     * instance was created last.
     */
    private YPRecommendPhotoAdapter ypRecommendPhotoAdapter;

    public List<UserBean> getUserBeans() {
        return userBeans;
    }

    /**
     * Replaces the list reference rather than copying into it; the strip only uses the new list
     * when its row is bound again.
     */
    public void setUserBeans(List<UserBean> userBeans) {
        this.userBeans = userBeans;
    }

    public YPHomeFollowAdapter(Context context, List<TrendBaen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * The three row kinds returned by getItemViewType; any other type falls through to the trend
     * layout in onCreateViewHolder.
     */
    private static final int TYPE_RECOMMEND_USER = 0;//推荐用户
    private static final int TYPE_RECOMMEND_TREND = 1;//推荐动态
    private static final int TYPE_RECOMMEND_USER_EMPTY = 2;//推荐用户为空
    /**
     * 先创建ViewHolder
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every row is inflated with no parent, so the root element's layout_width and
        // layout_height are not turned into layout params; bindData sets widths in code where the
        // size matters, as it does for the empty-state list.
        switch (type) {
            case TYPE_RECOMMEND_USER:
                View recommendUserView = View.inflate(mContext, R.layout.yp_recycle_item_home_recommend_user_layout, null);
                return new CommonViewHolder(recommendUserView);
            case TYPE_RECOMMEND_TREND:
                View trendView = View.inflate(mContext, this.layoutId, null);
                return new CommonViewHolder(trendView);
            case TYPE_RECOMMEND_USER_EMPTY:
                View itemView2 = View.inflate(mContext, R.layout.yp_recycle_item_empty_user, null);
                return new CommonViewHolder(itemView2);
            default:
                View defaultView = View.inflate(mContext, this.layoutId, null);
                return new CommonViewHolder(defaultView);
        }
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(final CommonViewHolder holder, final int position) {
        setHolder(holder);
        // The recommended-user and empty rows bind with a null trend, so bindData must settle the
        // row type before it touches the trend.
        switch (holder.getItemViewType()) {
            case TYPE_RECOMMEND_USER:
                bindData(holder, null, position);
                break;
            case TYPE_RECOMMEND_TREND:
                // With an empty list getItemViewType only returns the empty type, so this guard
                // just keeps a trend holder from reading an empty list.
                if (dataList.size() > 0) {
                    // Positions 0 and 1 read dataList directly, and positions from 3 onward read
                    // one slot earlier, e.g. position 3 → dataList[2] and position 5 →
                    // dataList[4]. Position 2 is never trend-typed, so nothing is bound for it
                    // here.
                    if (position < 2) {
                        bindData(holder, dataList.get(position), position);
                    } else if (position > 2) {//位置2为推荐用户，之后的动态下标减1
                        bindData(holder, dataList.get(position - 1), position);
                    }
                }
                break;
            case TYPE_RECOMMEND_USER_EMPTY:
                bindData(holder, null, position);
                break;
        }
    }

    /**
     * 重写方法，返回item view的类型
     */
    @Override
    public int getItemViewType(final int position) {
        // getItemCount adds one row even to an empty list, so position 0 is the only row and
        // becomes the empty-state row.
        if (dataList.size() == 0) {
            //如果数据集List的长度为0，则position为0的位置我们作为推荐用户为空的type
            return TYPE_RECOMMEND_USER_EMPTY;
        }
        // With one or two trends the user strip is the row after the last trend, at position size.
        // For two trends that is position 2, the same slot used for longer lists, so the index
        // mapping elsewhere still holds; for one trend it is position 1.
        if (dataList.size() < 3) {//列表数量<3
            //3.1 最后一个位置为推荐用户
            if (position == dataList.size()) return TYPE_RECOMMEND_USER;
            //3.2 其他位置为推荐动态
            else return TYPE_RECOMMEND_TREND;
        } else if (dataList.size() > 2) {
            //4.1 position为2的位置作为推荐用户
            if (position == 2) return TYPE_RECOMMEND_USER;
            else return TYPE_RECOMMEND_TREND;
        } else {
            return TYPE_RECOMMEND_USER_EMPTY;
        }
    }


    /**
     * trend is null for the two non-trend row types, and each branch below works out the row type
     * again from getItemViewType(position).
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(final CommonViewHolder holder, final TrendBaen trend, final int position) {
        //推荐用户为空
        if (getItemViewType(position) == TYPE_RECOMMEND_USER_EMPTY) {
            // Each bind of the empty row requests page 1 of recommended photographers and builds a
            // fresh adapter over photographerBeans; setPhotographer fills that list when the
            // answer arrives.
            LinearLayoutManager ll = new LinearLayoutManager(mContext);
            RecyclerView recyclerView = holder.getView(R.id.rv_empty);
            recyclerView.setLayoutManager(ll);
            // setPhotographer talks to ypRecommendPhotoAdapter, which is assigned a few statements
            // further down in this same call.
            photographerPresenter.getRecommendPhotographer(1);
            ViewGroup.LayoutParams layoutParams1 = recyclerView.getLayoutParams();
            // Forces the list to the full screen width because the row was inflated without a
            // parent.
            layoutParams1.width = UiUtils.getScreenWidth();
            recyclerView.setLayoutParams(layoutParams1);
            ypRecommendPhotoAdapter = new YPRecommendPhotoAdapter(mContext, photographerBeans, R.layout.yp_recycle_item_empty_user_layout);
            recyclerView.setAdapter(ypRecommendPhotoAdapter);

        } else if (getItemViewType(position) == TYPE_RECOMMEND_USER) {//推荐用户

            // Only wires the strip when users are present; the "more" link then opens the full
            // photographer list.
            if (userBeans.size() > 0) {
                LinearLayoutManager ll = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                RecyclerView recyclerView = holder.getView(R.id.rv_view_user);
                recyclerView.setLayoutManager(ll);
                recyclerView.setAdapter(new YPRecommendUserAdapter(mContext, userBeans, R.layout.yp_recycle_item_home_user_layout));
                holder.setOnClickListener(R.id.tv_more, v -> YPMorePhotographerActivity.start(mContext));
            }
        } else {//动态
            //专辑
            RelativeLayout rlSeries = holder.getView(R.id.rl_series);
            RelativeLayout rlSeriesTwo = holder.getView(R.id.rl_series_two);
            // Both series views are shown or hidden together; each carries the same
            // "[category]name" label, and tapping rl_series or tv_series opens the same series
            // detail page.
            if (trend.getSeries() != null) {//有专辑
                rlSeries.setVisibility(View.VISIBLE);
                rlSeriesTwo.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_series_name, "[" + trend.getSeries().getPhotographyCategory() + "]" + trend.getSeries().getName());
                holder.setText(R.id.tv_series, "[" + trend.getSeries().getPhotographyCategory() + "]" + trend.getSeries().getName());
                PicassoUtils.RoundView(mContext, trend.getSeries().getCover(), (ImageView) holder.getView(R.id.iv_series), 4);
                holder.setOnClickListener(R.id.rl_series, v -> {
                    YPSeriesDetailActivity.start(mContext, String.valueOf(trend.getSeries().getId()));
                });
                holder.setOnClickListener(R.id.tv_series, v -> {
                    YPSeriesDetailActivity.start(mContext, String.valueOf(trend.getSeries().getId()));
                });
            } else {//没专辑
                rlSeries.setVisibility(View.GONE);
                rlSeriesTwo.setVisibility(View.GONE);
            }

            //摄影师荣耀
            TextView tvRole = holder.getView(R.id.tv_role);
            // Role is matched by substring. "SelectedPhotographer" also contains "Photographer",
            // so the outer test admits both kinds, and the inner test picks the selected label and
            // icon over the certified label and medal.
            String s = trend.getUser().getRole();
            if (s.contains("Photographer")) {//摄影师
                tvRole.setVisibility(View.VISIBLE);
                if (s.contains("SelectedPhotographer")) {
                    tvRole.setText("严选摄影师");
                    tvRole.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected), null, null, null);
                } else {
                    tvRole.setText("认证摄影师");
                    tvRole.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.medal), null, null, null);
                }
            } else {
                tvRole.setVisibility(View.GONE);
            }
            GlideUtils.showHead(mContext, holder.getView(R.id.iv_avatar), trend.getUser().getAvatar());
            holder.setText(R.id.tv_name, trend.getUser().getNickname());

            // content is a JSON array string; the picture grid below reads each element's URL by
            // position, so the grid case must not index past the parsed size.
            List<ReleaseResultBean> contents = JSON.parseArray(trend.getContent(), ReleaseResultBean.class);

            RecyclerView recyclerView = holder.getView(R.id.rv_tag);
            RelativeLayout rlTag = holder.getView(R.id.rl_tag);
            // Tag chips are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // No location and no tags hides the tag row. A location alone shows a location chip
            // over the shared empty tags list. Tags are shown when present, with the true flag and
            // setLocationTag only when a location exists too.
            if (trend.getLocation() == null && trend.getTags() == null) {
                rlTag.setVisibility(View.GONE);
            } else if (trend.getLocation() != null && trend.getTags() == null) {
                rlTag.setVisibility(View.VISIBLE);
                YPTrendTagAdapter adapter = new YPTrendTagAdapter(mContext, tags, R.layout.yp_recycle_trend_tag_layout, true);
                recyclerView.setAdapter(adapter);
                adapter.setLocationTag(trend.getLocation());
                adapter.notifyDataSetChanged();
            } else {
                rlTag.setVisibility(View.VISIBLE);
                if (trend.getLocation() != null) {
                    YPTrendTagAdapter adapter = new YPTrendTagAdapter(mContext, trend.getTags(), R.layout.yp_recycle_trend_tag_layout, true);
                    recyclerView.setAdapter(adapter);
                    adapter.setLocationTag(trend.getLocation());
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setAdapter(new YPTrendTagAdapter(mContext, trend.getTags(), R.layout.yp_recycle_trend_tag_layout, false));
                }
            }
            //图片
            LinearLayout llPic = holder.getView(R.id.ll_piclist);
            // width is the whole screen width and space a 3dp gutter; each cell size below is
            // derived from these two so that cells and gutters in a row add up to the screen
            // width.
            int width = UiUtils.getScreenWidth();
            int space = UiUtils.dip2px(mContext, 3);
            // "Photo" trends get a picture grid chosen by image count; any other content type is
            // shown as a single video cover.
            if (trend.getContentType().equals("Photo")) {
                holder.getView(R.id.rl_video).setVisibility(View.GONE);
                llPic.setVisibility(View.VISIBLE);
                int size = contents.size();
                // Only counts 1 through 9 have a layout; each case first empties the container,
                // since a recycled holder still holds the previous row's grid.
                switch (size) {
                    case 1:
                        llPic.removeAllViews();
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        llPic.addView(imageView);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = width;
                        // One image fills the width at 4:3, e.g. 1080 px wide gives 810 px tall.
                        layoutParams.height = width * 3 / 4;
                        imageView.setLayoutParams(layoutParams);
                        GlideUtils.showQiniu(mContext, imageView, contents.get(0).getURL());
                        imageView.setOnClickListener(v -> {
                            YPTrendLargePicActivity.start(mContext, String.valueOf(trend.getId()), 0);
                        });
                        break;
                    case 2:
                        llPic.removeAllViews();
                        View twoView = View.inflate(mContext, R.layout.yp_trend_type_two, null);
                        ImageView imageOne1 = twoView.findViewById(R.id.iv_img_two_one);
                        ImageView imageOne2 = twoView.findViewById(R.id.iv_img_two_two);
                        // Two images, each full width at 2:1 through setImg2, e.g. 1080 × 540 on a
                        // 1080 px screen.
                        setImg2(width, contents.get(0).getURL(), imageOne1, trend.getId(), 0);
                        setImg2(width, contents.get(1).getURL(), imageOne2, trend.getId(), 1);
                        llPic.addView(twoView);
                        break;
                    case 3:
                        llPic.removeAllViews();
                        View threeView = View.inflate(mContext, R.layout.yp_trend_type_three, null);
                        ImageView imageThree1 = threeView.findViewById(R.id.iv_img_three_one);
                        ImageView imageThree2 = threeView.findViewById(R.id.iv_img_three_two);
                        ImageView imageThree3 = threeView.findViewById(R.id.iv_img_three_three);
                        setImg2(width, contents.get(0).getURL(), imageThree1, trend.getId(), 0);
                        // Three images: a full-width 2:1 banner, then two squares sharing the
                        // width less one gutter, e.g. (1080 − 9) / 2 = 535 px when 3dp is 9 px.
                        int width_three = (width - space) / 2;
                        setImg(width_three, contents.get(1).getURL(), imageThree2, trend.getId(), 1);
                        setImg(width_three, contents.get(2).getURL(), imageThree3, trend.getId(), 2);
                        llPic.addView(threeView);
                        break;
                    case 4:
                        llPic.removeAllViews();
                        View fourView = View.inflate(mContext, R.layout.yp_trend_type_four, null);
                        ImageView imageFour1 = fourView.findViewById(R.id.iv_img_four_one);
                        ImageView imageFour2 = fourView.findViewById(R.id.iv_img_four_two);
                        ImageView imageFour3 = fourView.findViewById(R.id.iv_img_four_three);
                        ImageView imageFour4 = fourView.findViewById(R.id.iv_img_four_four);
                        // Four images: squares of (width − space) / 2, two to a row.
                        int width_four = (width - space) / 2;
                        setImg(width_four, contents.get(0).getURL(), imageFour1, trend.getId(), 0);
                        setImg(width_four, contents.get(1).getURL(), imageFour2, trend.getId(), 1);
                        setImg(width_four, contents.get(2).getURL(), imageFour3, trend.getId(), 2);
                        setImg(width_four, contents.get(3).getURL(), imageFour4, trend.getId(), 3);
                        llPic.addView(fourView);
                        break;
                    case 5:
                        llPic.removeAllViews();
                        View fiveView = View.inflate(mContext, R.layout.yp_trend_type_five, null);
                        ImageView imageFive1 = fiveView.findViewById(R.id.iv_img_five_one);
                        ImageView imageFive2 = fiveView.findViewById(R.id.iv_img_five_two);
                        ImageView imageFive3 = fiveView.findViewById(R.id.iv_img_five_three);
                        ImageView imageFive4 = fiveView.findViewById(R.id.iv_img_five_four);
                        ImageView imageFive5 = fiveView.findViewById(R.id.iv_img_five_five);
                        // Five images: width_five is the width less one gutter, split 2/3 and 1/3;
                        // with 1080 and 9 that gives 1071, 714 and 357, and 714 + 357 = 1071.
                        // setImg5 makes the first one 723 tall, equal to 357 + 9 + 357.
                        int width_five = width - space;
                        int width_five_1 = width_five * 2 / 3;//第一个宽度
                        setImg5(width_five_1, contents.get(0).getURL(), imageFive1, trend.getId(), 0);
                        int width_five_2 = width_five / 3;//2,3
                        setImg(width_five_2, contents.get(1).getURL(), imageFive2, trend.getId(), 1);
                        setImg(width_five_2, contents.get(2).getURL(), imageFive3, trend.getId(), 2);
                        // The last two halve width_five, e.g. 1071 / 2 = 535.
                        int width_five_3 = width_five / 2; //4,5
                        setImg(width_five_3, contents.get(3).getURL(), imageFive4, trend.getId(), 3);
                        setImg(width_five_3, contents.get(4).getURL(), imageFive5, trend.getId(), 4);
                        llPic.addView(fiveView);
                        break;
                    case 6:
                        llPic.removeAllViews();
                        View sixView = View.inflate(mContext, R.layout.yp_trend_type_six, null);
                        ImageView imageSix1 = sixView.findViewById(R.id.iv_img_six_one);
                        ImageView imageSix2 = sixView.findViewById(R.id.iv_img_six_two);
                        ImageView imageSix3 = sixView.findViewById(R.id.iv_img_six_three);
                        ImageView imageSix4 = sixView.findViewById(R.id.iv_img_six_four);
                        ImageView imageSix5 = sixView.findViewById(R.id.iv_img_six_five);
                        ImageView imageSix6 = sixView.findViewById(R.id.iv_img_six_six);
                        // The first square spans two small cells and the gutter between them:
                        // (2160 − 36) / 3 + 9 = 717, and 2 × 354 + 9 = 717.
                        int width_six_1 = (width * 2 - 4 * space) / 3 + space;
                        setImg(width_six_1, contents.get(0).getURL(), imageSix1, trend.getId(), 0);
                        // Three small cells per row with two gutters, e.g. (1080 − 18) / 3 = 354.
                        int width_six = (width - 2 * space) / 3;
                        setImg(width_six, contents.get(1).getURL(), imageSix2, trend.getId(), 1);
                        setImg(width_six, contents.get(2).getURL(), imageSix3, trend.getId(), 2);
                        setImg(width_six, contents.get(3).getURL(), imageSix4, trend.getId(), 3);
                        setImg(width_six, contents.get(4).getURL(), imageSix5, trend.getId(), 4);
                        setImg(width_six, contents.get(5).getURL(), imageSix6, trend.getId(), 5);
                        llPic.addView(sixView);
                        break;
                    case 7:
                        llPic.removeAllViews();
                        View sevenView = View.inflate(mContext, R.layout.yp_trend_type_seven, null);
                        ImageView imageSeven1 = sevenView.findViewById(R.id.iv_img_seven_one);
                        ImageView imageSeven2 = sevenView.findViewById(R.id.iv_img_seven_two);
                        ImageView imageSeven3 = sevenView.findViewById(R.id.iv_img_seven_three);
                        ImageView imageSeven4 = sevenView.findViewById(R.id.iv_img_seven_four);
                        ImageView imageSeven5 = sevenView.findViewById(R.id.iv_img_seven_five);
                        ImageView imageSeven6 = sevenView.findViewById(R.id.iv_img_seven_six);
                        ImageView imageSeven7 = sevenView.findViewById(R.id.iv_img_seven_seven);
                        // Seven images: a full-width 2:1 banner, then six squares three across.
                        setImg2(width, contents.get(0).getURL(), imageSeven1, trend.getId(), 0);
                        int width_seven = (width - 2 * space) / 3;
                        setImg(width_seven, contents.get(1).getURL(), imageSeven2, trend.getId(), 1);
                        setImg(width_seven, contents.get(2).getURL(), imageSeven3, trend.getId(), 2);
                        setImg(width_seven, contents.get(3).getURL(), imageSeven4, trend.getId(), 3);
                        setImg(width_seven, contents.get(4).getURL(), imageSeven5, trend.getId(), 4);
                        setImg(width_seven, contents.get(5).getURL(), imageSeven6, trend.getId(), 5);
                        setImg(width_seven, contents.get(6).getURL(), imageSeven7, trend.getId(), 6);
                        llPic.addView(sevenView);
                        break;
                    case 8:
                        llPic.removeAllViews();
                        View eightView = View.inflate(mContext, R.layout.yp_trend_type_eight, null);
                        ImageView imageEight1 = eightView.findViewById(R.id.iv_img_eight_one);
                        ImageView imageEight2 = eightView.findViewById(R.id.iv_img_eight_two);
                        ImageView imageEight3 = eightView.findViewById(R.id.iv_img_eight_three);
                        ImageView imageEight4 = eightView.findViewById(R.id.iv_img_eight_four);
                        ImageView imageEight5 = eightView.findViewById(R.id.iv_img_eight_five);
                        ImageView imageEight6 = eightView.findViewById(R.id.iv_img_eight_six);
                        ImageView imageEight7 = eightView.findViewById(R.id.iv_img_eight_seven);
                        ImageView imageEight8 = eightView.findViewById(R.id.iv_img_eight_eight);
                        // Eight images: two squares two across, then six squares three across.
                        int width_eight = (width - space) / 2;
                        setImg(width_eight, contents.get(0).getURL(), imageEight1, trend.getId(), 0);
                        setImg(width_eight, contents.get(1).getURL(), imageEight2, trend.getId(), 1);
                        int width_eight_1 = (width - 2 * space) / 3;
                        setImg(width_eight_1, contents.get(2).getURL(), imageEight3, trend.getId(), 2);
                        setImg(width_eight_1, contents.get(3).getURL(), imageEight4, trend.getId(), 3);
                        setImg(width_eight_1, contents.get(4).getURL(), imageEight5, trend.getId(), 4);
                        setImg(width_eight_1, contents.get(5).getURL(), imageEight6, trend.getId(), 5);
                        setImg(width_eight_1, contents.get(6).getURL(), imageEight7, trend.getId(), 6);
                        setImg(width_eight_1, contents.get(7).getURL(), imageEight8, trend.getId(), 7);
                        llPic.addView(eightView);
                        break;
                    case 9:
                        llPic.removeAllViews();
                        View nineView = View.inflate(mContext, R.layout.yp_trend_type_nine, null);
                        ImageView imageNine1 = nineView.findViewById(R.id.iv_img_nine_one);
                        ImageView imageNine2 = nineView.findViewById(R.id.iv_img_nine_two);
                        ImageView imageNine3 = nineView.findViewById(R.id.iv_img_nine_three);
                        ImageView imageNine4 = nineView.findViewById(R.id.iv_img_nine_four);
                        ImageView imageNine5 = nineView.findViewById(R.id.iv_img_nine_five);
                        ImageView imageNine6 = nineView.findViewById(R.id.iv_img_nine_six);
                        ImageView imageNine7 = nineView.findViewById(R.id.iv_img_nine_seven);
                        ImageView imageNine8 = nineView.findViewById(R.id.iv_img_nine_eight);
                        ImageView imageNine9 = nineView.findViewById(R.id.iv_img_nine_nine);
                        // Nine images: nine equal squares three across.
                        int width_nine = (width - 2 * space) / 3;
                        setImg(width_nine, contents.get(0).getURL(), imageNine1, trend.getId(), 0);
                        setImg(width_nine, contents.get(1).getURL(), imageNine2, trend.getId(), 1);
                        setImg(width_nine, contents.get(2).getURL(), imageNine3, trend.getId(), 2);
                        setImg(width_nine, contents.get(3).getURL(), imageNine4, trend.getId(), 3);
                        setImg(width_nine, contents.get(4).getURL(), imageNine5, trend.getId(), 4);
                        setImg(width_nine, contents.get(5).getURL(), imageNine6, trend.getId(), 5);
                        setImg(width_nine, contents.get(6).getURL(), imageNine7, trend.getId(), 6);
                        setImg(width_nine, contents.get(7).getURL(), imageNine8, trend.getId(), 7);
                        setImg(width_nine, contents.get(8).getURL(), imageNine9, trend.getId(), 8);
                        llPic.addView(nineView);
                        break;
                }
            } else {
                // Videos show only their cover, full width at 4:3; tapping rl_video opens the vlog
                // detail page for this trend.
                holder.getView(R.id.rl_video).setVisibility(View.VISIBLE);
                llPic.setVisibility(View.GONE);
                ImageView ivVideo = holder.getView(R.id.iv_video);
                ViewGroup.LayoutParams layoutParams = ivVideo.getLayoutParams();
                layoutParams.width = UiUtils.getScreenWidth();
                layoutParams.height = layoutParams.width * 3 / 4;
                ivVideo.setLayoutParams(layoutParams);
                holder.setOnClickListener(R.id.rl_video, v -> {
                    YPVlogDetailActivity.start(mContext, String.valueOf(trend.getId()));
                });
                GlideUtils.show(mContext, ivVideo, trend.getCover());
            }

            // Average and reviewer count are shown straight from the model; setDataFromNet
            // refreshes them after the user rates.
            holder.setText(R.id.tv_points, trend.getAverageRating() + " · ");
            holder.setText(R.id.tv_people, trend.getReviewsCount() + "人打分");
            TextView tvRating = holder.getView(R.id.tv_rating);
            // A rated trend shows the user's own score, when the review object is present, in the
            // neutral style; an unrated one gets the icon and accent style of the rating button.
            if (trend.isReviewed()) {
                if (trend.getTrendReview() != null) {
                    tvRating.setText("我的打分 " + trend.getTrendReview().getRating());
                }
                tvRating.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvRating.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvRating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_city_unselect_tag));
            } else {
                tvRating.setText("打分 ");
                tvRating.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_rating), null, null, null);
                tvRating.setTextColor(mContext.getResources().getColor(R.color.white));
                tvRating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_trend_tag_rating_bg));
            }
            // Taps on an already rated trend do nothing. Otherwise the trend id and adapter
            // position are saved before the dialog opens; the dialog's callback then runs
            // setRating → setRatingSuccess → setDataFromNet, which writes the result back into
            // this row.
            tvRating.setOnClickListener(v -> {
                if (!trend.isReviewed()) {
                    ypTrendRatingDialog = new YPTrendRatingDialog(mContext, trend.getCover());
                    trendId = trend.getId();
                    ratingIndex = position;
                    ypTrendRatingDialog.setOnTrendRating(this);
                    ypTrendRatingDialog.show();
                }
            });
            holder.setText(R.id.tv_browse_num, String.valueOf(trend.getViewCount()));
            TextView tvLike = holder.getView(R.id.tv_like);
            ivFollow = holder.getView(R.id.iv_follow);
            tvLike.setText(String.valueOf(trend.getLikeCount()));
            ImageView ivLike = holder.getView(R.id.iv_like);
            // The icon's selected flag is what the like click handler reads, so every bind resets
            // it to match trend.isLiked().
            if (trend.isLiked()) {
                ivLike.setSelected(true);
                tvLike.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                holder.setImageResource(R.id.iv_like, R.mipmap.yp_icon_new_like);
            } else {
                ivLike.setSelected(false);
                tvLike.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                holder.setImageResource(R.id.iv_like, R.mipmap.yp_icon_trend_unlike);
            }
            // A followed author shows the more icon with selected set; the follow click reads that
            // flag to choose between the unfollow dialog and a follow request.
            if (trend.getUser().isFollowed()) {
                ivFollow.setSelected(true);
                ivFollow.setImageResource(R.mipmap.yp_icon_trend_more);
            } else {
                ivFollow.setSelected(false);
                ivFollow.setImageResource(R.mipmap.yp_icon_new_follow);
            }
            // An empty or null description hides the text view instead of leaving it blank.
            if (!TextUtils.isEmpty(trend.getDescription())) {
                holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
                holder.setText(R.id.tv_content, trend.getDescription());
            } else {
                holder.setViewVisibility(R.id.tv_content, View.GONE);
            }

            // Both comment buttons post the same event with the trend id; the boolean is true for
            // tv_comment_fast and false for tv_comment.
            holder.setOnClickListener(R.id.tv_comment, v -> {
                EventBus.getDefault().post(new YPHomeTrendCommentEvent(String.valueOf(trend.getId()), false));
            });
            holder.setOnClickListener(R.id.tv_comment_fast, v -> {
                EventBus.getDefault().post(new YPHomeTrendCommentEvent(String.valueOf(trend.getId()), true));
            });
            // Tapping the avatar opens the author's home page by user id.
            holder.setOnClickListener(R.id.iv_avatar, v -> {
                YPCarefullySelectedHomePageActivity.start(mContext, String.valueOf(trend.getUser().getId()));
            });
            LottieAnimationView likeView = holder.getView(R.id.like_view);
            // Likes flip the icon, the model and the count at once and post a YPTrendUnLikeEvent
            // whose first argument is true for an unlike and false for a like.
            holder.setOnClickListener(R.id.iv_like, v -> {
                if (ivLike.isSelected()) {
                    ivLike.setImageResource(R.mipmap.yp_icon_trend_unlike);
                    ivLike.setSelected(false);
                    trend.setLiked(false);
                    // The count is taken from the label text, so the label must stay a plain
                    // integer; e.g. "12" becomes "11".
                    String tvPage = tvLike.getText().toString();
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    tvLike.setText(String.valueOf(Integer.parseInt(tvPage) - 1));
                    EventBus.getDefault().post(new YPTrendUnLikeEvent(true, String.valueOf(trend.getId()), "HomeFollowingTrend"));
                } else {
                    // The icon is hidden while the Lottie animation plays in its place; the
                    // listener below brings the icon back and hides the animation when it ends, is
                    // cancelled or repeats.
                    ivLike.setSelected(true);
                    likeView.setVisibility(View.VISIBLE);
                    ivLike.setVisibility(View.GONE);
                    trend.setLiked(true);
                    likeView.playAnimation();
                    ivLike.setImageResource(R.mipmap.yp_icon_new_like);
                    EventBus.getDefault().post(new YPTrendUnLikeEvent(false, String.valueOf(trend.getId()), "HomeFollowingTrend"));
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
                    // Same parse of the label as for an unlike, e.g. "12" becomes "13".
                    String tvPage1 = tvLike.getText().toString();
                    tvLike.setText(String.valueOf(Integer.parseInt(tvPage1) + 1));
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                }
            });
            // Selected means already following: the tap opens the unfollow confirmation and leaves
            // the rest to setUnFollow. Unselected follows at once.
            holder.setOnClickListener(R.id.iv_follow, v -> {
                // Uses the tapped view rather than the ivFollow field, which may belong to a
                // different row.
                ImageView ivFollow = (ImageView) v;
                if (ivFollow.isSelected()) {
                    mPosition = position;
                    dialog = YPUnFollowDialog.getInstance(mContext);
                    dialog.setOnUnFollow(this);
                    dialog.show();
                } else {
                    mPosition = position;
                    ivFollow.setSelected(true);
                    ivFollow.setImageResource(R.mipmap.yp_icon_trend_more);
                    // The request goes out and the model is marked followed straight away;
                    // userFollow does not undo it.
                    ypUserFollowPresenter.getUserFollow("User.Follow", String.valueOf(trend.getUser().getId()));
                    // Same position-to-index mapping as onBindViewHolder: positions above 2 skip
                    // the inserted row, e.g. position 4 → getData() index 3.
                    if (mPosition > 2) {
                        getData().get(mPosition - 1).getUser().setFollowed(true);
                    } else {
                        getData().get(mPosition).getUser().setFollowed(true);
                    }
                    // Rebinding the row redraws the follow icon from the updated model.
                    notifyItemChanged(mPosition);
                }
            });
            holder.setOnClickListener(R.id.iv_share, v -> {
                //分享
                View view = LayoutInflater.from(mContext).inflate(R.layout.popu_threndshare, null);
                String name;
                // The share title gets a prefix when the nickname contains "Photographer".
                if (trend.getUser().getNickname().contains("Photographer")) {
                    name = "摄影师" + trend.getUser().getNickname();
                } else {
                    name = trend.getUser().getNickname();
                }
                // The popup is MATCH_PARENT (-1) wide and WRAP_CONTENT (-2) tall and is anchored
                // to the bottom of the window.
                new YpShareUtilsWindow(mContext, view, -1, -2).initStance(trend.getId(),name, trend.getCover(),trend.getContentType()).showAtLocation((View) holder.getView(R.id.iv_share), Gravity.BOTTOM, 0, 0);
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the data: the user strip when there are trends, or the empty-state row
        // when there are none.
        return dataList.size() + 1;
    }

    @Override
    public void userFollow(StateBean bean) {
        // The follow state was applied before the request went out, so the reported result is read
        // here without touching the list.
        boolean b = bean.Success;
    }

    @Override
    public void setRating(int rating) {
        // Called by the rating dialog with the chosen score; posts it for the trend saved at tap
        // time.
        trendRatingPresenter.postTrendRating(String.valueOf(trendId), rating);
    }

    @Override
    public void setRatingSuccess(boolean ratingSuccess) {
        // Nothing happens on failure. On success the dialog closes and the whole trend is fetched
        // again, so the row can show the server's new average and count.
        if (ratingSuccess) {
            if (ypTrendRatingDialog != null && ypTrendRatingDialog.isShowing()) {
                ypTrendRatingDialog.dismiss();
            }
            ypTrendDetailPresenter.getDataFromNet(String.valueOf(trendId));
        }
    }

    @Override
    public void setDataFromNet(TrendBaen trendBaens) {
        // Maps ratingIndex back to a dataList index with the position-2 offset and copies only the
        // review, the reviewed flag, the average and the count before redrawing that position.
        if (ratingIndex < 2) {
            dataList.get(ratingIndex).setTrendReview(trendBaens.getTrendReview());
            dataList.get(ratingIndex).setReviewed(true);
            dataList.get(ratingIndex).setAverageRating(trendBaens.getAverageRating());
            dataList.get(ratingIndex).setReviewsCount(trendBaens.getReviewsCount());
        } else if (ratingIndex > 2) {
            dataList.get(ratingIndex - 1).setTrendReview(trendBaens.getTrendReview());
            dataList.get(ratingIndex - 1).setReviewed(true);
            dataList.get(ratingIndex - 1).setAverageRating(trendBaens.getAverageRating());
            dataList.get(ratingIndex - 1).setReviewsCount(trendBaens.getReviewsCount());
        }
        notifyItemChanged(ratingIndex);
    }

    @Override
    public void setUnFollow(boolean unFollow) {
        // Runs after the user confirms in the dialog; the request and the model change both use
        // the author at mPosition, mapped past the inserted row.
        if (unFollow) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ypUserFollowPresenter.getUserFollow("User.Unfollow", getData().get(mPosition > 2 ? mPosition - 1 : mPosition).getUser().getId());
            if (mPosition > 2) {
                getData().get(mPosition - 1).getUser().setFollowed(false);
            } else {
                getData().get(mPosition).getUser().setFollowed(false);
            }
            notifyItemChanged(mPosition);
        }
    }

    @Override
    public void setPhotographer(YPRecommendPhotographerBean result) {
        // An empty result leaves the current list as it is; otherwise clearData is called on the
        // photographer adapter, the results are appended to photographerBeans, and the adapter is
        // notified.
        List<YPRecommendPhotographerBean.ResultBean> result1 = result.getResult();
        if (result1.size() > 0) {
            ypRecommendPhotoAdapter.clearData();
            ypRecommendPhotoAdapter.notifyDataSetChanged();
            photographerBeans.addAll(result1);
            ypRecommendPhotoAdapter.notifyDataSetChanged();
        }
    }

    public void setOnRefreshFollowTrendListener(OnRefreshFollowTrendListener onRefreshFollowTrendListener) {
        this.onRefreshFollowTrendListener = onRefreshFollowTrendListener;
    }

    /**
     * Callback that carries a single flag telling the listener whether the follow feed should
     * refresh.
     */
    public interface OnRefreshFollowTrendListener {
        void setRefreshFollowTrend(boolean isRefreshFollowTrend);
    }

    //正方形
    private void setImg(int width, String url, ImageView img, long url1, int i) {
        // Square cell with the height equal to the width; a tap opens the large-picture viewer at
        // index i of the trend whose id is passed in url1.
        ViewGroup.LayoutParams layoutParams1 = img.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = width;
        img.setLayoutParams(layoutParams1);
        GlideUtils.showQiniu(mContext, img, url);
        img.setOnClickListener(v -> {
            YPTrendLargePicActivity.start(mContext, String.valueOf(url1), i);
        });
    }

    //五张图的第一张，高度多出一个间距
    private void setImg5(int width, String url, ImageView img, long url1, int i) {
        // The height gets one extra 3dp gutter over the width, e.g. 714 + 9 = 723 when 3dp is 9
        // px.
        ViewGroup.LayoutParams layoutParams1 = img.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = width + UiUtils.dip2px(mContext, 3);
        img.setLayoutParams(layoutParams1);
        GlideUtils.showQiniu(mContext, img, url);
        img.setOnClickListener(v -> {
            YPTrendLargePicActivity.start(mContext, String.valueOf(url1), i);
        });
    }

    //第一个2:1
    private void setImg2(int width, String url, ImageView img, long url1, int i) {
        // 2:1 cell, e.g. 1080 wide gives 540 tall; integer division drops the odd pixel of an odd
        // width.
        ViewGroup.LayoutParams layoutParams1 = img.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = width / 2;
        img.setLayoutParams(layoutParams1);
        GlideUtils.showQiniu(mContext, img, url);
        img.setOnClickListener(v -> {
            YPTrendLargePicActivity.start(mContext, String.valueOf(url1), i);
        });
    }

}
