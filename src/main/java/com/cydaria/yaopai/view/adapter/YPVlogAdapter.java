/*
 * Feeds a staggered grid whose position 0 is a full-width banner header and whose later positions
 * are trend cards, each offset by one into dataList. Banner content comes from four parallel lists
 * set from outside through setBanner, setTitle, setBannerId and setUser; the same index in each is
 * read as describing one banner page. Swiping the banner updates the avatar, name, title and user
 * tap target below it, and tapping a page opens the vlog detail for its id. Each card parses its
 * JSON content to size the picture, shows the like state, and toggles likes locally while posting
 * a YPTrendUnLikeEvent.
 */
package com.cydaria.yaopai.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.utils.BannerUtils;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPVlogActivity;
import com.cydaria.yaopai.view.ui.activity.YPVlogDetailActivity;
import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * vlog首页adapter
 */
public class YPVlogAdapter extends BaseRecyclerAdapter<TrendBaen, BasePresenter, IView> {
    /**
     * Banner image URLs; index i must line up with bannerTitles, bannerIds and userBeans at index
     * i, because the banner and page listeners read all four lists by that same index.
     */
    List<String> bannerImages = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();
    List<String> bannerIds = new ArrayList<>();
    List<TrendBaen.UserBean> userBeans = new ArrayList<>();
    /**
     * View types returned by getItemViewType; only position 0 gets ITEM_BANNER.
     */
    private static int ITEM_BANNER = 1;
    private static int ITEM_COMMON = 2;
    private int pageIndex;

    public YPVlogAdapter(Context context, List<TrendBaen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The banner row always uses its own fixed layout, while every other row uses the layoutId
        // passed to the constructor.
        if (viewType == ITEM_BANNER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.yp_recycle_item_vlog_banner, parent, false);
            return new CommonViewHolder(view);
        }

        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // 第一项为banner
        return dataList.size() + 1;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        if (getItemViewType(position) == ITEM_BANNER) {
            // The banner is bound with a null item, since the banner branch of bindData reads only
            // the banner lists.
            bindData(holder, null, position);
            View viewById = holder.getView(R.id.ll_root);
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) viewById.getLayoutParams();
            // setFullSpan makes the header stretch across every column of the staggered grid; the
            // cast only works when the RecyclerView uses StaggeredGridLayoutManager.
            lp.setFullSpan(true);
        } else {
            // The banner takes position 0, so position 1 maps to dataList index 0.
            bindData(holder, dataList.get(position - 1), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_BANNER : ITEM_COMMON;
    }

    @Override
    protected void bindData(CommonViewHolder holder, TrendBaen item, int position) {
        // The branch depends on the holder's view type, which agrees with the position check used
        // in onBindViewHolder.
        if (holder.getItemViewType() == ITEM_BANNER) {
            Banner banner = holder.getView(R.id.banner);
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvTitle = holder.getView(R.id.tv_title);
            RelativeLayout rlUser = holder.getView(R.id.rl_user);

            // With no banner images, the header gets no user data and no listeners at all.
            if (bannerImages.size() > 0) {
                // The first user is bound here because onPageSelected fires only when the page
                // changes, not for the page shown at start.
                if (getUserBeans().size() > 0) {
                    GlideUtils.showHead(mContext, ivAvatar, getUserBeans().get(0).getAvatar());
                    tvName.setText(getUserBeans().get(0).getNickname());
                    if (bannerTitles.get(0) != null) {
                        tvTitle.setText(bannerTitles.get(0));
                    }
                    rlUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YPCarefullySelectedHomePageActivity.start(mContext, getUserBeans().get(0).getId());
                        }
                    });
                }

                BannerUtils.setBanner(banner, bannerImages, true);
                banner.setOnBannerListener(position1 -> {
                    // position1 indexes bannerIds, so bannerIds needs at least as many entries as
                    // bannerImages.
                    YPVlogDetailActivity.start(mContext, bannerIds.get(position1));
                });

                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        Activity activity = (Activity) mContext;
                        // The image load is skipped once the Activity is finishing or destroyed;
                        // the cast assumes the adapter's context is an Activity.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            GlideUtils.showHead(mContext, ivAvatar, getUserBeans().get(i).getAvatar());
                        }
                        // The name, the title and the tap target are still updated even when the
                        // image load above was skipped.
                        tvName.setText(getUserBeans().get(i).getNickname());
                        tvTitle.setText(bannerTitles.get(i));
                        // Each page change replaces the listener, so a tap opens the user at the
                        // currently shown index i.
                        rlUser.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YPCarefullySelectedHomePageActivity.start(mContext, getUserBeans().get(i).getId());
                            }
                        });
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        } else {
            try {
                // Content holds a JSON array of ReleaseResultBean entries, and fastjson parses it
                // again on every bind.
                List<ReleaseResultBean> parseObjectList = JSON.parseArray(item.getContent(), ReleaseResultBean.class);
                // Only the first parsed content entry sets the picture size; an empty list throws
                // and the catch below clears the row.
                ReleaseResultBean resultBean = parseObjectList.get(0);
                if (resultBean != null) {
                    if (resultBean.getImg_W() > 0) {
                        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_pic).getLayoutParams();
                        // Card width is half the screen after 18 pixels of spacing. For a
                        // 1080-pixel screen, (1080 - 18) / 2 = 531; a portrait picture (width
                        // below height) gets 531 * 4 / 3 = 708, and any other picture gets a 531
                        // square.
                        layoutParams.width = (UiUtils.getScreenWidth() - 9 * 2) / 2;
                        if (resultBean.getImg_W() < resultBean.getImg_H()) {
                            layoutParams.height = (layoutParams.width * 4) / 3;
                        } else {
                            layoutParams.height = (UiUtils.getScreenWidth() - 9 * 2) / 2;
                        }
                        holder.getView(R.id.iv_pic).setLayoutParams(layoutParams);
                    } else if (resultBean.getImg_W() == 0) {
                        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_pic).getLayoutParams();
                        layoutParams.width = (UiUtils.getScreenWidth() - 9 * 2) / 2;
                        layoutParams.height = (layoutParams.width * 4) / 3;
                        holder.getView(R.id.iv_pic).setLayoutParams(layoutParams);
                    }

                    // The avatar is loaded as a circle through Picasso, while the cover further
                    // down is loaded through Glide.
                    PicassoUtils.CircleImage(mContext, item.getUser().getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));

                    if (TextUtils.isEmpty(item.getDescription())) {
                        holder.setViewVisibility(R.id.tv_title, View.GONE);
                    } else {
                        holder.setViewVisibility(R.id.tv_title, View.VISIBLE);
                        holder.setText(R.id.tv_title, item.getDescription());
                    }
                    holder.setText(R.id.tv_author, item.getUser().getNickname());
                    TextView textView = holder.getView(R.id.tv_like_num);
                    textView.setText(String.valueOf(item.getLikeCount()));
                    if (item.isLiked()) {
                        textView.setSelected(true);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_like_pressed), null);
                    } else {
                        textView.setSelected(false);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_like_normal), null);
                    }
                    GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), item.getCover());
                    holder.setOnClickListener(R.id.ll_root, v -> {
                        // This passes the adapter position, which includes the banner offset,
                        // rather than the dataList index.
                        YPVlogActivity.start(mContext, position);
                    });
                    // The toggle reads the liked flag and the count from the TextView itself and
                    // leaves item unchanged, so a later rebind shows item.isLiked() and
                    // getLikeCount() again. Example: a selected "12" becomes "11" and is
                    // deselected.
                    holder.setOnClickListener(R.id.tv_like_num, view -> {
                        if (textView.isSelected()) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_like_normal), null);
                            textView.setText(String.valueOf(Integer.valueOf(textView.getText().toString()) - 1));
                            textView.setSelected(false);
                            // The flag is true when the like is removed and false when it is
                            // added; "HomeRecommendTrend" tags the event's source for its
                            // subscribers.
                            EventBus.getDefault().post(new YPTrendUnLikeEvent(true, String.valueOf(item.getId()), "HomeRecommendTrend"));
                        } else {
                            textView.setText(String.valueOf(Integer.valueOf(textView.getText().toString()) + 1));
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_like_pressed), null);
                            textView.setSelected(true);
                            EventBus.getDefault().post(new YPTrendUnLikeEvent(false, String.valueOf(item.getId()), "HomeRecommendTrend"));
                        }
                    });

                }
            } catch (Exception e) {
                // Any failure while binding a trend row is logged and the row is cleared, so the
                // recycled view does not keep its old content.
                Logutils.I(e.toString());
                ((ImageView) holder.getView(R.id.iv_pic)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.iv_avatar)).setImageDrawable(null);
                holder.setViewVisibility(R.id.tv_title, View.GONE);
                holder.setText(R.id.tv_author, "");
                holder.setText(R.id.tv_like_num, "");
                holder.getView(R.id.ll_root).setOnClickListener(null);
                holder.getView(R.id.tv_like_num).setOnClickListener(null);
            }
        }
    }

    /**
     * Returns the live list held by the adapter, and the banner listeners read from it.
     */
    public List<TrendBaen.UserBean> getUserBeans() {
        return userBeans;
    }

    /**
     * None of the banner setters notifies the adapter, so the header shows new data only after the
     * next bind of position 0.
     */
    public void setBanner(List<String> data) {
        this.bannerImages = data;
    }

    public void setTitle(List<String> data) {
        this.bannerTitles = data;
    }

    public void setBannerId(List<String> data) {
        this.bannerIds = data;
    }

    public void setUser(List<TrendBaen.UserBean> data) {
        this.userBeans = data;
    }

    /**
     * pageIndex is only stored here and read back through getPageIndex.
     */
    public void setCurrentPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }
}
