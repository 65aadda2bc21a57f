/*
 * Adapter for a RecyclerView feed of trends. Position 0 is a header holding a horizontal row of
 * trend tags fetched through a presenter, and each later position binds the TrendBaen at index
 * position-1 of dataList. For each trend row it builds either a picture grid, chosen by the number
 * of pictures, or a video cover, and then fills in the author, tags, series, rating, like, follow,
 * comment and share controls. The adapter is the view for four presenters, so their replies
 * (setTrendTagData, setRatingSuccess, setDataFromNet, setUnFollow) come back into this class. A
 * click records the row it came from in a field (trendId, ratingIndex or mPosition), and the later
 * callback reads that field, so a rating or unfollow always applies to the row that last opened
 * its dialog.
 */
package com.cydaria.yaopai.view.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.eventbus.YPHomeTrendCommentEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.model.utils.YpShareUtilsWindow;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.presenter.YPHomeRecommendPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendRatingPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.mvp.views.YPHomeRecommendView;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.mvp.views.YPTrendRatingView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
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
 * The adapter implements the follow, rating, detail and home-recommend view callbacks as well as
 * the listener interfaces of the rating and unfollow dialogs, so the dialogs and presenters can
 * all report back to it.
 */
public class YPTrendRecommendAdapter  extends BaseRecyclerAdapter<TrendBaen, BasePresenter, IView> implements YPUserFollowView, YPTrendRatingView, YPTrendRatingDialog.OnTrendRating, YPTrendDetailView, YPUnFollowDialog.OnUnFollow, YPHomeRecommendView {


    /**
     * getItemViewType returns this type only for position 0. onCreateViewHolder then inflates the
     * tag header layout, and bindData runs its header branch.
     */
    private static final int TYPE_RECOMMEND_TREND_TAG = 0;
    /**
     * Every position other than 0 gets this type and uses the layoutId passed to the constructor.
     */
    private static final int TYPE_RECOMMEND_TREND = 1;
    /**
     * Adapter position of the row whose follow button opened the unfollow dialog. setUnFollow
     * reads the data at index mPosition-1 because of the header row.
     */
    private int mPosition;
    /**
     * Taken from YPUnFollowDialog.getInstance when a followed author's button is tapped.
     * setUnFollow dismisses it on success.
     */
    private YPUnFollowDialog dialog;
    /**
     * The rating dialog most recently opened from a row. setRatingSuccess dismisses it only if it
     * is still showing.
     */
    private YPTrendRatingDialog ypTrendRatingDialog;

    /**
     * Id of the trend whose rating dialog was opened. setRating sends the score with this id, and
     * setRatingSuccess reloads the detail of the same id.
     */
    private long trendId;
    /**
     * Adapter position of the row being rated. setDataFromNet writes into dataList at
     * ratingIndex-1 and skips the update when the value is 0, since 0 is the header.
     */
    private int ratingIndex;
    /**
     * Replaced with a new instance every time the header row is bound. setTrendTagData refreshes
     * whichever instance was created last.
     */
    private YPHomeRecommendTagAdapter tagAdapter;
    /**
     * Nothing in this class adds to this list. It is handed to the tag adapter when a trend has a
     * location but no tags, so only the location tag is listed.
     */
    private List<TrendBaen.TagsBean> tags = new ArrayList<>();
    /**
     * Backing list shared with every header tag adapter. setTrendTagData appends the fetched tags
     * here, so a newly created header adapter shows the tags already loaded.
     */
    private List<TrendTagBean.ResultBean> TrendTags = new ArrayList<>();


    /**
     * The presenters are created with this adapter as their view when the adapter is constructed,
     * so they exist before the first bind or click.
     */
    private final YPUserFollowPresenter ypUserFollowPresenter = new YPUserFollowPresenter(this);
    private final YPTrendRatingPresenter trendRatingPresenter = new YPTrendRatingPresenter(this);
    private final YPTrendDetailPresenter ypTrendDetailPresenter = new YPTrendDetailPresenter(this);

    private final YPHomeRecommendPresenter homeRecommendPresenter = new YPHomeRecommendPresenter(this);

    /**
     * layoutId is the item layout for trend rows. The header row always uses its own fixed layout
     * from onCreateViewHolder.
     */
    public YPTrendRecommendAdapter(Context context, List<TrendBaen> data, int layoutId) {
        super(context, data, layoutId);

    }

    /**
     * For the header, position is 0 and infoSources is null, as passed by onBindViewHolder. For a
     * trend row, position is the adapter position, and that is the value later stored in
     * ratingIndex and mPosition. All trend-row binding sits inside a try, so an exception only
     * logs and leaves the row partly bound.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void bindData(final CommonViewHolder holder, final TrendBaen infoSources, final int position) {
        if(position == 0){
            // Header row: horizontal list of trend tags
            homeRecommendPresenter.getTrendTagSearch(1);
            RecyclerView rv = holder.getView(R.id.rv_trend_tag);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            rv.setLayoutManager(linearLayoutManager);
            // The new adapter reads the shared TrendTags list, so tags loaded by an earlier
            // request appear at once.
            tagAdapter = new YPHomeRecommendTagAdapter(mContext,TrendTags,R.layout.yp_item_home_trend_tag);
            rv.setAdapter(tagAdapter);


        }else {
            // margin is 3dp in pixels and is the gap between grid cells. The size examples below
            // use a 1080 px screen and a 9 px margin.
            int screenWidth = UiUtils.getScreenWidth();
            int margin = UiUtils.dip2px(mContext,3);

            try {

                // The content is parsed as a JSON array of ReleaseResultBean picture entries. A
                // parse failure throws into the catch at the end.
                List picList = JSON.parseArray(infoSources.getContent(),ReleaseResultBean.class);


                LinearLayout ll_piclist = holder.getView(R.id.ll_piclist);
                TextView tvRole = holder.getView(R.id.tv_role);
                tvRole.setVisibility(View.VISIBLE);
                // The avatar is loaded as a circle, and tapping it opens the author's home page
                // through the listener set further down.
                PicassoUtils.CircleImage(mContext, infoSources.getUser().getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
                // The role is matched by substring, and the first match wins. A role containing
                // both names gets the first label and its icon.
                if (infoSources.getUser().getRole().contains("SelectedPhotographer")) {
                    holder.setText(R.id.tv_role, "\u4e25\u9009\u6444\u5f71\u5e08");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected);
                    tvRole.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else if (infoSources.getUser().getRole().contains("LivePhotographer")) {
                    holder.setText(R.id.tv_role, "\u4e91\u6444\u5f71\u6444\u5f71\u5e08");
                    // Clears the icon so a recycled holder that last showed the first role does
                    // not keep its drawable.
                    tvRole.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else {
                    // Only this branch hides the label; it is made visible again before the role
                    // checks, so a recycled holder shows it for a later row that has a role.
                    tvRole.setVisibility(View.GONE);
                }

                holder.setText(R.id.nickname, infoSources.getUser().getNickname());
                // Only the exact value "Photo" takes the picture-grid path. Any other content type
                // is treated as a video.
                if (infoSources.getContentType().equals("Photo")) {
                    holder.getView(R.id.rl_video).setVisibility(View.GONE);
                    ll_piclist.setVisibility(View.VISIBLE);

                    // The branch is chosen by how many pictures the content holds, from 1 to 9,
                    // and each count has its own inflated layout. Other counts match no case, and
                    // ll_piclist is then not touched.
                    switch (picList.size()) {
                        case 1:
                            // Each case empties ll_piclist first, because the holder is recycled
                            // and may still hold the grid of another trend.
                            ll_piclist.removeAllViews();
                            ImageView iv = new ImageView(mContext);
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ll_piclist.addView(iv);
                            // The params are read after addView because addView gives the child
                            // default LinearLayout params. Before that call getLayoutParams would
                            // return none to edit.
                            ViewGroup.LayoutParams params = iv.getLayoutParams();
                            params.width = screenWidth;
                            // A single picture fills the screen width at a 4:3 ratio. For example,
                            // 1080 px wide gives 1080 * 3 / 4 = 810 px high.
                            params.height = screenWidth * 3 / 4;
                            iv.setLayoutParams(params);
                            GlideUtils.showQiniu(mContext, iv, ((ReleaseResultBean) picList.get(0)).getURL());
                            // Tapping the picture opens the large-picture screen for this trend at
                            // picture index 0.
                            iv.setOnClickListener(v -> YPTrendLargePicActivity.start(mContext, infoSources.getId() + "", 0));
                            break;
                        // Two pictures are each full width and half as high, through setImg2. For
                        // example, 1080 px wide gives 1080 x 540.
                        case 2:
                            ll_piclist.removeAllViews();
                            View viewTwo = View.inflate(mContext, R.layout.yp_trend_type_two, null);
                            ImageView ivTwoOne = (ImageView) viewTwo.findViewById(R.id.iv_img_two_one);
                            ImageView ivTwoTwo = (ImageView) viewTwo.findViewById(R.id.iv_img_two_two);

                            setImg2(screenWidth, ((ReleaseResultBean) picList.get(0)).getURL(), ivTwoOne, infoSources.getId(), 0);
                            setImg2(screenWidth, ((ReleaseResultBean) picList.get(1)).getURL(), ivTwoTwo, infoSources.getId(), 1);

                            ll_piclist.addView(viewTwo);
                            break;
                        // Three pictures: the first is full width at half height, and the other
                        // two are squares of (W - m) / 2. For example, (1080 - 9) / 2 = 535 px.
                        case 3:

                            ll_piclist.removeAllViews();
                            View viewThree = View.inflate(mContext, R.layout.yp_trend_type_three, null);
                            ImageView ivThreeOne = (ImageView) viewThree.findViewById(R.id.iv_img_three_one);
                            ImageView ivThreeTwo = (ImageView) viewThree.findViewById(R.id.iv_img_three_two);
                            ImageView ivThreeThree = (ImageView) viewThree.findViewById(R.id.iv_img_three_three);

                            setImg2(screenWidth, ((ReleaseResultBean) picList.get(0)).getURL(), ivThreeOne, infoSources.getId(), 0);
                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(1)).getURL(), ivThreeTwo, infoSources.getId(), 1);
                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(2)).getURL(), ivThreeThree, infoSources.getId(), 2);

                            ll_piclist.addView(viewThree);

                            break;
                        // Four pictures are four equal squares of (W - m) / 2. With the example
                        // numbers each one is 535 px.
                        case 4:

                            ll_piclist.removeAllViews();
                            View viewFour = View.inflate(mContext, R.layout.yp_trend_type_four, null);
                            ImageView ivFourOne = (ImageView) viewFour.findViewById(R.id.iv_img_four_one);
                            ImageView ivFourTwo = (ImageView) viewFour.findViewById(R.id.iv_img_four_two);
                            ImageView ivFourThree = (ImageView) viewFour.findViewById(R.id.iv_img_four_three);
                            ImageView ivFourFour = (ImageView) viewFour.findViewById(R.id.iv_img_four_four);

                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(0)).getURL(), ivFourOne, infoSources.getId(), 0);
                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(1)).getURL(), ivFourTwo, infoSources.getId(), 1);
                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(2)).getURL(), ivFourThree, infoSources.getId(), 2);
                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(3)).getURL(), ivFourFour, infoSources.getId(), 3);

                            ll_piclist.addView(viewFour);

                            break;
                        // Five pictures: the first is (W - m) * 2 / 3 wide, that is 1071 * 2 / 3 =
                        // 714, and setImg5 makes it 714 + 9 = 723 high. Two squares of 1071 / 3 =
                        // 357 follow, then two squares of 535.
                        case 5:

                            ll_piclist.removeAllViews();
                            View viewFive = View.inflate(mContext, R.layout.yp_trend_type_five, null);
                            ImageView ivFiveOne = (ImageView) viewFive.findViewById(R.id.iv_img_five_one);
                            ImageView ivFiveTwo = (ImageView) viewFive.findViewById(R.id.iv_img_five_two);
                            ImageView ivFiveThree = (ImageView) viewFive.findViewById(R.id.iv_img_five_three);
                            ImageView ivFiveFour = (ImageView) viewFive.findViewById(R.id.iv_img_five_four);
                            ImageView ivFiveFive = (ImageView) viewFive.findViewById(R.id.iv_img_five_five);

                            setImg5(((screenWidth) - margin) * 2 / 3, ((ReleaseResultBean) picList.get(0)).getURL(), ivFiveOne, infoSources.getId(), 0);
                            setImg(((screenWidth) - margin) / 3, ((ReleaseResultBean) picList.get(1)).getURL(), ivFiveTwo, infoSources.getId(), 1);
                            setImg(((screenWidth) - margin) / 3, ((ReleaseResultBean) picList.get(2)).getURL(), ivFiveThree, infoSources.getId(), 2);
                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(3)).getURL(), ivFiveFour, infoSources.getId(), 3);
                            setImg(((screenWidth) - margin) / 2, ((ReleaseResultBean) picList.get(4)).getURL(), ivFiveFive, infoSources.getId(), 4);

                            ll_piclist.addView(viewFive);
                            break;

                        // Six pictures: the first square is (2W - 4m) / 3 + m = (2160 - 36) / 3 +
                        // 9 = 717 px. The other five are (W - 2m) / 3 = (1080 - 18) / 3 = 354 px.
                        case 6:

                            ll_piclist.removeAllViews();
                            View viewSix = View.inflate(mContext, R.layout.yp_trend_type_six, null);
                            ImageView ivSixOne = (ImageView) viewSix.findViewById(R.id.iv_img_six_one);
                            ImageView ivSixTwo = (ImageView) viewSix.findViewById(R.id.iv_img_six_two);
                            ImageView ivSixThree = (ImageView) viewSix.findViewById(R.id.iv_img_six_three);
                            ImageView ivSixFour = (ImageView) viewSix.findViewById(R.id.iv_img_six_four);
                            ImageView ivSixFive = (ImageView) viewSix.findViewById(R.id.iv_img_six_five);
                            ImageView ivSixSix = (ImageView) viewSix.findViewById(R.id.iv_img_six_six);

                            setImg((screenWidth * 2 - margin * 4) / 3 + margin, ((ReleaseResultBean) picList.get(0)).getURL(), ivSixOne, infoSources.getId(), 0);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(1)).getURL(), ivSixTwo, infoSources.getId(), 1);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(2)).getURL(), ivSixThree, infoSources.getId(), 2);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(3)).getURL(), ivSixFour, infoSources.getId(), 3);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(4)).getURL(), ivSixFive, infoSources.getId(), 4);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(5)).getURL(), ivSixSix, infoSources.getId(), 5);
                            ll_piclist.addView(viewSix);
                            break;
                        // Seven pictures: the first is full width at half height (1080 x 540), and
                        // six squares of 354 px follow.
                        case 7:

                            ll_piclist.removeAllViews();
                            View viewSeven = View.inflate(mContext, R.layout.yp_trend_type_seven, null);
                            ImageView ivSevenOne = (ImageView) viewSeven.findViewById(R.id.iv_img_seven_one);
                            ImageView ivSevenTwo = (ImageView) viewSeven.findViewById(R.id.iv_img_seven_two);
                            ImageView ivSevenThree = (ImageView) viewSeven.findViewById(R.id.iv_img_seven_three);
                            ImageView ivSevenFour = (ImageView) viewSeven.findViewById(R.id.iv_img_seven_four);
                            ImageView ivSevenFive = (ImageView) viewSeven.findViewById(R.id.iv_img_seven_five);
                            ImageView ivSevenSix = (ImageView) viewSeven.findViewById(R.id.iv_img_seven_six);
                            ImageView ivSevenSeven = (ImageView) viewSeven.findViewById(R.id.iv_img_seven_seven);

                            setImg2(screenWidth, ((ReleaseResultBean) picList.get(0)).getURL(), ivSevenOne, infoSources.getId(), 0);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(1)).getURL(), ivSevenTwo, infoSources.getId(), 1);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(2)).getURL(), ivSevenThree, infoSources.getId(), 2);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(3)).getURL(), ivSevenFour, infoSources.getId(), 3);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(4)).getURL(), ivSevenFive, infoSources.getId(), 4);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(5)).getURL(), ivSevenSix, infoSources.getId(), 5);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(6)).getURL(), ivSevenSeven, infoSources.getId(), 6);
                            ll_piclist.addView(viewSeven);
                            break;
                        // Eight pictures: two squares of 535 px, then six squares of 354 px.
                        case 8:

                            ll_piclist.removeAllViews();
                            View viewEight = View.inflate(mContext, R.layout.yp_trend_type_eight, null);
                            ImageView ivEightOne = (ImageView) viewEight.findViewById(R.id.iv_img_eight_one);
                            ImageView ivEightTwo = (ImageView) viewEight.findViewById(R.id.iv_img_eight_two);
                            ImageView ivEightThree = (ImageView) viewEight.findViewById(R.id.iv_img_eight_three);
                            ImageView ivEightFour = (ImageView) viewEight.findViewById(R.id.iv_img_eight_four);
                            ImageView ivEightFive = (ImageView) viewEight.findViewById(R.id.iv_img_eight_five);
                            ImageView ivEightSix = (ImageView) viewEight.findViewById(R.id.iv_img_eight_six);
                            ImageView ivEightSeven = (ImageView) viewEight.findViewById(R.id.iv_img_eight_seven);
                            ImageView ivEightEight = (ImageView) viewEight.findViewById(R.id.iv_img_eight_eight);

                            setImg((screenWidth - margin) / 2, ((ReleaseResultBean) picList.get(0)).getURL(), ivEightOne, infoSources.getId(), 0);
                            setImg((screenWidth - margin) / 2, ((ReleaseResultBean) picList.get(1)).getURL(), ivEightTwo, infoSources.getId(), 1);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(2)).getURL(), ivEightThree, infoSources.getId(), 2);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(3)).getURL(), ivEightFour, infoSources.getId(), 3);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(4)).getURL(), ivEightFive, infoSources.getId(), 4);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(5)).getURL(), ivEightSix, infoSources.getId(), 5);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(6)).getURL(), ivEightSeven, infoSources.getId(), 6);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(7)).getURL(), ivEightEight, infoSources.getId(), 7);
                            ll_piclist.addView(viewEight);
                            break;
                        // Nine pictures are nine equal squares of (W - 2m) / 3, which is 354 px
                        // with the example numbers.
                        case 9:

                            ll_piclist.removeAllViews();
                            View viewNine = View.inflate(mContext, R.layout.yp_trend_type_nine, null);
                            ImageView ivNineOne = (ImageView) viewNine.findViewById(R.id.iv_img_nine_one);
                            ImageView ivNineTwo = (ImageView) viewNine.findViewById(R.id.iv_img_nine_two);
                            ImageView ivNineThree = (ImageView) viewNine.findViewById(R.id.iv_img_nine_three);
                            ImageView ivNineFour = (ImageView) viewNine.findViewById(R.id.iv_img_nine_four);
                            ImageView ivNineFive = (ImageView) viewNine.findViewById(R.id.iv_img_nine_five);
                            ImageView ivNineSix = (ImageView) viewNine.findViewById(R.id.iv_img_nine_six);
                            ImageView ivNineSeven = (ImageView) viewNine.findViewById(R.id.iv_img_nine_seven);
                            ImageView ivNineEight = (ImageView) viewNine.findViewById(R.id.iv_img_nine_eight);
                            ImageView ivNineNine = (ImageView) viewNine.findViewById(R.id.iv_img_nine_nine);

                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(0)).getURL(), ivNineOne, infoSources.getId(), 0);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(1)).getURL(), ivNineTwo, infoSources.getId(), 1);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(2)).getURL(), ivNineThree, infoSources.getId(), 2);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(3)).getURL(), ivNineFour, infoSources.getId(), 3);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(4)).getURL(), ivNineFive, infoSources.getId(), 4);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(5)).getURL(), ivNineSix, infoSources.getId(), 5);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(6)).getURL(), ivNineSeven, infoSources.getId(), 6);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(7)).getURL(), ivNineEight, infoSources.getId(), 7);
                            setImg((screenWidth - 2 * margin) / 3, ((ReleaseResultBean) picList.get(8)).getURL(), ivNineNine, infoSources.getId(), 8);
                            ll_piclist.addView(viewNine);
                            break;


                    }
                } else {
                    // The video path shows the video block and hides the picture list, which
                    // undoes the visibility a recycled holder may carry from a photo trend.
                    holder.getView(R.id.rl_video).setVisibility(View.VISIBLE);
                    ll_piclist.setVisibility(View.GONE);
                    ImageView iv_video = holder.getView(R.id.iv_video);
                    ViewGroup.LayoutParams params = iv_video.getLayoutParams();
                    params.width = UiUtils.getScreenWidth();
                    // The video cover is full width at 4:3. For example, 1080 px wide gives 810 px
                    // high.
                    params.height = params.width * 3 / 4;
                    iv_video.setLayoutParams(params);
                    // Tapping the video block opens the vlog detail screen with this trend's id.
                    holder.setOnClickListener(R.id.rl_video, v -> {
                        YPVlogDetailActivity.start(mContext, String.valueOf(infoSources.getId()));
                    });
                    // The cover goes through GlideUtils.show, not the showQiniu call used for the
                    // grid pictures.
                    GlideUtils.show(mContext, iv_video, infoSources.getCover());
                }

                RecyclerView rv_tag = holder.getView(R.id.rv_tag);
                RelativeLayout rl_tag = holder.getView(R.id.rl_tag);
                // A new three-column grid manager is attached on every bind, so the tag list does
                // not depend on a manager left by an earlier bind.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                rv_tag.setLayoutManager(gridLayoutManager);
                // Four cases depend on whether location and tags are null. With neither, the tag
                // block is hidden. With only a location, the empty tags list is used plus the
                // location tag. With both, the trend's tags are used plus the location. With only
                // tags, the tags are used alone.
                if (infoSources.getLocation() == null && infoSources.getTags() == null) {
                    rl_tag.setVisibility(View.GONE);

                } else if (infoSources.getLocation() != null && infoSources.getTags() == null) {
                    rl_tag.setVisibility(View.VISIBLE);
                    // The fourth constructor argument is true in both branches that call
                    // setLocationTag and false in the branch without a location.
                    YPTrendTagAdapter ypTrendTagAdapter = new YPTrendTagAdapter(mContext, tags, R.layout.yp_recycle_trend_tag_layout, true);
                    rv_tag.setAdapter(ypTrendTagAdapter);
                    ypTrendTagAdapter.setLocationTag(infoSources.getLocation());
                    // The location is set after the adapter is attached, so notifyDataSetChanged
                    // is called to redraw with it.
                    ypTrendTagAdapter.notifyDataSetChanged();
                } else {

                    rl_tag.setVisibility(View.VISIBLE);
                    if (infoSources.getLocation() != null) {
                        YPTrendTagAdapter ypTrendTagAdapter = new YPTrendTagAdapter(mContext, infoSources.getTags(), R.layout.yp_recycle_trend_tag_layout, true);
                        rv_tag.setAdapter(ypTrendTagAdapter);
                        ypTrendTagAdapter.setLocationTag(infoSources.getLocation());
                        ypTrendTagAdapter.notifyDataSetChanged();

                    } else {
                        // Without a location, setLocationTag is not called, so only the trend's
                        // own tags are listed.
                        YPTrendTagAdapter ypTrendTagAdapter = new YPTrendTagAdapter(mContext, infoSources.getTags(), R.layout.yp_recycle_trend_tag_layout, false);
                        rv_tag.setAdapter(ypTrendTagAdapter);
                    }
                }

                holder.setText(R.id.tv_browse_num, String.valueOf(infoSources.getViewCount()));

                TextView tv_like = holder.getView(R.id.tv_like);
                ImageView iv_follow = holder.getView(R.id.iv_follow);
                tv_like.setText(String.valueOf(infoSources.getLikeCount()));
                ImageView iv_like = holder.getView(R.id.iv_like);
                // The selected state of iv_like is set from the model here, and the like click
                // handler reads that state instead of isLiked to decide between like and unlike.
                if (infoSources.isLiked()) {
                    iv_like.setSelected(true);
                    tv_like.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                    holder.setImageResource(R.id.iv_like, R.mipmap.yp_icon_new_like);
                } else {
                    iv_like.setSelected(false);
                    tv_like.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.setImageResource(R.id.iv_like, R.mipmap.yp_icon_trend_unlike);
                }
                // A followed author gets a selected button with the "more" icon, and a tap then
                // opens the unfollow dialog. An author not followed gets the follow icon, and a
                // tap follows at once.
                if (infoSources.getUser().isFollowed()) {
                    iv_follow.setSelected(true);
                    iv_follow.setImageResource(R.mipmap.yp_icon_trend_more);
                } else {
                    iv_follow.setSelected(false);
                    iv_follow.setImageResource(R.mipmap.yp_icon_new_follow);

                }
                // An empty or null description hides the text view, so a recycled holder does not
                // show the previous trend's text.
                if (!TextUtils.isEmpty(infoSources.getDescription())) {
                    holder.setViewVisibility(R.id.tv_describe, View.VISIBLE);
                    holder.setText(R.id.tv_describe, infoSources.getDescription());
                } else {
                    holder.setViewVisibility(R.id.tv_describe, View.GONE);
                }
                RelativeLayout rlSeries = holder.getView(R.id.rl_series);
                RelativeLayout rlSeriesTwo = holder.getView(R.id.rl_series_two);
                // When a series exists, its "[category]name" text fills both series views, and
                // tapping either opens the series detail with the series id.
                if (infoSources.getSeries() != null) {
                    rlSeries.setVisibility(View.VISIBLE);
                    rlSeriesTwo.setVisibility(View.VISIBLE);

                    holder.setText(R.id.tv_series_name, "[" + infoSources.getSeries().getPhotographyCategory() + "]" + infoSources.getSeries().getName());
                    holder.setText(R.id.tv_series, "[" + infoSources.getSeries().getPhotographyCategory() + "]" + infoSources.getSeries().getName());
                    PicassoUtils.RoundView(mContext, infoSources.getSeries().getCover(), (ImageView) holder.getView(R.id.iv_series), 4);
                    holder.setOnClickListener(R.id.rl_series, v -> YPSeriesDetailActivity.start(mContext,String.valueOf(infoSources.getSeries().getId())));
                    holder.setOnClickListener(R.id.tv_series, v -> YPSeriesDetailActivity.start(mContext,String.valueOf(infoSources.getSeries().getId())));
                } else {
                    rlSeries.setVisibility(View.GONE);
                    rlSeriesTwo.setVisibility(View.GONE);
                }
                // The average rating and the count of people who rated are shown side by side,
                // built from the model's fields.
                holder.setText(R.id.tv_points, infoSources.getAverageRating() + " \u00b7 ");
                holder.setText(R.id.tv_people, infoSources.getReviewsCount() + "\u4eba\u6253\u5206");

                TextView tvRating = holder.getView(R.id.tv_rating);
                // A reviewed trend gets a plain grey style. The text is set only when trendReview
                // is present; otherwise the text from the previous bind stays.
                if (infoSources.isReviewed()) {
                    if(infoSources.getTrendReview()!=null){
                        tvRating.setText("\u6211\u7684\u6253\u5206 " + infoSources.getTrendReview().getRating());
                    }
                    tvRating.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvRating.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    tvRating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_city_unselect_tag));

                }else {
                    tvRating.setText("\u6253\u5206 ");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_rating);
                    tvRating.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvRating.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvRating.setBackground(mContext.getResources().getDrawable(R.drawable.yp_trend_tag_rating_bg));
                }

                // The click only acts for a trend that has not been reviewed. It stores trendId
                // and ratingIndex before showing the dialog, because the dialog reports the chosen
                // score through setRating, which reads those fields.
                tvRating.setOnClickListener(v -> {
                    if (!infoSources.isReviewed()) {
                        ypTrendRatingDialog = new YPTrendRatingDialog(mContext, infoSources.getCover());
                        trendId = infoSources.getId();
                        ratingIndex = position;
                        ypTrendRatingDialog.setOnTrendRating(this);
                        ypTrendRatingDialog.show();
                    }
                });
                // Both comment controls post the same event with this trend's id. The flag is
                // false for tv_comment and true for tv_comment_fast.
                holder.setOnClickListener(R.id.tv_comment, v -> {
                    EventBus.getDefault().post(new YPHomeTrendCommentEvent(String.valueOf(infoSources.getId()),false));
                });
                holder.setOnClickListener(R.id.tv_comment_fast, view -> {
                    EventBus.getDefault().post(new YPHomeTrendCommentEvent(String.valueOf(infoSources.getId()),true));
                });
                holder.setOnClickListener(R.id.iv_avatar, view -> {
                    YPCarefullySelectedHomePageActivity.start(mContext, String.valueOf(infoSources.getUser().getId()));
                });

                // The Lottie view sits with iv_like. During the like animation it is shown and the
                // static icon is hidden.
                LottieAnimationView like_view = holder.getView(R.id.like_view);
                // This listener and the ones below run on click, after bindData has returned, so
                // the try around the bind does not cover them.
                holder.setOnClickListener(R.id.iv_like, v -> {
                    // Unlike path: the count shown in the text view is parsed and reduced by one,
                    // and the model's likeCount is reduced as well. For example, "13" becomes
                    // "12".
                    if (iv_like.isSelected()) {


                        iv_like.setImageResource(R.mipmap.yp_icon_trend_unlike);
                        iv_like.setSelected(false);
                        infoSources.setLiked(false);
                        String likeNum = tv_like.getText().toString();
                        tv_like.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        tv_like.setText(String.valueOf(Integer.parseInt(likeNum) - 1));
                        infoSources.setLikeCount(infoSources.getLikeCount() - 1);
                        // The event carries true for an unlike, this trend's id, and the source
                        // string "HomeRecommendTrend". The like path below sends false.
                        EventBus.getDefault().post(new YPTrendUnLikeEvent(true, String.valueOf(infoSources.getId()), "HomeRecommendTrend"));
                    } else {
                        // Like path: the state is marked selected at once, and the animation plays
                        // while the static icon is hidden.
                        iv_like.setSelected(true);
                        like_view.setVisibility(View.VISIBLE);
                        iv_like.setVisibility(View.GONE);
                        like_view.playAnimation();
                        infoSources.setLiked(true);
                        iv_like.setImageResource(R.mipmap.yp_icon_new_like);
                        EventBus.getDefault().post(new YPTrendUnLikeEvent(false, String.valueOf(infoSources.getId()), "HomeRecommendTrend"));
                        // End, cancel and repeat all swap the static icon back in and hide the
                        // animation view.
                        like_view.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                iv_like.setVisibility(View.VISIBLE);
                                like_view.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                iv_like.setVisibility(View.VISIBLE);
                                like_view.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                                iv_like.setVisibility(View.VISIBLE);
                                like_view.setVisibility(View.GONE);

                            }
                        });
                        String likeNum = tv_like.getText().toString();
                        // Adds one to the shown count, for example "12" becomes "13", and to the
                        // stored like count in infoSources.
                        tv_like.setText(String.valueOf(Integer.parseInt(likeNum) + 1));
                        infoSources.setLikeCount(infoSources.getLikeCount() + 1);
                        // The like text colour is set after the count changes, the reverse order
                        // of the unlike path; the result on screen is the same.
                        tv_like.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                    }
                });
                // The selected state of iv_follow, not the model's isFollowed, decides between the
                // unfollow dialog and a direct follow.
                holder.setOnClickListener(R.id.iv_follow, v -> {
                    if (iv_follow.isSelected()) {
                        // mPosition and the dialog listener are set before the dialog shows,
                        // because setUnFollow reads mPosition when the user confirms.
                        mPosition = position;
                        dialog = YPUnFollowDialog.getInstance(mContext);
                        dialog.setOnUnFollow(this);
                        dialog.show();

                    } else {
                        // The icon changes before the request is sent, and userFollow ignores the
                        // reply, so the new state stays whatever the server answers.
                        iv_follow.setSelected(true);
                        iv_follow.setImageResource(R.mipmap.yp_icon_trend_more);
                        // The action name "User.Follow" and the user id are passed to the
                        // presenter. setUnFollow uses "User.Unfollow" for the reverse.
                        ypUserFollowPresenter.getUserFollow("User.Follow", String.valueOf(infoSources.getUser().getId()));
                    }
                });
                holder.setOnClickListener(R.id.iv_share, v -> {
                    // A new share popup and root view are built on each tap.
                    View rootView = LayoutInflater.from(mContext).inflate(R.layout.popu_threndshare, null);
                    String nickname;
                    // A nickname containing "Photographer" gets a fixed label put in front of it;
                    // any other nickname is passed as it is.
                    if (infoSources.getUser().getNickname().contains("Photographer")) {
                        nickname = "\u6444\u5f71\u5e08" + infoSources.getUser().getNickname();
                    } else {
                        nickname = infoSources.getUser().getNickname();
                    }
                    YpShareUtilsWindow popupwindow = new YpShareUtilsWindow(mContext, rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The popup gets the trend id, the nickname, the cover and the content type,
                    // and it is shown at the bottom, anchored on the share button.
                    popupwindow.initStance(infoSources.getId(), nickname, infoSources.getCover(),infoSources.getContentType()).showAtLocation((View) holder.getView(R.id.iv_share), Gravity.BOTTOM, 0, 0);

                });

            }catch (Exception e){
                // Only the exception text is logged. Views set before the failure keep their new
                // values, and the rest keep the values of the previous bind.
                Logutils.I(e.toString());
            }


        }

    }

    /**
     * The header uses the tag-bar layout, and all other rows use the constructor's layoutId. Both
     * are inflated with no parent.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == TYPE_RECOMMEND_TREND_TAG){
            View itemView = View.inflate(mContext,R.layout.yp_layout_recommend_trend_tag,null);
            CommonViewHolder viewHolder = new CommonViewHolder(itemView);
            return viewHolder;
        }else {
            View itemView = View.inflate(mContext,this.layoutId,null);
            CommonViewHolder viewHolder = new CommonViewHolder(itemView);
            return viewHolder;
        }

    }

    /**
     * setHolder is called first so the base class has the current holder, and then the row is
     * bound according to its view type.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(CommonViewHolder holderCommon, int positionCommon) {

        setHolder(holderCommon);
        // Data items are shifted by one because of the tag header at position 0
        switch (holderCommon.getItemViewType()){

            case TYPE_RECOMMEND_TREND_TAG:
                // The header has no data item, so null is passed as the trend.
                bindData(holderCommon,null,positionCommon);
                break;
            case TYPE_RECOMMEND_TREND:
                // For example, adapter position 1 binds dataList[0].
                bindData(holderCommon,dataList.get(positionCommon-1), positionCommon);
                break;

        }


    }

    /**
     * The extra one is the header, so an empty dataList still shows the tag header row.
     */
    @Override
    public int getItemCount() {
        return  dataList.size()+1;
    }


    /**
     * Sets a square of side params px on the given image, loads the url into it, and opens the
     * large-picture screen at index position when tapped.
     */
    private void setImg(int params,String url,ImageView view,long id,int position){
        ViewGroup.LayoutParams imgParams = view.getLayoutParams();
        imgParams.width = params;
        imgParams.height = params;
        view.setLayoutParams(imgParams);
        GlideUtils.showQiniu(mContext,view,url);
        view.setOnClickListener(v->{
            YPTrendLargePicActivity.start(mContext, id+"",position);
        });

    }

    /**
     * Same as setImg, but the height is params plus 3dp. For example, 714 wide becomes 714 + 9 =
     * 723 high on the example screen.
     */
    private void setImg5(int params,String url,ImageView view,long id,int position){
        ViewGroup.LayoutParams imgParams = view.getLayoutParams();
        imgParams.width = params;
        imgParams.height = params+ UiUtils.dip2px(mContext,3);
        view.setLayoutParams(imgParams);
        GlideUtils.showQiniu(mContext,view,url);
        view.setOnClickListener(v->{
            YPTrendLargePicActivity.start(mContext, id+"",position);
        });

    }
    /**
     * Sets width params and height params / 2. For example, 1080 px wide becomes 540 px high, and
     * a tap opens the large-picture screen at index position.
     */
    private void setImg2(int params,String url,ImageView view,long id,int position){
        ViewGroup.LayoutParams imgParams = view.getLayoutParams();
        imgParams.width = params;
        imgParams.height = params/2;
        view.setLayoutParams(imgParams);
        GlideUtils.showQiniu(mContext,view,url);
        view.setOnClickListener(v->{
            YPTrendLargePicActivity.start(mContext, id+"",position);
        });

    }

    /**
     * The follow and unfollow replies are ignored. The icon and model changes made on click are
     * not rolled back.
     */
    @Override
    public void userFollow(StateBean bean) {

    }

    /**
     * On success it dismisses the rating dialog and reloads the trend detail for trendId, and
     * setDataFromNet then updates the row. A failure does nothing, so the dialog stays open.
     */
    @Override
    public void setRatingSuccess(boolean success) {
        if(success){
            if(ypTrendRatingDialog!=null && ypTrendRatingDialog.isShowing()){
                ypTrendRatingDialog.dismiss();
            }
            ypTrendDetailPresenter.getDataFromNet(String.valueOf(trendId));



        }
    }

    /**
     * Called by the rating dialog with the chosen score, which is posted for the trend stored in
     * trendId when the dialog was opened.
     */
    @Override
    public void setRating(int rating) {
        trendRatingPresenter.postTrendRating(String.valueOf(trendId),rating);
    }

    /**
     * Copies the review, reviewed flag, average and review count from the fetched detail into
     * dataList at ratingIndex-1, then rebinds that row. For example, ratingIndex 3 updates
     * dataList[2] and notifies position 3.
     */
    @Override
    public void setDataFromNet(TrendBaen data) {
        if(ratingIndex>0){
            dataList.get(ratingIndex-1).setTrendReview(data.getTrendReview());
            dataList.get(ratingIndex-1).setReviewed(true);
            dataList.get(ratingIndex-1).setAverageRating(data.getAverageRating());
            dataList.get(ratingIndex-1).setReviewsCount(data.getReviewsCount());
            notifyItemChanged(ratingIndex);
        }

    }

    /**
     * Called by the unfollow dialog. On success it sends "User.Unfollow" for the author of the row
     * at mPosition, marks that author as not followed in the model, and rebinds the row without
     * waiting for the server reply.
     */
    @Override
    public void setUnFollow(boolean success) {
        if(success){
            if(dialog!=null){
                dialog.dismiss();
            }
            ypUserFollowPresenter.getUserFollow("User.Unfollow",getData().get(mPosition-1).getUser().getId());
            getData().get(mPosition-1).getUser().setFollowed(false);
            notifyItemChanged(mPosition);
        }
    }

    /**
     * The banner reply from the home-recommend presenter is not used by this adapter.
     */
    @Override
    public void setBannerFromNet(BannerBean data) {



    }

    /**
     * Replies to the tag request made when the header binds. An empty result leaves the current
     * tags. Otherwise the tag adapter's data is cleared and the fetched tags are appended to
     * TrendTags, which that adapter displays.
     */
    @Override
    public void setTrendTagData(TrendTagBean data) {
        List<TrendTagBean.ResultBean> result = data.getResult();
        if(result.size()>0){
            tagAdapter.clearData();
            tagAdapter.notifyDataSetChanged();
            TrendTags.addAll(result);
            tagAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Only position 0 is the tag header, and every later position is a trend row.
     */
    @Override
    public int getItemViewType(int position) {

        if(position == 0){
            return TYPE_RECOMMEND_TREND_TAG;
        }
        return TYPE_RECOMMEND_TREND;

    }
}
