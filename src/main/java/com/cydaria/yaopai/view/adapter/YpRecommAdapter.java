/*
 * Builds a mixed home feed in a RecyclerView: adapter position 0 is a header with an image banner
 * and a horizontal list of trend tags, and every later position shows one entry of the caller's
 * list, drawn as a trend, article or tutorial card. Each data row sits at adapter position minus
 * one, so click handlers and presenter calls pass position - 1 to reach the backing list. Taps on
 * likes, follows, favorites and deletes go to YpRecommAdapterPresent, which reports back through
 * the YpRecommAdapterView callbacks. Those callbacks edit the shared list in place and call
 * notifyDataSetChanged. Errors and forced re-login are posted to a Handler so the toast or the
 * login screen runs on the adapter's thread.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.eventbus.MoreTrend;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.DensityUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.ScreenUtil;
import com.cydaria.yaopai.model.utils.TimeUtils;
import com.cydaria.yaopai.model.utils.YpShareUtilsWindow;
import com.cydaria.yaopai.mvp.presenter.YpRecommAdapterPresent;
import com.cydaria.yaopai.mvp.views.YpRecommAdapterView;
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.myview.MyProgressLoading;
import com.cydaria.yaopai.view.myview.PageTransFormer;
import com.cydaria.yaopai.view.myview.RoundImageView;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_BannerLinkActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YpCommentActivity;
import com.cydaria.yaopai.view.ui.activity.YpLookLagreActionActivity;
import com.alibaba.fastjson.JSON;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view interface, so the same object both draws rows and receives like,
 * follow, favorite and delete results for them.
 */
public class YpRecommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements YpRecommAdapterView {
    /**
     * Negative so it cannot clash with the data-row codes 1, 2 and 3; the fallback in
     * getItemViewType returns a position of 1 or more, so only position 0 ever yields -1.
     */
    private final int HeadLatout = -1;
    private final int RECOMMER_LAYOUT = 1;//长枪
    private final int Article_LAYOUT = 2;//文章类型
    private Context mContext;
    /**
     * Holds TrendBaen, ArticleBean.ResultBean and TutorialBean.ResultBean objects in feed order,
     * indexed by adapter position minus one. The constructor keeps the caller's reference, and the
     * result callbacks change and remove entries in it directly.
     */
    private List<Object> mYpRecommBaens;
    /**
     * Starts empty so the header branch of onBindViewHolder skips the banner until setBanner
     * supplies data.
     */
    private List<HomeBanner.ItemsBean> imageData = new ArrayList<>();
    private List<TrendTagBean.ResultBean> trendData = new ArrayList<>();
    /**
     * Dialog shown and dismissed by showLoading and hideLoading, which the presenter drives
     * through the view interface.
     */
    private final MyProgressLoading mLoading;
    /**
     * Built with this adapter as its view, so every network result it gets comes back through the
     * callback methods below.
     */
    private final YpRecommAdapterPresent mAdapterPresent;
    /**
     * Stays null until setRandom; it is read only when mRandomNum equals the bound position, which
     * cannot happen before setRandom runs.
     */
    private List<UserBean> userBeans;
    /**
     * Zero until setRandom sets it to 3. Position 0 is the header, whose branch never checks this
     * value, so no data row shows the recommended-users strip until setRandom is called.
     */
    private int mRandomNum;

    /**
     * Supplies the recommended users and fixes their strip at adapter position 3, which is data
     * index 2, then rebinds every row so that card picks up the strip.
     */
    public void setRandom(List<UserBean> userBeans) {
        this.userBeans = userBeans;
        mRandomNum = 3;
        notifyDataSetChanged();
    }

    /**
     * The list is not copied, so the caller and this adapter see the same entries. The presenter
     * must exist before any row is bound, because click handlers call it directly.
     */
    public YpRecommAdapter(Context context, List<Object> ypRecommBaens) {
        mAdapterPresent = new YpRecommAdapterPresent(this);
        mContext = context;
        mYpRecommBaens = ypRecommBaens;
        mLoading = new MyProgressLoading(mContext, R.style.DialogStyle);

    }

    /**
     * Inflates one of four layouts from the code given by getItemViewType. Any code other than -1,
     * 1 or 2 gets the tutorial layout, including code 3.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HeadLatout) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_recomm_head, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            return headerViewHolder;
        } else if (viewType == RECOMMER_LAYOUT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_recomm, parent, false);
            final RecommViewHolder holder = new RecommViewHolder(view);
            return holder;
        } else if (viewType == Article_LAYOUT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_recomm_article, parent, false);
            ArticleViewHolder holder = new ArticleViewHolder(view);
            return holder;

        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_recomm_tutorial, parent, false);
            TutorialViewHolder holder = new TutorialViewHolder(view);
            return holder;
        }

    }


    /**
     * A Handler made with no arguments binds to the Looper of the thread that creates the adapter,
     * so presenter callbacks from another thread can still show a toast or start an activity
     * there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries an error text in obj, as posted by onError; any other value, such as
            // the 1 sent by onAgainLogin, opens the login selection screen.
            if (msg.what == 0) {
                String msgError = (String) msg.obj;
                MyToast.show(msgError);
            } else {
                YpRecommAdapter.this.mContext.startActivity(new Intent(mContext, YPLoginSeleterActivity.class));
            }
        }
    };

    /**
     * Splits on view type: the header fills the banner and tag list, and each data row is cast to
     * its bean type and drawn into the matching holder. Every branch also sets its click
     * listeners; these capture this position, so they stay correct only because each change below
     * rebinds all rows.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Screen metrics used to size images: trend and tutorial cards subtract 30dp of margin,
        // while article cards use the full width.
        DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
        int type = getItemViewType(position);
        if (type == -1) {

            // With no banner data the header is left as inflated, and the trend-tag list is not
            // filled either, because both sit inside this check.
            if (imageData.size() != 0) {
                // Gives the banner a 2:1 shape; for example, a 1080-pixel-wide screen gets a
                // 540-pixel-tall banner.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (ScreenUtil.getScreenWidth(mContext)) / 2);
                ((HeaderViewHolder) holder).mCardBanner.setLayoutParams(layoutParams);
                ((HeaderViewHolder) holder).mCardBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // The banner item layout has a CardView as its root, and the ImageView
                        // inside it is found by id. The position given here indexes imageData
                        // directly.
                        ImageView viewById = (android.widget.ImageView) ((android.support.v7.widget.CardView) view).findViewById(R.id.iv_pic);
                        GlideUtils.showQiniu(mContext, viewById, imageData.get(position).getImage());
                    }
                });
                ((HeaderViewHolder) holder).mCardBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        // Picks the destination from the banner item's action string; an action
                        // not listed here leaves intent null, so the tap does nothing.
                        HomeBanner.ItemsBean itemsBean = imageData.get(position);
                        Intent intent = null;
                        switch (itemsBean.getAction()) {
                            case "Link":
                                intent = new Intent(mContext, WoDe_BannerLinkActivity.class);
                                // The URL is the base HTML address with the banner's index
                                // appended as text, for example the base followed by "2" for the
                                // third banner; the item's data and action travel as separate
                                // extras.
                                intent.putExtra("url", Constants.HTML_BASE_URL + position);
                                intent.putExtra("title", itemsBean.getTitle());
                                intent.putExtra("data", itemsBean.getData());
                                intent.putExtra("action", itemsBean.getAction());

                                break;

                            case "User":
                                intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                                intent.putExtra("teacherId", itemsBean.getData());
                                break;
                            case "Tutorial":
                                intent = new Intent(mContext, YPTutorialDetailActivity.class);
                                intent.putExtra("tutorialId", itemsBean.getData());
                                break;
                            // The trend screen is opened through its own start helper, so intent
                            // stays null and the null check below skips a second launch.
                            case "Trend":
                                YPTrendDetailActivity.start(mContext, String.valueOf(itemsBean.getData()));
                                break;
                            case "Article":
                                intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("articleId", itemsBean.getData());
                                break;
                            case "TrendTag":
                                intent = new Intent(mContext, TrendDescActivity.class);
                                intent.putExtra("id", itemsBean.getData());

                                break;
                        }
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
                });

                ((HeaderViewHolder) holder).mCardBanner.setAutoPlayAble(imageData.size() > 1);
                ((HeaderViewHolder) holder).mCardBanner.setBannerData(R.layout.item_image_banner_item, imageData);
                // A horizontal linear layout makes the trend tags scroll sideways under the
                // banner.
                LinearLayoutManager linearSnapHelper = new LinearLayoutManager(mContext,  LinearLayoutManager.HORIZONTAL, false);
                ((HeaderViewHolder) holder).mRvList.setLayoutManager(linearSnapHelper);
                // A fresh child adapter is built on each header bind, so it always shows the
                // trendData that setBanner last stored.
                YpRecommTrendChildenAdapter ypRecommTrendChildenAdapter = new YpRecommTrendChildenAdapter(mContext, trendData, R.layout.item_yprecomm_trend);
                ((HeaderViewHolder) holder).mRvList.setAdapter(ypRecommTrendChildenAdapter);

                ((HeaderViewHolder) holder).tv_more.setOnClickListener(v -> {
                    // The "more" link only posts a MoreTrend event on the default bus; whatever
                    // subscribes to that event handles the navigation.
                    EventBus.getDefault().post(new MoreTrend(2));
                });
            }

        } else {

            // Shifts past the header: adapter position 1 reads list index 0. The bean's class
            // chooses the branch below, matching the code getItemViewType gave this row.
            final Object ypRecommBean = mYpRecommBaens.get(position - 1);
            //  设置值、
            //头像
            if (ypRecommBean instanceof TrendBaen) {
                // Card width is the screen minus 30dp of margin; for example 1080 pixels at
                // density 3 gives 1080 - 90 = 990 pixels.
                int screenwidth = metric.widthPixels - DensityUtil.dp2px(30);
                ((RecommViewHolder) holder).ll_attentnodata.setVisibility(View.GONE);
                GlideUtils.showHeadQiniu(mContext, ((RecommViewHolder) holder).iv_head, ((TrendBaen) ypRecommBean).getUser().getAvatar());
                //名字
                ((RecommViewHolder) holder).tv_nickname.setText(((TrendBaen) ypRecommBean).getUser().getNickname());
                //时间
                if (((TrendBaen) ypRecommBean).getUser().getRole().contains("Photographer")) {
                    ((RecommViewHolder) holder).tv_date.setVisibility(View.VISIBLE);
                    ((RecommViewHolder) holder).tv_sign.setVisibility(View.GONE);
                } else {
                    ((RecommViewHolder) holder).tv_date.setVisibility(View.GONE);
                    ((RecommViewHolder) holder).tv_sign.setVisibility(View.VISIBLE);
                    ((RecommViewHolder) holder).tv_sign.setText(((TrendBaen) ypRecommBean).getUser().getPersonalStatus());

                }
                //标签
                if (((TrendBaen) ypRecommBean).getTags() != null && ((TrendBaen) ypRecommBean).getTags().size() > 0) {
                    ((RecommViewHolder) holder).tv_trend.setVisibility(View.VISIBLE);
                    // A gray four-character prefix starts the tag line; the spans for each tag are
                    // appended after it.
                    SpannableStringBuilder spannable = new SpannableStringBuilder("来自圈子");
                            spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((RecommViewHolder) holder).tv_trend.setText(spannable);
                    // Each tag becomes its own clickable blue span, appended in list order after
                    // the prefix.
                    for (int i = 0; i < ((TrendBaen) ypRecommBean).getTags().size(); i++) {
                        String atName2 = " #" + ((TrendBaen) (ypRecommBean)).getTags().get(i).getName();
                        // Keeps at most six characters, including the leading space and hash, then
                        // adds two dots. For example " #landscape" becomes " #land..", while "
                        // #city" (six characters) is left whole.
                        if(atName2.length()>6){
                                atName2=atName2.substring(0,6)+"..";
                        }
                        SpannableString spanablestr2 = new SpannableString(atName2);
                        // AtSpanClickableSpan gets the tag id as text and mode 1; the @mention
                        // spans below use mode 0 for user ids.
                        spanablestr2.setSpan(new AtSpanClickableSpan(mContext, ((TrendBaen) ypRecommBean).getTags().get(i).getId() + "", 1), 0, atName2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanablestr2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, atName2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((RecommViewHolder) holder).tv_trend.append(spanablestr2);
                    }
                    ((RecommViewHolder) holder).tv_trend.setMovementMethod(LinkMovementMethod.getInstance());

                } else {
                    ((RecommViewHolder) holder).tv_trend.setVisibility(View.GONE);
                }
                //精选
                if(((TrendBaen) ypRecommBean).isHomeRecommended()){
                    ((RecommViewHolder) holder). iv_jingxuan.setVisibility(View.VISIBLE);
                }else{
                    ((RecommViewHolder) holder). iv_jingxuan.setVisibility(View.GONE);
                }
                // Read once here and captured for the @mention loop further down.
                final List<TrendBaen.CallUsersBean> list = ((TrendBaen) ypRecommBean).getCallUsers();

                //是否关注
                if (((TrendBaen) ypRecommBean).getUser().getId().equals(SPUtils.getString("user_id"))) {
                    ((RecommViewHolder) holder).cb_attent.setVisibility(View.GONE);

                }
                // Hides the follow button when the viewer already follows the author or is the
                // author, compared by the id stored under "user_id"; every other case shows it
                // again, which also resets a recycled view.
                if (((TrendBaen) ypRecommBean).getUser().isFollowed() || ((TrendBaen) ypRecommBean).getUser().getId().equals(SPUtils.getString("user_id"))) {
                    ((RecommViewHolder) holder).cb_attent.setVisibility(View.GONE);
                } else {
                    ((RecommViewHolder) holder).cb_attent.setVisibility(View.VISIBLE);

                }
                // The content field is parsed as a JSON array of media entries. A parse failure
                // leaves the list null, and both the photo wall and the video length read that
                // null as no parsed media.
                List<ReleaseResultBean> attentreleaseResultBeans = null;
                try {
                    attentreleaseResultBeans = JSON.parseArray(((TrendBaen) ypRecommBean).getContent(), ReleaseResultBean.class);
                } catch (Exception e) {
                    //抓取jsoen异常不需要处理
                }
                // A photo trend with parsed media shows the picture wall; without them it falls
                // back to the single-image card.
                if (((TrendBaen) ypRecommBean).getContentType().equals("Photo")) {
                    //暂无数据
                    if (attentreleaseResultBeans == null) {
                        ((RecommViewHolder) holder).cartview_wall.setVisibility(View.GONE);
                        ((RecommViewHolder) holder).card_view_pic.setVisibility(View.VISIBLE);
                    } else {
                        ((RecommViewHolder) holder).cartview_wall.setVisibility(View.VISIBLE);
                        ((RecommViewHolder) holder).card_view_pic.setVisibility(View.GONE);
                        ((RecommViewHolder) holder).ll_piclist.removeAllViews();
                        // ll_piclist is emptied just above because the presenter adds picture
                        // views to it and recycled holders would otherwise keep the old ones. The
                        // DeleteThrend carries the data index and the value 2.
                        mAdapterPresent.addView(attentreleaseResultBeans, ((RecommViewHolder) holder).ll_piclist, screenwidth, (TrendBaen) ypRecommBean, mContext, 4, new DeleteThrend(position - 1, 2));

                    }
                } else {
                    ((RecommViewHolder) holder).card_view_pic.setVisibility(View.VISIBLE);
                    ((RecommViewHolder) holder).cartview_wall.setVisibility(View.GONE);
                    ((RecommViewHolder) holder).ll_piclist.removeAllViews();
                    // Non-photo trends use a single image box at 0.56 of the width; for example
                    // 990 pixels wide gives (int)(990 * 0.56) = 554 pixels tall.
                    ViewGroup.LayoutParams layoutParams = ((RecommViewHolder) holder).rl_videopic.getLayoutParams();
                    layoutParams.width = screenwidth;
                    layoutParams.height = (int) (screenwidth * 0.56f);
                    ((RecommViewHolder) holder).rl_videopic.setLayoutParams(layoutParams);

                }

                //描述
                if (!TextUtils.isEmpty(((TrendBaen) ypRecommBean).getDescription())) {
                    // The full description gets one gray span, and the @mentions are then appended
                    // after it in the same TextView.
                    final SpannableStringBuilder builder = new SpannableStringBuilder(((TrendBaen) ypRecommBean).getDescription());
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3)), 0, ((TrendBaen) ypRecommBean).getDescription().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((RecommViewHolder) holder).tv_desc.setText(builder);
                } else {
                    ((RecommViewHolder) holder).tv_desc.setText("");
                }
                //@好友
                for (int i = 0; i < list.size(); i++) {
                    // Each called user becomes a clickable " @nickname" span carrying that user's
                    // id with mode 0, so a trend with mentions but no description still shows
                    // text.
                    String atName = " @" + list.get(i).getNickname();
                    SpannableString spanablestr = new SpannableString(atName);
                    spanablestr.setSpan(new AtSpanClickableSpan(mContext, list.get(i).getId() + "", 0), 0, atName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanablestr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.at_blue)), 0, atName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((RecommViewHolder) holder).tv_desc.append(spanablestr);
                }
                ((RecommViewHolder) holder).tv_desc.setMovementMethod(LinkMovementMethod.getInstance());

                // Checked after the mentions are appended, so the view hides only when there is
                // neither a description nor any mention.
                if (TextUtils.isEmpty(((RecommViewHolder) holder).tv_desc.getText().toString())) {
                    ((RecommViewHolder) holder).tv_desc.setVisibility(View.GONE);
                } else {
                    ((RecommViewHolder) holder).tv_desc.setVisibility(View.VISIBLE);
                }
                //喜欢
                ((RecommViewHolder) holder).cb_like.setText(" " + ((TrendBaen) ypRecommBean).getLikeCount());
                ((RecommViewHolder) holder).cb_like.setChecked(((TrendBaen) ypRecommBean).isLiked());
                // Built once and used for both counters: the third character, "+", is shrunk to
                // 70% and raised as a superscript.
                SpannableString spannableStr = new SpannableString("99+");
                spannableStr.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Counts of 100 or more show the "99+" label; 99 and below show the exact number.
                if (((TrendBaen) ypRecommBean).getCommentCount() > 99) {
                    ((RecommViewHolder) holder).tv_message.setText(spannableStr);
                } else {
                    ((RecommViewHolder) holder).tv_message.setText(((TrendBaen) ypRecommBean).getCommentCount() + "");

                }
                // This replaces the like text set a few lines above, using the same rule as the
                // comment count: for example 120 likes show "99+" and 42 show "42".
                if (((TrendBaen) ypRecommBean).getLikeCount() > 99) {
                    ((RecommViewHolder) holder).cb_like.setText(spannableStr);
                } else {
                    ((RecommViewHolder) holder).cb_like.setText(((TrendBaen) ypRecommBean).getLikeCount() + "");

                }
                //类型
                switch (((TrendBaen) ypRecommBean).getContentType()) {
                    // Only the "Photo" and "Video" content types change the play icon; for any
                    // other type iv_play keeps whatever state the recycled holder had.
                    case "Photo":
                        ((RecommViewHolder) holder).iv_play.setVisibility(View.GONE);
                        break;
                    case "Video":
                        ((RecommViewHolder) holder).iv_play.setVisibility(View.VISIBLE);
                        GlideUtils.show(mContext, ((RecommViewHolder) holder).iv_pic, ((TrendBaen) ypRecommBean).getCover());
                        // The video length comes from the first parsed media entry, and only when
                        // the content parsed.
                        if (attentreleaseResultBeans != null) {
                            ((RecommViewHolder) holder).tv_img_num.setText(attentreleaseResultBeans.get(0).getTime());

                        }
                        break;
                    default:
                        break;
                }

                // Anonymous listeners can only capture effectively final locals, and the parsed
                // list was assigned inside a try block, so it is copied into a final variable
                // here.
                final List<ReleaseResultBean> finalReleaseResultBeans = attentreleaseResultBeans;
                ((RecommViewHolder) holder).ll_userpersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author's profile opens with the user id passed as "teacherId", the
                        // same extra the banner's "User" action uses.
                        Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                        intent.putExtra("teacherId", ((TrendBaen) ypRecommBean).getUser().getId());
                        mContext.startActivity(intent);
                    }
                });
                ((RecommViewHolder) holder).iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The large-image viewer gets the whole trend, starts at picture 0, and
                        // gets a DeleteThrend with the data index so a delete made there can be
                        // matched to this row.
                        Intent intent = new Intent(mContext, YpLookLagreActionActivity.class);
                        intent.putExtra("desc", ((TrendBaen) ypRecommBean));
                        intent.putExtra("pos", 0);
                        intent.putExtra("delete", new DeleteThrend(position - 1, 2));
                        mContext.startActivity(intent);
                    }
                });
                ((RecommViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere else on the card opens the trend detail screen by id.
                        YPTrendDetailActivity.start(mContext, String.valueOf(((TrendBaen)ypRecommBean).getId()));
                    }
                });

                ((RecommViewHolder) holder).tv_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment screen gets the trend id, the current count, the trend
                        // itself and a DeleteThrend with the data index.
                        Intent intent = new Intent(mContext, YpCommentActivity.class);
                        intent.putExtra("trendId", ((TrendBaen) ypRecommBean).getId());
                        intent.putExtra("commCont", ((TrendBaen) ypRecommBean).getCommentCount());
                        intent.putExtra("data", (TrendBaen) ypRecommBean);
                        intent.putExtra("eventbus", new DeleteThrend(position - 1, 2));
                        mContext.startActivity(intent);


                    }
                });
                ((RecommViewHolder) holder).iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is built on each tap, with its background dimmed to 0.7.
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
                        MorePopuWindow popupwindow = new MorePopuWindow(mContext, inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupwindow.setBackgroundAlpha(0.7f);
                        String id = ((TrendBaen) ypRecommBean).getUser().getId();
                        //自己的动态显示删除项，他人的隐藏
                        int self = SPUtils.getString("user_id").equals(id) ? View.VISIBLE : View.GONE;
                        // Share data is built here from the trend; the content field, which may
                        // hold JSON, is passed through unchanged as the description.
                        ShareBean shareBean = new ShareBean();
                        shareBean.setThrendId(String.valueOf(((TrendBaen) ypRecommBean).getId()));
                        if(((TrendBaen) ypRecommBean).getUser().getRole().contains("Photographer")){
                            // Photographers get a title prefix before their nickname; otherwise
                            // the nickname is put into the same template alone.
                            shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！","摄影师"+((TrendBaen) ypRecommBean).getUser().getNickname()));
                        }else{
                            shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！",((TrendBaen) ypRecommBean).getUser().getNickname()));
                        }
                        shareBean.setDesc(((TrendBaen) ypRecommBean).getContent());
                        shareBean.setImage(((TrendBaen) ypRecommBean).getCover());
                        // BaseContents.ThrendShareLink is used as a format string and the trend id
                        // fills its placeholder.
                        shareBean.setShareUrl(String.format(BaseContents.ThrendShareLink, String.valueOf(((TrendBaen) ypRecommBean).getId())));
                        // Passes the presenter and the data index so favorite and delete actions
                        // from the popup come back as collectResult, uncollectResult or
                        // deleteResult for this row; self shows the delete item only for the
                        // viewer's own trend.
                        popupwindow.setThrendId(shareBean, mAdapterPresent, ((TrendBaen) ypRecommBean).getContentType(), self, position - 1, ((TrendBaen) ypRecommBean).isFavorited());
                        // The follow button is used only as the anchor that gives the popup its
                        // window; the gravity puts it at the bottom center of the screen.
                        popupwindow.showAtLocation(((RecommViewHolder) holder).cb_attent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });

                //点赞
                ((RecommViewHolder) holder).cb_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckBox toggles before its click listener runs, so checked here means
                        // the user has just liked. The action string sent to the presenter returns
                        // unchanged in likeSuccess or likeDefault.
                        if (((RecommViewHolder) holder).cb_like.isChecked()) {

                            mAdapterPresent.giveLike("Trend.Like", ((TrendBaen) ypRecommBean).getId() + "", "trendId", position - 1, ((RecommViewHolder) holder).cb_like);
                        } else {
                            mAdapterPresent.giveLike("Trend.UnLike", ((TrendBaen) ypRecommBean).getId() + "", "trendId", position - 1, ((RecommViewHolder) holder).cb_like);
                        }

                    }
                });
                //关注
                ((RecommViewHolder) holder).cb_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The follow request carries the author id and data index; attentResult
                        // gets that index back to mark the author followed.
                        mAdapterPresent.attent(((TrendBaen) ypRecommBean).getUser().getId() + "", position - 1);
                    }
                });
                ((RecommViewHolder) holder).iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> strings = new ArrayList<>();
                        // The loop reads every parsed media URL, and reads none when the content
                        // did not parse.
                        for (int i = 0; finalReleaseResultBeans != null && i < finalReleaseResultBeans.size(); i++) {
                            strings.add(finalReleaseResultBeans.get(i).getURL());
                        }
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popu_threndshare, null);
                        String nickname = ((TrendBaen) ypRecommBean).getUser().getNickname();
                        // Uses the same photographer prefix rule as the share title in the more
                        // popup.
                        if(((TrendBaen) ypRecommBean).getUser().getRole().contains("Photographer")){
                            nickname="摄影师"+nickname;
                        }else{
                            nickname= ((TrendBaen) ypRecommBean).getUser().getNickname();
                        }
                        YpShareUtilsWindow ypShareUtilsWindow = new YpShareUtilsWindow(mContext, inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The share popup is set up through initStance with id, display name,
                        // cover and content type.
                        YpShareUtilsWindow ypShareUtils = ypShareUtilsWindow.initStance(((TrendBaen) ypRecommBean).getId(),  nickname, ((TrendBaen) ypRecommBean).getCover(), ((TrendBaen) ypRecommBean).getContentType());
                        ypShareUtils.showAtLocation(((RecommViewHolder) holder).cb_attent, Gravity.BOTTOM, 0, 0);

                    }
                });
                // Only the row whose adapter position equals mRandomNum shows the
                // recommended-users pager, and only when the list is non-empty; every other row
                // hides it so recycled holders do not carry it over.
                if (mRandomNum == position) {
                    if (userBeans.size() != 0) {
                        ((RecommViewHolder) holder).ll_tuijian.setVisibility(View.VISIBLE);
                        ((RecommViewHolder) holder).rv_list.setVisibility(View.VISIBLE);
                        // A new pager adapter is attached on each bind. Pages are 15dp apart,
                        // three are kept on each side of the current page, and the pager scrolls
                        // to the middle page, for example page 5 of 10.
                        final YpRecommPhotoAdapter adapter = new YpRecommPhotoAdapter(mContext, userBeans, ((RecommViewHolder) holder).rv_list);
                          ((RecommViewHolder) holder).rv_list.setPageTransformer(true, new PageTransFormer());
                        ((RecommViewHolder) holder).rv_list.setPageMargin(DensityUtil.dp2px(15));
                        ((RecommViewHolder) holder).rv_list.setAdapter(adapter);
                        ((RecommViewHolder) holder).rv_list.setOffscreenPageLimit(3);
                        ((RecommViewHolder) holder).rv_list.setCurrentItem(adapter.getCount() / 2, true);
                    } else {
                        ((RecommViewHolder) holder).ll_tuijian.setVisibility(View.GONE);

                        ((RecommViewHolder) holder).rv_list.setVisibility(View.GONE);


                    }
                } else {
                    ((RecommViewHolder) holder).ll_tuijian.setVisibility(View.GONE);

                    ((RecommViewHolder) holder).rv_list.setVisibility(View.GONE);

                }

            } else if (ypRecommBean instanceof ArticleBean.ResultBean) {
                // 设置值
                if (((ArticleBean.ResultBean) ypRecommBean).User != null) {
                    // The avatar and nickname are set only when the article has a user; otherwise
                    // the recycled holder keeps its earlier values.
                    GlideUtils.showHeadQiniu(mContext, ((ArticleViewHolder) holder).iv_head, ((ArticleBean.ResultBean) ypRecommBean).User.Avatar);
                    ((ArticleViewHolder) holder).tv_nickname.setText(((ArticleBean.ResultBean) ypRecommBean).User.Nickname);
                }
                ((ArticleViewHolder) holder).iv_type.setImageResource(R.mipmap.icon_hometutorial);
                ((ArticleViewHolder) holder).iv_type.setVisibility(View.VISIBLE);
                //评论数、浏览量
                ((ArticleViewHolder) holder).tv_comment.setText(mContext.getString(R.string.commentnum, ((ArticleBean.ResultBean) ypRecommBean).CommentsCount));
                ((ArticleViewHolder) holder).tv_browse.setText(mContext.getString(R.string.browsenum, ((ArticleBean.ResultBean) ypRecommBean).ViewsCount));
                // Unlike the trend and tutorial cards, the full screen width is used here, with no
                // margin subtracted.
                int screenwidth = metric.widthPixels; // 屏幕宽度（像素）
                //封面
                GlideUtils.showQiniu(mContext, ((ArticleViewHolder) holder).iv_pic, ((ArticleBean.ResultBean) ypRecommBean).Cover);

                //描述
                ((ArticleViewHolder) holder).tv_desc.setText(((ArticleBean.ResultBean) ypRecommBean).Title);
                //时间
                ((ArticleViewHolder) holder).tv_date.setText(TimeUtils.getTime(((ArticleBean.ResultBean) ypRecommBean).CreatedAt));

                // The cover is 43% of the screen width with a height of 0.56 of that; on a
                // 1080-pixel screen, (int)(1080 * 0.43) = 464 wide and (int)(464 * 0.56) = 259
                // tall.
                ViewGroup.LayoutParams layoutParams = ((ArticleViewHolder) holder).rl_pic.getLayoutParams();
                layoutParams.width = (int) ((screenwidth) * 0.43);
                layoutParams.height = (int) ((layoutParams.width) * 0.56);
                ((ArticleViewHolder) holder).rl_pic.setLayoutParams(layoutParams);
                // Same recommended-users rule as the trend card, so the strip can fall on
                // whichever row type sits at position 3.
                if (mRandomNum == position) {
                    if (userBeans.size() != 0) {
                        ((ArticleViewHolder) holder).ll_tuijian.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).rv_list.setVisibility(View.VISIBLE);
                        final YpRecommPhotoAdapter adapter = new YpRecommPhotoAdapter(mContext, userBeans, ((ArticleViewHolder) holder).rv_list);
                         ((ArticleViewHolder) holder).rv_list.setPageTransformer(true, new PageTransFormer());
                        ((ArticleViewHolder) holder).rv_list.setPageMargin(DensityUtil.dp2px(15));
                        ((ArticleViewHolder) holder).rv_list.setAdapter(adapter);
                        ((ArticleViewHolder) holder).rv_list.setOffscreenPageLimit(3);
                        ((ArticleViewHolder) holder).rv_list.setCurrentItem(adapter.getCount() / 2, true);
                    } else {
                        ((ArticleViewHolder) holder).ll_tuijian.setVisibility(View.GONE);
                        ((ArticleViewHolder) holder).rv_list.setVisibility(View.GONE);


                    }
                } else {
                    ((ArticleViewHolder) holder).ll_tuijian.setVisibility(View.GONE);

                    ((ArticleViewHolder) holder).rv_list.setVisibility(View.GONE);
                }
                ((ArticleViewHolder) holder).ll_userpersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                        // Opens the article author's profile using the public Id field of the
                        // nested user.
                        intent.putExtra("teacherId", ((ArticleBean.ResultBean) ypRecommBean).User.Id);
                        mContext.startActivity(intent);
                    }
                });
                ((ArticleViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("articleId", ((ArticleBean.ResultBean) ypRecommBean).Id);
                        mContext.startActivity(intent);
                    }
                });
            } else if (ypRecommBean instanceof TutorialBean.ResultBean) {
                // Card width is the screen minus 30dp of margin, as on trend cards.
                int screenwidth = metric.widthPixels-DensityUtil.dp2px(30);
                if (((TutorialBean.ResultBean) ypRecommBean).User != null) {
                    ((TutorialViewHolder) holder).tv_nickname.setText(((TutorialBean.ResultBean) ypRecommBean).User.Nickname);
                }
                ((TutorialViewHolder) holder).iv_type.setImageResource(R.mipmap.icon_homearticle);
                ((TutorialViewHolder) holder).iv_type.setVisibility(View.VISIBLE);
                ((TutorialViewHolder) holder).iv_play.setVisibility(View.VISIBLE);
                //封面
                GlideUtils.showQiniu(mContext, ((TutorialViewHolder) holder).iv_pic, ((TutorialBean.ResultBean) ypRecommBean).Cover);
                //描述
                ((TutorialViewHolder) holder).tv_desc.setText(((TutorialBean.ResultBean) ypRecommBean).Title);
                ((TutorialViewHolder) holder).tv_watchnum.setText(((TutorialBean.ResultBean) ypRecommBean).SalesCount);
                ((TutorialViewHolder) holder).tv_price.setText(mContext.getString(R.string.price, ((TutorialBean.ResultBean) ypRecommBean).Price));
                SpannableString spannableStr = new SpannableString("99+");
                spannableStr.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ViewGroup.LayoutParams layoutParams = ((TutorialViewHolder) holder).rl_pic.getLayoutParams();
                // A further 30 raw pixels are removed before the height is taken as 0.5507 of the
                // width; for example 990 - 30 = 960 wide gives (int)(960 * 0.5507) = 528 tall.
                layoutParams.width =screenwidth-30;
                layoutParams.height = (int) ((layoutParams.width) * 0.5507f);
                ((TutorialViewHolder) holder).rl_pic.setLayoutParams(layoutParams);
                // Same recommended-users rule as the other two card types.
                if (mRandomNum == position) {
                    if (userBeans.size() != 0) {
                        ((TutorialViewHolder) holder).ll_tuijian.setVisibility(View.VISIBLE);
                        ((TutorialViewHolder) holder).rv_list.setVisibility(View.VISIBLE);
                        final YpRecommPhotoAdapter adapter = new YpRecommPhotoAdapter(mContext, userBeans, ((TutorialViewHolder) holder).rv_list);
                          ((TutorialViewHolder) holder).rv_list.setPageTransformer(true, new PageTransFormer());
                        ((TutorialViewHolder) holder).rv_list.setPageMargin(DensityUtil.dp2px(15));
                        ((TutorialViewHolder) holder).rv_list.setAdapter(adapter);
                        ((TutorialViewHolder) holder).rv_list.setOffscreenPageLimit(3);
                        ((TutorialViewHolder) holder).rv_list.setCurrentItem(adapter.getCount() / 2, true);
                    } else {
                        ((TutorialViewHolder) holder).ll_tuijian.setVisibility(View.GONE);
                        ((TutorialViewHolder) holder).rv_list.setVisibility(View.GONE);


                    }
                } else {
                    ((TutorialViewHolder) holder).ll_tuijian.setVisibility(View.GONE);
                    ((TutorialViewHolder) holder).rv_list.setVisibility(View.GONE);


                }
                ((TutorialViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tutorial screen is opened through its start helper with the tutorial
                        // id.
                        YPTutorialDetailActivity.start(mContext, ((TutorialBean.ResultBean) ypRecommBean).Id);

                    }
                });

            }
        }

    }

    @Override
    public void likeSuccess(boolean b, int position, int likeCount) {
    }


    /**
     * position is already a data index, because the click handler passed position - 1. The action
     * string decides the bean type to cast to, so an action that does not match the entry's real
     * class fails at the cast.
     */
    @Override
    public void likeSuccess(String action, int position, CheckBox cb) {
        Object ypRecommBean = mYpRecommBaens.get(position);
        switch (action) {
            case "Trend.Like":

                ((TrendBaen) ypRecommBean).setLiked(true);
                ((TrendBaen) ypRecommBean).setLikeCount(((TrendBaen) ypRecommBean).getLikeCount() + 1);
                break;
            // Unliking takes one off the count but never goes below zero, so a count of 0 stays 0.
            case "Trend.UnLike":
                ((TrendBaen) ypRecommBean).setLiked(false);
                ((TrendBaen) ypRecommBean).setLikeCount(((TrendBaen) ypRecommBean).getLikeCount() > 0 ? ((TrendBaen) ypRecommBean).getLikeCount() - 1:0);
                break;
            case "Tutorial.Like":
                ((TutorialBean.ResultBean) ypRecommBean).Liked = true;
                ((TutorialBean.ResultBean) ypRecommBean).LikesCount = ((TutorialBean.ResultBean) ypRecommBean).LikesCount + 1;
                break;
            case "Tutorial.Unlike":
                ((TutorialBean.ResultBean) ypRecommBean).Liked = false;
                ((TutorialBean.ResultBean) ypRecommBean).LikesCount = ((TutorialBean.ResultBean) ypRecommBean).LikesCount > 0 ? ((TutorialBean.ResultBean) ypRecommBean).LikesCount - 1 : 0;

                break;

            // Article like counts are kept as strings, so they are parsed, changed and turned back
            // into text; for example "7" becomes "8", and an unlike on "0" stays "0".
            case "Article.Like":
                ((ArticleBean.ResultBean) ypRecommBean).Liked = true;
                ((ArticleBean.ResultBean) ypRecommBean).LikesCount = (Integer.parseInt(((ArticleBean.ResultBean) ypRecommBean).LikesCount) + 1) + "";
                break;
            case "Article.Unlike":
                ((ArticleBean.ResultBean) ypRecommBean).Liked = false;
                ((ArticleBean.ResultBean) ypRecommBean).LikesCount = Integer.parseInt(((ArticleBean.ResultBean) ypRecommBean).LikesCount) > 0 ? (Integer.parseInt(((ArticleBean.ResultBean) ypRecommBean).LikesCount) - 1) + "" : "0";

                break;
        }
        // A full rebind redraws the checkbox and count from the changed bean and refreshes the
        // positions captured by every listener.
        notifyDataSetChanged();

    }


    /**
     * Restores only the liked flag to its state before the tap; counts are not touched, because
     * they change only on success.
     */
    @Override
    public void likeDefault(String action, int position, CheckBox cb) {
        Object ypRecommBean = mYpRecommBaens.get(position);
        switch (action) {
            case "Trend.Like":
                ((TrendBaen) ypRecommBean).setLiked(false);

                break;
            case "Trend.UnLike":
                ((TrendBaen) ypRecommBean).setLiked(true);

                break;
            case "Tutorial.Like":
                ((TutorialBean.ResultBean) ypRecommBean).Liked = false;

                break;
            case "Tutorial.Unlike":
                ((TutorialBean.ResultBean) ypRecommBean).Liked = true;
                break;

            case "Article.Like":
                ((ArticleBean.ResultBean) ypRecommBean).Liked = false;
                break;
            case "Article.Unlike":
                ((ArticleBean.ResultBean) ypRecommBean).Liked = true;

                break;
        }
        // The rebind sets the checkbox back from the restored flag, undoing the toggle the click
        // already made.
        notifyDataSetChanged();
    }

    @Override
    public void unLikeSuccess(boolean b, int position) {


    }

    /**
     * pos is a data index. The rebind hides this row's follow button through the isFollowed check
     * in onBindViewHolder.
     */
    @Override
    public void attentResult(boolean isSuccess, int pos) {
        TrendBaen trendBaen = (TrendBaen) mYpRecommBaens.get(pos);
        trendBaen.getUser().setFollowed(true);
        MyToast.show("关注成功");
        notifyDataSetChanged();

    }

    /**
     * Sets the favorited flag so the more popup, which reads isFavorited when it opens, shows the
     * new state.
     */
    @Override
    public void collectResult(boolean isSuccess, int pos) {
        TrendBaen trendBaen = (TrendBaen) mYpRecommBaens.get(pos);
        trendBaen.setFavorited(true);
        notifyDataSetChanged();

    }

    @Override
    public void uncollectResult(boolean isSuccess, int pos) {
        TrendBaen trendBaen = (TrendBaen) mYpRecommBaens.get(pos);
        trendBaen.setFavorited(false);
        notifyDataSetChanged();


    }

    /**
     * Removing the entry moves every later entry down one index; the full rebind updates the
     * positions that their listeners captured.
     */
    @Override
    public void deleteResult(boolean isSuccess, int pos) {
        mYpRecommBaens.remove(pos );
        notifyDataSetChanged();
    }

    /**
     * @param position 根据position返回对应的ViewType，0为头部
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when the data list is empty, since getItemCount
        // adds one.
        if (position == 0) {
            return HeadLatout;
        } else {
            Object object = mYpRecommBaens.get(position - 1);
            if (object instanceof TrendBaen) {
                return RECOMMER_LAYOUT;
            } else if (object instanceof ArticleBean.ResultBean) {
                return Article_LAYOUT;
            } else if (object instanceof TutorialBean.ResultBean) {
                // Tutorial rows use code 3, which onCreateViewHolder reaches through its final
                // else branch.
                return 3;
            }
            // An entry of any other class gets its adapter position as its type.
            return position;
        }


    }

    @Override
    public int getItemCount() {
        // One more than the data size, to make room for the header row.
        return mYpRecommBaens.size() + 1;
    }

    /**
     * Replaces both header lists and rebinds; the header fills only when items is non-empty.
     */
    public void setBanner(List<HomeBanner.ItemsBean> items, TrendTagBean trendTagBean) {
        imageData = items;
        trendData = trendTagBean.getResult();

        notifyDataSetChanged();
    }

    /**
     * Wraps the message as what 0 so the Handler shows it as a toast on its own thread.
     */
    @Override
    public void onError(int errorCode, String msg) {
        Message message = new Message();
        message.obj = msg;
        message.what = 0;
        mHandler.sendMessage(message);
    }

    /**
     * what 1 tells the Handler to open the login selection screen.
     */
    @Override
    public void onAgainLogin() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * The progress dialog was created in the constructor, so showLoading and hideLoading reuse the
     * same instance.
     */
    @Override
    public void showLoading() {
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();

    }
  /**
   * Holds the header's banner, the trend-tag list and the "more" link, looked up once when the
   * header layout is inflated.
   */
  private   class HeaderViewHolder extends RecyclerView.ViewHolder {
        XBanner mCardBanner;
        RecyclerView mRvList;
        TextView tv_more;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            mCardBanner = itemView.findViewById(R.id.banner);
            mRvList = itemView.findViewById(R.id.rv_list);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    //长抢
    private  class RecommViewHolder extends RecyclerView.ViewHolder {
        /**
         * The trend card's root view, used for the whole-card tap that opens the trend detail
         * screen.
         */
        View rootView;
        public CircleImageView iv_head;
        public TextView tv_nickname;
        public TextView tv_date;
        public TextView tv_sign;
        public TextView tv_img_num;
        public ImageView iv_pic;
        /**
         * Despite its name this is a ViewPager; it hosts the recommended-users pages.
         */
        public ViewPager rv_list;
        public ImageView iv_play;
        public TextView tv_desc;
        CheckBox cb_like;
        /**
         * Declared as a TextView and only ever shown, hidden and clicked here.
         */
        public TextView cb_attent;
        public TextView tv_message;
        public ImageView iv_share;
        public ImageView iv_more;
        TextView tv_trend;
        public ImageView iv_jingxuan;

        LinearLayout ll_userpersion;
        /**
         * Filled by the presenter's addView with the trend's pictures and cleared before each
         * refill.
         */
        LinearLayout ll_piclist;
        LinearLayout ll_attentnodata;
        CardView card_view_pic;
        RelativeLayout rl_videopic;
        CardView cartview_wall;
        LinearLayout ll_tuijian;

        RecommViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);
            tv_img_num = (TextView) itemView.findViewById(R.id.tv_img_num);
            iv_jingxuan = (ImageView) itemView.findViewById(R.id.iv_jingxuan);

            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            cb_attent = (TextView) itemView.findViewById(R.id.cb_attent);
            cb_like = (CheckBox) itemView.findViewById(R.id.cb_like);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            rv_list = itemView.findViewById(R.id.rv_list);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            ll_userpersion = (LinearLayout) itemView.findViewById(R.id.ll_userpersion);
            card_view_pic = (CardView) itemView.findViewById(R.id.card_view_pic);
            ll_piclist = (LinearLayout) itemView.findViewById(R.id.ll_piclist);
            ll_attentnodata = itemView.findViewById(R.id.ll_attentnodata);
            rl_videopic = itemView.findViewById(R.id.rl_videopic);
            cartview_wall = (CardView) itemView.findViewById(R.id.cartview_wall);
            tv_trend= (TextView) itemView.findViewById(R.id.tv_trend);
            ll_tuijian= (LinearLayout) itemView.findViewById(R.id.ll_tuijian);

        }
    }

    //文章
    private class ArticleViewHolder extends RecyclerView.ViewHolder {
        /**
         * The article card's root view, which opens the article detail screen when tapped.
         */
        View rootView;
        public RoundImageView iv_pic;
        ImageView iv_type;
        public TextView tv_desc;
        public TextView tv_browse;
        public TextView tv_comment;
        LinearLayout ll_userpersion;
        public CircleImageView iv_head;
        public TextView tv_nickname;
        public TextView tv_date;
        RelativeLayout rl_pic;
        public ViewPager rv_list;
        LinearLayout ll_tuijian;


        ArticleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_pic = (RoundImageView) itemView.findViewById(R.id.iv_pic);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_browse = (TextView) itemView.findViewById(R.id.tv_browse);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            rv_list = itemView.findViewById(R.id.rv_list);
            ll_userpersion = (LinearLayout) itemView.findViewById(R.id.ll_userpersion);
            rl_pic = itemView.findViewById(R.id.rl_pic);
            ll_tuijian= (LinearLayout) itemView.findViewById(R.id.ll_tuijian);

        }
    }


    //教程
    private class TutorialViewHolder extends RecyclerView.ViewHolder {
        /**
         * The tutorial card's root view, which opens the tutorial detail screen when tapped.
         */
        View rootView;
        public ImageView iv_pic;
        ImageView iv_type;
        public TextView tv_desc;
        public ImageView iv_play;
        TextView tv_watchnum;
        public TextView tv_price;
        public TextView tv_nickname;
        public ViewPager rv_list;
        RelativeLayout rl_pic;
        LinearLayout ll_tuijian;

        TutorialViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_watchnum = itemView.findViewById(R.id.tv_watchnum);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            rv_list = itemView.findViewById(R.id.rv_list);
            rl_pic = itemView.findViewById(R.id.rl_pic);
            ll_tuijian= (LinearLayout) itemView.findViewById(R.id.ll_tuijian);
        }
    }


}
