/*
 * Binds trend items to a RecyclerView in one of two modes, chosen by the layout id. The grid mode
 * shows a square cover that opens a photo or video detail screen. The card mode shows the author,
 * an image collage or video cover, tags, series, rating, and like, follow and share controls. Card
 * controls change the bound item in place, post EventBus events, or call three presenters built
 * with this adapter as their view, so network results come back through the callbacks at the end
 * of the class. Rating and unfollow each span a dialog and a later callback, so the row they
 * concern is kept in fields between the click and the result.
 */
package com.cydaria.yaopai.view.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.eventbus.YPUserPageTrendCommentEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.model.utils.YpShareUtilsWindow;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendRatingPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.mvp.views.YPTrendRatingView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendLargePicActivity;
import com.cydaria.yaopai.view.ui.activity.YPVlogDetailActivity;
import com.cydaria.yaopai.view.ypdialog.YPTrendRatingDialog;
import com.cydaria.yaopai.view.ypdialog.YPUnFollowDialog;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the list adapter and the callback target: it implements the three presenter view
 * interfaces and the two dialog listener interfaces, so each presenter and dialog below is handed
 * this same instance and reports back to it.
 */
public class YPCarefullySelectedTrendAdapter extends BaseRecyclerAdapter<ThrendBeans.ResultBean, BasePresenter, IView> implements YPUserFollowView, YPTrendRatingView, YPTrendRatingDialog.OnTrendRating, YPTrendDetailView, YPUnFollowDialog.OnUnFollow {
    /**
     * Created empty and passed to the tag adapter when an item has a location but no tags, so that
     * adapter gets a list rather than null; every row that takes that branch shares this one
     * instance.
     */
    private List<ThrendBeans.ResultBean.TagsBean> tags = new ArrayList<>();
    private TrendBaen mData;
    /**
     * Dialog from the most recent rating click; setRatingSuccess dismisses it if it is still
     * showing.
     */
    private YPTrendRatingDialog ypTrendRatingDialog;
    /**
     * Adapter position of the item being rated. It is saved on the rating click and read in
     * setDataFromNet to patch that item once detail data arrives. A second rating click before the
     * result overwrites it.
     */
    private int ratingIndex;
    /**
     * Id of the trend being rated; setRating posts the score for it and setRatingSuccess reloads
     * its detail with it.
     */
    private long trendId;
    /**
     * Unfollow confirmation dialog, fetched through YPUnFollowDialog.getInstance on each click and
     * dismissed in setUnFollow.
     */
    private YPUnFollowDialog dialog;
    /**
     * Adapter position whose author the user chose to unfollow; setUnFollow reads it to send the
     * request and refresh that row.
     */
    private int mPosition;
    /**
     * Each presenter receives this adapter as its view in the constructor, so results of follow,
     * rating and detail requests arrive through the interface methods at the end of the class.
     */
    private final YPUserFollowPresenter ypUserFollowPresenter;
    private final YPTrendRatingPresenter trendRatingPresenter;
    private final YPTrendDetailPresenter ypTrendDetailPresenter;

    /**
     * The layout id both inflates the rows and picks the binding mode in bindData; the presenters
     * are built once here and reused for every row.
     */
    public YPCarefullySelectedTrendAdapter(Context context, List<ThrendBeans.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        ypUserFollowPresenter = new YPUserFollowPresenter(this);
        trendRatingPresenter = new YPTrendRatingPresenter(this);
        ypTrendDetailPresenter = new YPTrendDetailPresenter(this);
    }

    /**
     * Fills one row. In grid mode only the square cover and a tap target are set. In card mode
     * every widget is set on each bind, in both its shown and hidden states, because holders are
     * recycled and would otherwise keep values from an earlier item. Click listeners capture data
     * and position from this bind, so they act on the item the holder shows now.
     */
    @Override
    protected void bindData(CommonViewHolder holder, ThrendBeans.ResultBean data, int position) {
        // The grid layout id selects the thumbnail mode; any other layout id is bound as the full
        // card.
        if (layoutId == R.layout.yp_recycle_carefully_selected_trend_grid) {
            ImageView view = (ImageView) holder.getView(R.id.iv_avatar_grid);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Three equal squares per row after 16dp is taken off the screen width. For example,
            // with a 1080px screen and 16dp at 48px, each side is (1080 - 48) / 3 = 344px.
            params.width = (UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 16)) / 3;
            params.height = params.width;
            view.setLayoutParams(params);
            GlideUtils.show( mContext, view, data.getCover());
            holder.setOnClickListener(R.id.rl_root, p -> {
                // Only the exact content type "Photo" opens the photo detail screen; every other
                // value opens the video detail screen.
                if (data.getContentType().equals("Photo")) {
                    YPTrendDetailActivity.start(mContext, String.valueOf(data.getId()));
                } else {
                    YPVlogDetailActivity.start(mContext, String.valueOf(data.getId()));
                }
            });
        } else {
            // Full screen width, the basis of every collage cell size below.
            int px = UiUtils.getScreenWidth();
            // Gap between collage cells; the formulas subtract one gap for two columns and two
            // gaps for three columns.
            int px3 = UiUtils.dip2px(mContext, 3);
            // Any exception thrown while binding the card, from parsing the content to reading the
            // user, is caught and logged below. This stops binding at that point and leaves the
            // rest of the row as it was.
            try {
                // The content field holds a JSON array of image entries; its length picks the
                // collage layout and each entry supplies one URL.
                List<ReleaseResultBean> imgs = JSON.parseArray(data.getContent(), ReleaseResultBean.class);
                LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_piclist);
                TextView tv = (TextView) holder.getView(R.id.tv_role);
                PicassoUtils.CircleImage(mContext, data.getUser().getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
                tv.setVisibility(View.VISIBLE);
                // The role string is checked by substring, and the selected-photographer role wins
                // if both appear; a role matching neither hides the label.
                if (data.getUser().getRole().contains("SelectedPhotographer")) {
                    holder.setText(R.id.tv_role, "严选摄影师");
                    tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected), null, null, null);
                } else if (data.getUser().getRole().contains("LivePhotographer")) {
                    holder.setText(R.id.tv_role, "云摄影摄影师");
                    // The drawable is cleared explicitly so a recycled label does not keep the
                    // icon from a selected-photographer row.
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    tv.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_name, data.getUser().getNickname());
                // Photo items show the image collage and hide the video block; other content types
                // do the reverse.
                if (data.getContentType().equals("Photo")) {
                    holder.getView(R.id.rl_video).setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    // Image counts 1 through 9 each have their own layout. Each case first removes
                    // the views of the previous bind, since the holder may be recycled, then
                    // inflates or builds the layout for that count.
                    switch (imgs.size()) {
                        case 1:
                            ll.removeAllViews();
                            ImageView imageView = new ImageView(mContext);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ll.addView(imageView);
                            // The image view has just been added to the LinearLayout, so it now
                            // carries layout params that can be resized; a freshly created view
                            // has none before addView.
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = px;
                            // A single image fills the width at a 4:3 ratio, e.g. 1080 wide gives
                            // 1080 * 3 / 4 = 810 high.
                            params.height = px * 3 / 4;
                            imageView.setLayoutParams(params);
                            GlideUtils.showQiniu(mContext, imageView, imgs.get(0).getURL());
                            imageView.setOnClickListener(v -> YPTrendLargePicActivity.start(mContext, String.valueOf(data.getId()), 0));
                            break;
                        case 2:
                            ll.removeAllViews();
                            View two = View.inflate(mContext, R.layout.yp_trend_type_two, null);
                            ImageView view1 = two.findViewById(R.id.iv_img_two_one);
                            ImageView view2 = two.findViewById(R.id.iv_img_two_two);
                            // setImg2 makes each image full width and half as tall; with px 1080
                            // each is 1080 x 540.
                            setImg2(px, imgs.get(0).getURL(), view1, data.getId(), 0);
                            setImg2(px, imgs.get(1).getURL(), view2, data.getId(), 1);
                            ll.addView(two);
                            break;
                        case 3:
                            ll.removeAllViews();
                            View three = View.inflate(mContext, R.layout.yp_trend_type_three, null);
                            ImageView view5 = three.findViewById(R.id.iv_img_three_one);
                            ImageView view6 = three.findViewById(R.id.iv_img_three_two);
                            ImageView view7 = three.findViewById(R.id.iv_img_three_three);
                            setImg2(px, imgs.get(0).getURL(), view5, data.getId(), 0);
                            // The first image is a full-width 2:1 band and the other two are
                            // squares of (px - px3) / 2; with px 1080 and px3 9 that is 1071 / 2 =
                            // 535 after integer division.
                            setImg((px - px3) / 2, imgs.get(1).getURL(), view6, data.getId(), 1);
                            setImg((px - px3) / 2, imgs.get(2).getURL(), view7, data.getId(), 2);
                            ll.addView(three);

                            break;
                        case 4:
                            ll.removeAllViews();
                            View four = View.inflate(mContext, R.layout.yp_trend_type_four, null);
                            ImageView view9 = four.findViewById(R.id.iv_img_four_one);
                            ImageView view10 = four.findViewById(R.id.iv_img_four_two);
                            ImageView view11 = four.findViewById(R.id.iv_img_four_three);
                            ImageView view12 = four.findViewById(R.id.iv_img_four_four);
                            setImg((px - px3) / 2, imgs.get(0).getURL(), view9, data.getId(), 0);
                            setImg((px - px3) / 2, imgs.get(1).getURL(), view10, data.getId(), 1);
                            setImg((px - px3) / 2, imgs.get(2).getURL(), view11, data.getId(), 2);
                            setImg((px - px3) / 2, imgs.get(3).getURL(), view12, data.getId(), 3);
                            ll.addView(four);
                            break;
                        case 5:
                            ll.removeAllViews();
                            View five = View.inflate(mContext, R.layout.yp_trend_type_five, null);
                            ImageView view13 = five.findViewById(R.id.iv_img_five_one);
                            ImageView view14 = five.findViewById(R.id.iv_img_five_two);
                            ImageView view15 = five.findViewById(R.id.iv_img_five_three);
                            ImageView view16 = five.findViewById(R.id.iv_img_five_four);
                            ImageView view17 = five.findViewById(R.id.iv_img_five_five);
                            // The first image is two thirds of the width less one gap and is made
                            // one gap taller by setImg5; the next two are a third. With px 1080
                            // and px3 9 this gives 1071 * 2 / 3 = 714 wide by 723 high, then 357.
                            // The last two are halves of 535.
                            setImg5((px - px3 * 1) * 2 / 3, imgs.get(0).getURL(), view13, data.getId(), 0);
                            setImg((px - px3 * 1) / 3, imgs.get(1).getURL(), view14, data.getId(), 1);
                            setImg((px - px3 * 1) / 3, imgs.get(2).getURL(), view15, data.getId(), 2);
                            setImg((px - px3 * 1) / 2, imgs.get(3).getURL(), view16, data.getId(), 3);
                            setImg((px - px3 * 1) / 2, imgs.get(4).getURL(), view17, data.getId(), 4);
                            ll.addView(five);
                            break;
                        case 6:
                            ll.removeAllViews();
                            View six = View.inflate(mContext, R.layout.yp_trend_type_six, null);
                            ImageView view18 = six.findViewById(R.id.iv_img_six_one);
                            ImageView view19 = six.findViewById(R.id.iv_img_six_two);
                            ImageView view20 = six.findViewById(R.id.iv_img_six_three);
                            ImageView view21 = six.findViewById(R.id.iv_img_six_four);
                            ImageView view22 = six.findViewById(R.id.iv_img_six_five);
                            ImageView view23 = six.findViewById(R.id.iv_img_six_six);
                            // The large cell spans two small cells plus the gap between them: (2px
                            // - 4g) / 3 + g equals 2 * (px - 2g) / 3 + g. With px 1080 and g 9
                            // this is 2124 / 3 + 9 = 717, against small cells of 1062 / 3 = 354.
                            setImg((px * 2 - px3 * 4) / 3 + px3, imgs.get(0).getURL(), view18, data.getId(), 0);
                            setImg((px - px3 * 2) / 3, imgs.get(1).getURL(), view19, data.getId(), 1);
                            setImg((px - px3 * 2) / 3, imgs.get(2).getURL(), view20, data.getId(), 2);
                            setImg((px - px3 * 2) / 3, imgs.get(3).getURL(), view21, data.getId(), 3);
                            setImg((px - px3 * 2) / 3, imgs.get(4).getURL(), view22, data.getId(), 4);
                            setImg((px - px3 * 2) / 3, imgs.get(5).getURL(), view23, data.getId(), 5);
                            ll.addView(six);
                            break;
                        case 7:
                            ll.removeAllViews();
                            View seven = View.inflate(mContext, R.layout.yp_trend_type_seven, null);
                            ImageView view24 = seven.findViewById(R.id.iv_img_seven_one);
                            ImageView view25 = seven.findViewById(R.id.iv_img_seven_two);
                            ImageView view26 = seven.findViewById(R.id.iv_img_seven_three);
                            ImageView view27 = seven.findViewById(R.id.iv_img_seven_four);
                            ImageView view28 = seven.findViewById(R.id.iv_img_seven_five);
                            ImageView view29 = seven.findViewById(R.id.iv_img_seven_six);
                            ImageView view30 = seven.findViewById(R.id.iv_img_seven_seven);
                            // Seven images use one full-width 2:1 band plus six squares sized a
                            // third of the width less two gaps.
                            setImg2(px, imgs.get(0).getURL(), view24, data.getId(), 0);
                            setImg((px - px3 * 2) / 3, imgs.get(1).getURL(), view25, data.getId(), 1);
                            setImg((px - px3 * 2) / 3, imgs.get(2).getURL(), view26, data.getId(), 2);
                            setImg((px - px3 * 2) / 3, imgs.get(3).getURL(), view27, data.getId(), 3);
                            setImg((px - px3 * 2) / 3, imgs.get(4).getURL(), view28, data.getId(), 4);
                            setImg((px - px3 * 2) / 3, imgs.get(5).getURL(), view29, data.getId(), 5);
                            setImg((px - px3 * 2) / 3, imgs.get(6).getURL(), view30, data.getId(), 6);
                            ll.addView(seven);
                            break;
                        case 8:
                            ll.removeAllViews();
                            View eight = View.inflate(mContext, R.layout.yp_trend_type_eight, null);
                            ImageView view31 = eight.findViewById(R.id.iv_img_eight_one);
                            ImageView view32 = eight.findViewById(R.id.iv_img_eight_two);
                            ImageView view33 = eight.findViewById(R.id.iv_img_eight_three);
                            ImageView view34 = eight.findViewById(R.id.iv_img_eight_four);
                            ImageView view35 = eight.findViewById(R.id.iv_img_eight_five);
                            ImageView view36 = eight.findViewById(R.id.iv_img_eight_six);
                            ImageView view37 = eight.findViewById(R.id.iv_img_eight_seven);
                            ImageView view38 = eight.findViewById(R.id.iv_img_eight_eight);
                            // Eight images use two half-width squares, then six third-width
                            // squares.
                            setImg((px - px3) / 2, imgs.get(0).getURL(), view31, data.getId(), 0);
                            setImg((px - px3) / 2, imgs.get(1).getURL(), view32, data.getId(), 1);
                            setImg((px - px3 * 2) / 3, imgs.get(2).getURL(), view33, data.getId(), 2);
                            setImg((px - px3 * 2) / 3, imgs.get(3).getURL(), view34, data.getId(), 3);
                            setImg((px - px3 * 2) / 3, imgs.get(4).getURL(), view35, data.getId(), 4);
                            setImg((px - px3 * 2) / 3, imgs.get(5).getURL(), view36, data.getId(), 5);
                            setImg((px - px3 * 2) / 3, imgs.get(6).getURL(), view37, data.getId(), 6);
                            setImg((px - px3 * 2) / 3, imgs.get(7).getURL(), view38, data.getId(), 7);
                            ll.addView(eight);
                            break;
                        case 9:
                            ll.removeAllViews();
                            View nine = View.inflate(mContext, R.layout.yp_trend_type_nine, null);
                            ImageView view38_1 = nine.findViewById(R.id.iv_img_nine_one);
                            ImageView view38_2 = nine.findViewById(R.id.iv_img_nine_two);
                            ImageView view38_3 = nine.findViewById(R.id.iv_img_nine_three);
                            ImageView view38_4 = nine.findViewById(R.id.iv_img_nine_four);
                            ImageView view38_5 = nine.findViewById(R.id.iv_img_nine_five);
                            ImageView view38_6 = nine.findViewById(R.id.iv_img_nine_six);
                            ImageView view38_7 = nine.findViewById(R.id.iv_img_nine_seven);
                            ImageView view38_8 = nine.findViewById(R.id.iv_img_nine_eight);
                            ImageView view38_9 = nine.findViewById(R.id.iv_img_nine_nine);
                            // Nine images are all third-width squares, 354px each with px 1080 and
                            // px3 9.
                            setImg((px - px3 * 2) / 3, imgs.get(0).getURL(), view38_1, data.getId(), 0);
                            setImg((px - px3 * 2) / 3, imgs.get(1).getURL(), view38_2, data.getId(), 1);
                            setImg((px - px3 * 2) / 3, imgs.get(2).getURL(), view38_3, data.getId(), 2);
                            setImg((px - px3 * 2) / 3, imgs.get(3).getURL(), view38_4, data.getId(), 3);
                            setImg((px - px3 * 2) / 3, imgs.get(4).getURL(), view38_5, data.getId(), 4);
                            setImg((px - px3 * 2) / 3, imgs.get(5).getURL(), view38_6, data.getId(), 5);
                            setImg((px - px3 * 2) / 3, imgs.get(6).getURL(), view38_7, data.getId(), 6);
                            setImg((px - px3 * 2) / 3, imgs.get(7).getURL(), view38_8, data.getId(), 7);
                            setImg((px - px3 * 2) / 3, imgs.get(8).getURL(), view38_9, data.getId(), 8);
                            ll.addView(nine);
                            break;
                    }
                } else {
                    // Videos show only the cover in a full-width 4:3 frame, and the whole video
                    // block opens the video detail screen.
                    holder.getView(R.id.rl_video).setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                    ImageView viewVideo = (ImageView) holder.getView(R.id.iv_video);
                    ViewGroup.LayoutParams paramsVideo = viewVideo.getLayoutParams();
                    paramsVideo.width = UiUtils.getScreenWidth();
                    paramsVideo.height = paramsVideo.width * 3 / 4;
                    viewVideo.setLayoutParams(paramsVideo);
                    holder.setOnClickListener(R.id.rl_video, v -> YPVlogDetailActivity.start(mContext, String.valueOf(data.getId())));
                    GlideUtils.show( mContext, viewVideo, data.getCover());
                }
                RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_tag);
                RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl_tag);
                // A new three-column grid manager is set on every bind, replacing the one from the
                // holder's previous item.
                rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Three tag cases. With neither location nor tags the tag row is hidden. With a
                // location only, the shared empty list is passed and the location tag is set. With
                // tags, the location tag is set only when a location is present.
                if (data.getLocation() == null && data.getTags() == null) {
                    rl.setVisibility(View.GONE);
                } else if (data.getLocation() != null && data.getTags() == null) {
                    rl.setVisibility(View.VISIBLE);
                    YPListTrendTagAdapter adapter = new YPListTrendTagAdapter(mContext, tags, R.layout.yp_recycle_trend_tag_layout, true);
                    rv.setAdapter(adapter);
                    adapter.setLocationTag(data.getLocation());
                    adapter.notifyDataSetChanged();
                } else {
                    rl.setVisibility(View.VISIBLE);
                    if (data.getLocation() != null) {
                        YPListTrendTagAdapter adapter = new YPListTrendTagAdapter(mContext, data.getTags(), R.layout.yp_recycle_trend_tag_layout, true);
                        rv.setAdapter(adapter);
                        adapter.setLocationTag(data.getLocation());
                        adapter.notifyDataSetChanged();
                    } else {
                        // Without a location the final flag is false; both branches that set a
                        // location tag pass true.
                        YPListTrendTagAdapter adapter = new YPListTrendTagAdapter(mContext, data.getTags(), R.layout.yp_recycle_trend_tag_layout, false);
                        rv.setAdapter(adapter);
                    }
                }
                TextView like = (TextView) holder.getView(R.id.tv_like);
                ImageView follow = (ImageView) holder.getView(R.id.iv_follow);
                // The count text is parsed back by the like handler, so it must stay a plain
                // integer.
                like.setText(String.valueOf(data.getLikeCount()));
                ImageView iv_like = (ImageView) holder.getView(R.id.iv_like);
                // The like icon's selected state mirrors isLiked, and the like click handler reads
                // it to decide between liking and unliking.
                if (data.isLiked()) {
                    iv_like.setSelected(true);
                    like.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                    holder.setImageResource(R.id.iv_like, R.mipmap.yp_icon_new_like);
                } else {
                    iv_like.setSelected(false);
                    like.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.setImageResource(R.id.iv_like, R.mipmap.yp_icon_trend_unlike);
                }
                // For a followed author the button shows the more icon and stays selected; the
                // follow click handler reads this selected flag to choose between following and
                // opening the unfollow dialog.
                if (data.getUser().isFollowed()) {
                    follow.setSelected(true);
                    follow.setImageResource(R.mipmap.yp_icon_trend_more);
                } else {
                    follow.setSelected(false);
                    follow.setImageResource(R.mipmap.yp_icon_new_follow);
                }

                // A null or empty description hides the text view instead of leaving an empty
                // line.
                if (!TextUtils.isEmpty(data.getDescription())) {
                    holder.setViewVisibility(R.id.tv_comment_content, View.VISIBLE);
                    holder.setText(R.id.tv_comment_content, data.getDescription());
                } else {
                    holder.setViewVisibility(R.id.tv_comment_content, View.GONE);
                }
                RelativeLayout rl_series = (RelativeLayout) holder.getView(R.id.rl_series);
                RelativeLayout rl_series_two = (RelativeLayout) holder.getView(R.id.rl_series_two);
                // The series appears in two blocks, shown or hidden together. Each label reads
                // "[category]name"; e.g. category "Portrait" and name "Spring" give
                // "[Portrait]Spring".
                if (data.getSeries() != null) {
                    rl_series.setVisibility(View.VISIBLE);
                    rl_series_two.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_series_name, "[" + data.getSeries().getPhotographyCategory() + "]" + data.getSeries().getName());
                    holder.setText(R.id.tv_series, "[" + data.getSeries().getPhotographyCategory() + "]" + data.getSeries().getName());
                    PicassoUtils.RoundView( mContext, data.getSeries().getCover(), (ImageView) holder.getView(R.id.iv_series), 4);
                    //系列点击
                    holder.setOnClickListener(R.id.rl_series, v -> YPSeriesDetailActivity.start(mContext, String.valueOf(data.getSeries().getId())));
                    holder.setOnClickListener(R.id.tv_series, v -> YPSeriesDetailActivity.start(mContext, String.valueOf(data.getSeries().getId())));
                } else {
                    rl_series.setVisibility(View.GONE);
                    rl_series_two.setVisibility(View.GONE);
                }
                //评分
                holder.setText(R.id.tv_points, data.getAverageRating() + " · ");
                // Average rating and review count come straight from the item, so they change only
                // when setDataFromNet replaces them after a rating.
                holder.setText(R.id.tv_people, data.getReviewsCount() + "人打分");
                TextView tv_rating = (TextView) holder.getView(R.id.tv_rating);
                // Rated items get a plain grey label with the user's score; unrated items get the
                // colored rating button with its icon.
                if (data.isReviewed()) {
                    // The score text is set only when a review object exists; without one the
                    // label keeps the text it had, while the grey style below still applies.
                    if (data.getTrendReview() != null)
                        tv_rating.setText("我的打分 " + data.getTrendReview().getRating());
                    tv_rating.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_rating.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    tv_rating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_city_unselect_tag));
                } else {
                    tv_rating.setText("打分 ");
                    tv_rating.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_rating), null, null, null);
                    tv_rating.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_rating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_trend_tag_rating_bg));
                }
                // Clicks on an already rated item do nothing. Otherwise trendId and ratingIndex
                // are stored before the dialog opens, because setRating and setDataFromNet run
                // later and read them to know which trend and row the score belongs to.
                tv_rating.setOnClickListener(view -> {
                    if (!data.isReviewed()) {
                        ypTrendRatingDialog = new YPTrendRatingDialog(mContext, data.getCover());
                        trendId = data.getId();
                        ratingIndex = position;
                        ypTrendRatingDialog.setOnTrendRating(this);
                        ypTrendRatingDialog.show();
                    }

                });
                // Comment taps only post an event with the trend id. The second argument separates
                // the plain comment button (false) from the quick-comment one (true), and whatever
                // listens to the event does the rest.
                holder.setOnClickListener(R.id.tv_comment, v -> EventBus.getDefault().post(new YPUserPageTrendCommentEvent(String.valueOf(data.getId()), false)));
                holder.setOnClickListener(R.id.tv_comment_fast, v -> EventBus.getDefault().post(new YPUserPageTrendCommentEvent(String.valueOf(data.getId()), true)));
                holder.setOnClickListener(R.id.iv_avatar, v -> YPCarefullySelectedHomePageActivity.start(mContext, String.valueOf(data.getUser().getId())));
                // The Lottie view takes the like icon's place only while its animation plays.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) holder.getView(R.id.like_view);
                holder.setOnClickListener(R.id.iv_like, view -> {
                    // Unliking decrements both the number parsed from the text view and the
                    // model's like count, so view and item stay in step without a reload; the
                    // event carries true for an unlike.
                    if (iv_like.isSelected()) {
                        iv_like.setImageResource(R.mipmap.yp_icon_trend_unlike);
                        iv_like.setSelected(false);
                        data.setLiked(false);
                        String num = like.getText().toString();
                        like.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        like.setText(String.valueOf(Integer.parseInt(num) - 1));
                        data.setLikeCount(data.getLikeCount() - 1);
                        EventBus.getDefault().post(new YPTrendUnLikeEvent(true, String.valueOf(data.getId()), "CarefullySelectedTrend"));
                    } else {
                        // Liking marks the item liked and the icon selected before the animation
                        // plays, so a second tap during it takes the unlike path; the event
                        // carries false for a like.
                        iv_like.setSelected(true);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        iv_like.setVisibility(View.GONE);
                        lottieAnimationView.playAnimation();
                        data.setLiked(true);
                        iv_like.setImageResource(R.mipmap.yp_icon_new_like);
                        EventBus.getDefault().post(new YPTrendUnLikeEvent(false, String.valueOf(data.getId()), "CarefullySelectedTrend"));
                        // Ending, cancelling or repeating the animation all restore the like icon
                        // and hide the animation view, so the icon comes back even if the
                        // animation is cut short.
                        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                iv_like.setVisibility(View.VISIBLE);
                                lottieAnimationView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                iv_like.setVisibility(View.VISIBLE);
                                lottieAnimationView.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                iv_like.setVisibility(View.VISIBLE);
                                lottieAnimationView.setVisibility(View.GONE);
                            }
                        });
                        // Count update for a like: e.g. text "12" becomes "13", and the model's
                        // count also rises by one.
                        like.setText(String.valueOf(Integer.parseInt(like.getText().toString()) + 1));
                        data.setLikeCount(data.getLikeCount() + 1);
                        like.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                    }
                });
                // Following updates the icon right away and sends "User.Follow". Nothing in
                // userFollow reads the result, and the model's followed flag is set right away
                // here.
                holder.setOnClickListener(R.id.iv_follow, view -> {
                    // A selected button means the author is followed. The row position is saved
                    // and the unfollow dialog is shown, and setUnFollow finishes the unfollow once
                    // the dialog reports back.
                    if (follow.isSelected()) {
                        mPosition = position;
                        dialog = YPUnFollowDialog.getInstance(mContext);
                        dialog.setOnUnFollow(this);
                        dialog.show();
                    } else {
                        follow.setSelected(true);
                        follow.setImageResource(R.mipmap.yp_icon_trend_more);
                        data.getUser().setFollowed(true);
                        ypUserFollowPresenter.getUserFollow("User.Follow", String.valueOf(data.getUser().getId()));
                    }
                });
                holder.setOnClickListener(R.id.iv_share, view -> {
                    View showView = LayoutInflater.from(mContext).inflate(R.layout.popu_threndshare, null);
                    String nickName = null;
                    // Nicknames containing "Photographer" get a fixed prefix in the share text;
                    // other nicknames pass through unchanged.
                    if (data.getUser().getNickname().contains("Photographer")) {
                        nickName = "摄影师" + data.getUser().getNickname();
                    } else {
                        nickName = data.getUser().getNickname();
                    }
                    // The -1 and -2 size arguments equal the values of
                    // ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
                    YpShareUtilsWindow ypShareUtilsWindow = new YpShareUtilsWindow(mContext, showView, -1, -2)
                            .initStance(data.getId(), nickName, data.getCover(), data.getContentType());
                    ypShareUtilsWindow.showAtLocation((View) holder.getView(R.id.iv_share), Gravity.BOTTOM, 0, 0);
                });
            } catch (Exception e) {
                // Only the exception text is logged; nothing is shown to the user, and other rows
                // bind on their own.
                Logutils.I(e.toString());
            }
        }
    }

    /**
     * Makes the image a square of side px and loads it through GlideUtils.showQiniu. A tap opens
     * the large-picture screen with the trend id and this image's index in the content array.
     */
    private void setImg(int px, String URL, ImageView imageView, long id, int position) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = px;
        params.height = px;
        imageView.setLayoutParams(params);
        GlideUtils.showQiniu(mContext, imageView, URL);
        imageView.setOnClickListener(v -> YPTrendLargePicActivity.start(mContext, String.valueOf(id), position));
    }

    /**
     * Same as setImg, but the height is one 3dp gap taller than the width; the five-image layout
     * uses it for its first, larger image.
     */
    private void setImg5(int px, String URL, ImageView imageView, long id, int position) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = px;
        params.height = px + UiUtils.dip2px(mContext, 3);
        imageView.setLayoutParams(params);
        GlideUtils.showQiniu(mContext, imageView, URL);
        imageView.setOnClickListener(v -> YPTrendLargePicActivity.start(mContext, String.valueOf(id), position));
    }

    /**
     * Same as setImg but half as tall as wide, e.g. px 1080 gives 1080 x 540; used for full-width
     * bands in the two-, three- and seven-image layouts.
     */
    private void setImg2(int px, String URL, ImageView imageView, long id, int position) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = px;
        params.height = px / 2;
        imageView.setLayoutParams(params);
        GlideUtils.showQiniu(mContext, imageView, URL);
        imageView.setOnClickListener(v -> YPTrendLargePicActivity.start(mContext, String.valueOf(id), position));
    }

    @Override
    public void userFollow(StateBean data) {

    }

    /**
     * Reports the result of the rating post. On success the dialog is closed and the trend detail
     * is fetched again by trendId, with the result arriving in setDataFromNet. On failure the
     * dialog stays open and the list is untouched.
     */
    @Override
    public void setRatingSuccess(boolean data) {
        if (data) {
            if (ypTrendRatingDialog != null && ypTrendRatingDialog.isShowing()) {
                ypTrendRatingDialog.dismiss();
            }
            ypTrendDetailPresenter.getDataFromNet(String.valueOf(trendId));
        }
    }

    /**
     * Called by the rating dialog with the chosen score, for the trend saved in trendId by the
     * last rating click.
     */
    @Override
    public void setRating(int rating) {
        trendRatingPresenter.postTrendRating(String.valueOf(trendId), rating);
    }

    /**
     * Copies the server's view of the rated trend into the list item at ratingIndex: the user's
     * score, the reviewed flag, and the refreshed average and count. It then redraws only that
     * row. The average arrives as text and is parsed, e.g. "8.5" becomes 8.5f.
     */
    @Override
    public void setDataFromNet(TrendBaen data) {
        String rating = data.getTrendReview().getRating();
        ThrendBeans.ResultBean.TrendReviewBean trendReviewBean = new ThrendBeans.ResultBean.TrendReviewBean();
        trendReviewBean.setRating(rating);
        // ratingIndex is a position saved at click time, so this step relies on the list keeping
        // the same order between the click and the response.
        dataList.get(ratingIndex).setTrendReview(trendReviewBean);
        dataList.get(ratingIndex).setReviewed(true);
        dataList.get(ratingIndex).setAverageRating(Float.parseFloat(data.getAverageRating()));
        dataList.get(ratingIndex).setReviewsCount(data.getReviewsCount());
        notifyItemChanged(ratingIndex);
    }

    /**
     * Runs when the unfollow dialog answers; only a confirmation (true) sends the request.
     */
    @Override
    public void setUnFollow(boolean data) {
        if (data) {
            if (null != dialog) {
                dialog.dismiss();
            }
            // The request, the followed flag and the redraw all use mPosition from the last
            // follow-button click. Clearing the flag before notifyItemChanged makes bindData show
            // the follow icon again.
            ypUserFollowPresenter.getUserFollow("User.Unfollow", "" + getData().get(mPosition).getUser().getId());
            getData().get(mPosition).getUser().setFollowed(false);
            notifyItemChanged(mPosition);
        }
    }
}
